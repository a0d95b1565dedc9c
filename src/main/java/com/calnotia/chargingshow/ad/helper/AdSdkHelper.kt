/*
 * Starts the ad SDKs, preloads open-app, interstitial and reward ads through their singleton
 * helpers, and fills view containers from the native ad pool. initSdk starts AdMob and MBridge and
 * then AppLovin, while initWithActivity repeats only the AppLovin step. In that step, interstitial
 * and reward ads load only when the context is an Activity, and only once the SDK is ready. Native
 * ads are read from, and refilled into, the SingletonGLNativeADHelper pool under code 101.
 */
package com.calnotia.chargingshow.ad.helper

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.applovin.sdk.AppLovinSdk
import com.google.android.gms.ads.MobileAds
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.ad.config.AdConstants
import com.calnotia.chargingshow.ad.ext.fillOneNativeAd
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.ad.nativeAd.singletonHelper.SingletonGLNativeADHelper
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.ad.rewardAd.singletonHelper.SingletonGLRewardADHelper
import com.calnotia.chargingshow.ext.gone

object AdSdkHelper {

    /**
     * The mediation provider is set on every call, before either initialization branch runs.
     */
    private fun initApplovin(context: Context) {
        val sdk = AppLovinSdk.getInstance(context).apply {
            mediationProvider = "max"
        }
        if (context is Activity) {
            if (sdk.isInitialized) {
                preApplovin(context)
            } else {
                sdk.initializeSdk {
                    preApplovin(context)
                }
            }
        } else {
            if (sdk.isInitialized) {
                SingleOpenAppAdHelper.INSTANCE.loadAd(10)
            } else {
                // Without an Activity and before initialization, the SDK starts with no callback,
                // so nothing is loaded here. Loading waits for a later call that passes an
                // Activity.
                sdk.initializeSdk()
            }
        }
    }

    private fun preApplovin(activity: Activity) {
        SingleOpenAppAdHelper.INSTANCE.loadAd(10)
        // Code 10 is the AppLovin key in SingletonGLInterADHelper's strategy map.
        SingletonGLInterADHelper.INSTANCE.loadAd(activity, 10)
        SingletonGLRewardADHelper.INSTANCE.loadAd(activity, 10)
    }

    /**
     * Takes at most one pooled ad and returns true only if the container was filled. The container
     * is emptied whenever the pool returns an ad, so if that ad's adFrom is in exclude, the
     * container ends up empty and false is returned.
     */
    fun fillOneNative(container: ViewGroup, isSmall: Boolean, vararg exclude: String): Boolean {
        val list = SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(101, 1)
        if (list.isNotEmpty()) {
            container.removeAllViews()
            val model = list.firstOrNull { (it.adFrom !in exclude)}
            if (model != null) {
                if (isSmall) {
                    container.fillOneNativeAd(model, 2001)
                } else {
                    container.fillOneNativeAd(model, 2002)
                }
                return true
            }
        }
        return false
    }

    /**
     * The first ad goes to the small container and the second to the big one. With only one ad,
     * the big container is left as it was, and any ads beyond the second are unused.
     */
    fun fillHomeNative(num: Int, smallContainer: ViewGroup, bigContainer: ViewGroup) {
        val list = getNativeAdList(num)
        if (list.isNotEmpty()) {
            if (list.size > 1) {
                smallContainer.fillOneNativeAd(list[0], 2001)
                bigContainer.fillOneNativeAd(list[1], 2002)
            } else if (list.size == 1) {
                smallContainer.fillOneNativeAd(list.first(), 2001)
            }
        } else {
            bigContainer.gone()
            smallContainer.gone()
        }
    }

    fun getNativeAdList(num: Int): List<GLNativeADModel> {
        return SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(101, num)
    }

    /**
     * Loads the ads that need no Activity: the open-app ad and the AdMob and MBridge interstitial
     * and reward ads.
     */
    fun preLoadAd(context: Context) {
        SingleOpenAppAdHelper.INSTANCE.initAds()
        SingletonGLInterADHelper.INSTANCE.loadAllInterPageADSubHelper(context)
        SingletonGLRewardADHelper.INSTANCE.loadAllRewardAdSubHelper(context)
    }

    fun initSdk(context: Context) {
        MobileAds.initialize(context)
        MBridgeSDKFactory.getMBridgeSDK().apply {
            init(getMBConfigurationMap(AdConstants.MTG.APP_ID, AdConstants.MTG.APP_KEY), context)
        }

        initApplovin(context)
    }

    fun preLoadAdWithActivity(activity: Activity) {
        SingletonGLInterADHelper.INSTANCE.loadAllInterPageADSubHelperWithActivity(activity)
        SingletonGLRewardADHelper.INSTANCE.loadAllRewardAdSubHelperWithActivity(activity)
    }

    fun initWithActivity(activity: Activity) {
        initApplovin(activity)
    }

    fun preLoadNative() {
        SingletonGLNativeADHelper.INSTANCE.fillNativeADToPoolIfNeedUseIn(101)
    }

}
