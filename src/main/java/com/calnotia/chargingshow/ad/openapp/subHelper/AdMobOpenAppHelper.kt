/*
 * Loads and shows a Google Mobile Ads app-open ad under the BaseSubOpenAppHelper contract.
 * initAdLoader requests an ad. The lazily built load callback stores the ad and sets ready. showAd
 * attaches a lazily built full-screen callback before it shows the ad. A dismissal or a failed
 * show invokes the close listener with the complete status. These, like a failed load, pass a
 * ReloadAdAction to retryReloadAds.
 */
package com.calnotia.chargingshow.ad.openapp.subHelper

import android.app.Activity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.calnotia.chargingshow.ad.base.BaseSubOpenAppHelper
import com.calnotia.chargingshow.ad.config.AdConstants
import com.calnotia.chargingshow.app.App

/**
 * @Description: 开屏广告实现类
 */
class AdMobOpenAppHelper : BaseSubOpenAppHelper() {

    /**
     * Holds the last loaded ad. The load callback writes it, and initAdLoader, a failed show and
     * ReloadAdAction clear it.
     */
    internal var appOpenAd: AppOpenAd? = null

    private var mFullScreenContentCallback: FullScreenContentCallback? = null
    /**
     * Builds the callback once and reuses it, so every ad that showAd shows reports through the
     * same instance.
     */
    private fun getFullScreenContentCallback(): FullScreenContentCallback {
        if (mFullScreenContentCallback == null) {
            mFullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    mAdCloseListener?.invoke(interADFinishStatusComplete)
                    reLoadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    appOpenAd = null
                    ready = false
                    mAdCloseListener?.invoke(interADFinishStatusComplete)
                    reLoadAd()
                }

                override fun onAdShowedFullScreenContent() {
                    // Cleared as soon as the ad appears, so another showAd call is refused until a
                    // new load sets ready again.
                    ready = false
                }
            }
        }
        return mFullScreenContentCallback!!
    }

    private var adLoadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private fun getOpenAppAdLoadCallback(): AppOpenAd.AppOpenAdLoadCallback {
        if (adLoadCallback == null) {
            adLoadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    ready = true
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    appOpenAd = null
                    ready = false
                    reLoadAd()
                }
            }
        }
        return adLoadCallback!!
    }

    override fun initAdLoader() {
        // Request an ad
        appOpenAd = null
        // The stored ad was cleared just above, so showAd shows nothing until onAdLoaded stores
        // the result of this request.
        AppOpenAd.load(
            App.instance,
            AdConstants.AdMob.OPEN_APP_ID,
            AdRequest.Builder().build(),
            getOpenAppAdLoadCallback()
        )
    }

    override fun reLoadAd() {
        retryReloadAds(ReloadAdAction(this))
    }

    override fun showAd(activity: Activity?) {
        activity ?: return
        // Both checks matter: ready means a load finished, while appOpenAd becomes null after a
        // failed show.
        if (ready && appOpenAd != null) {
            appOpenAd?.fullScreenContentCallback = getFullScreenContentCallback()
            appOpenAd?.show(activity)
        }
    }

}
