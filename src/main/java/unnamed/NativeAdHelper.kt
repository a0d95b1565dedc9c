/*
 * Drives native ads for screens. init starts the Mintegral SDK with the app's keys, runs
 * AdSdkInitializer and empties slot 101 of NativeAdRepository. The show methods then take ads from
 * that same slot and bind them into containers the caller supplies. destroy releases the
 * full-screen and interstitial managers held for an activity.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.mintegral.msdk.out.MIntegralSDKFactory
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel

object NativeAdHelper {
    
    /**
     * The SDK is configured and started first, then AdSdkInitializer runs. Any ads already cached
     * under 101 are dropped on every init.
     */
    fun init(context: Context) {
        val sdk = MIntegralSDKFactory.getMIntegralSDK()
        val map = sdk.getMTGConfigurationMap(MintegralKeys.appId(), MintegralKeys.appKey())
        sdk.init(map, context)
        AdSdkInitializer.init()
        NativeAdRepository.getInstance().clearAds(101)
    }
    
    fun destroy(activity: Activity) {
        FullScreenAdManager.getInstance().release(activity)
        InterstitialAdManager.getInstance().release(activity)
    }
    
    fun clearNativeAds() {
        NativeAdRepository.getInstance().clearAds(101)
    }

    /**
     * Example: if the repository returns three ads, the first goes to smallContainer, the second
     * to bigContainer, and the third is ignored. With one ad, only the small container is bound
     * and bigContainer is left untouched. With none, both containers are hidden.
     */
    fun showNativeAds(
        frequency: Int,
        smallContainer: ViewGroup,
        bigContainer: ViewGroup
    ) {
        val adList = NativeAdRepository.getInstance().getAdList(101, frequency) as ArrayList<GLNativeADModel>
        AdLogger.log("get ad ---> $adList")
        if (adList.isNotEmpty()) {
            when {
                adList.size == 1 -> {
                    val item1 = adList[0]
                    bindSmallNativeAd(smallContainer, item1)
                }
                adList.size > 1 -> {
                    bindSmallNativeAd(smallContainer, adList[0])
                    bindBigNativeAd(bigContainer, adList[1])
                }
            }
        } else {
            setGone(bigContainer)
            setGone(smallContainer)
        }
    }

    /**
     * Always asks for 1 ad and returns true only when one was bound. On false the container is not
     * touched, so hiding it is up to the caller.
     */
    fun showNativeAd(
        container: ViewGroup,
        isSmall: Boolean
    ): Boolean {
        val adList = NativeAdRepository.getInstance().getAdList(101, 1) as ArrayList<GLNativeADModel>
        AdLogger.log("get ad ---> $adList")
        var result = false
        if (adList.isNotEmpty()) {
            result = true
            if (isSmall) {
                bindSmallNativeAd(container, adList[0])
            } else {
                bindBigNativeAd(container, adList[0])
            }
        }
        return result
    }

    /**
     * Returns the repository list without binding anything.
     */
    fun getNativeAdList(frequency: Int): List<GLNativeADModel> {
        return NativeAdRepository.getInstance().getAdList(101, frequency)
    }
}
