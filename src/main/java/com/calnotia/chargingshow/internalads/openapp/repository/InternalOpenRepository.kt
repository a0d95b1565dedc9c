/*
 * Fetches the in-app open-screen ad through the base repository's launch helper and passes the
 * first ad in the banner response to the caller.
 */
package com.calnotia.chargingshow.internalads.openapp.repository

import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class InternalOpenRepository(val coroutineScope: CoroutineScope):
    BaseRepository(coroutineScope) {

    /**
     * 获取内部开屏广告，成功时回调第一条广告
     */
    fun getInternalOpenAd(loadSuccess:(CarouselAd?)->Unit, loadFail:()->Unit){

        // No loading indicator is shown. If the response has no bean or an empty ad list, the
        // success lambda calls neither callback.
        launch({
            requestBannerAdId(5)
        },{ reqBody, headers ->
            RetrofitClient.API.requestSettingPageBanner(reqBody, headers).apiResult().data
        }, success = { bannerBean ->
            bannerBean?.ads?.firstOrNull()?.also { ad ->
                loadSuccess(ad)
            }
        }, error = {
            loadFail()
        }, isShowLoading = false)
    }


}
