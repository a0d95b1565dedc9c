/*
 * Loads a banner ad and a wallpaper list through ApiClient inside RepositoryBase.launchRequest.
 * Each call unwraps apiResult().data and posts the result into the LiveData the caller passes in.
 * Errors from the banner request go to bannerAdFail.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.base.bean.banner.BannerAdBean
import com.calnotia.chargingshow.base.bean.wallpaper.BaseWallpaperBean
import kotlinx.coroutines.CoroutineScope

class WallpaperListRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ErrorInfo>) :
    RepositoryBase(coroutineScope, errorLiveData) {

    fun getBannerAd(
        bannerData: MutableLiveData<BannerAdBean>,
        bannerAdFail: MutableLiveData<ErrorInfo>
    ) {
        launchRequest(
            block = {
                ApiClient.instance.api().bannerAd(
                    AnimationUrls.resolve("Y29tLnFsc21vYmlsZS5jaGFyZ2luZ3Nob3dfd2FsbHBhcGVy"),
                    RequestHeaders.headers()
                ).apiResult().data
            },
            onSuccess = { bannerData.postValue(it) },
            onError = { bannerAdFail.postValue(it) }
        )
    }

    fun getWallpaperList(
        clickType: Int,
        category: Int,
        wallpaperListData: MutableLiveData<BaseWallpaperBean<*>>
    ) {
        launchRequest(
            block = {
                when (clickType) {
                    1 -> ApiClient.instance.api().wallpapers1(
                        AnimationUrls.wallpaperUrl(category),
                        RequestHeaders.headers()
                    ).apiResult().data

                    2 -> ApiClient.instance.api().wallpapers2(
                        AnimationUrls.wallpaperUrl(category),
                        RequestHeaders.headers()
                    ).apiResult().data

                    3 -> ApiClient.instance.api().wallpapers3(
                        AnimationUrls.wallpaperUrl(category),
                        RequestHeaders.headers()
                    ).apiResult().data

                    else -> null
                }
            },
            onSuccess = { wallpaperListData.postValue(it) }
        )
    }
}
