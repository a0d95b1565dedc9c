/*
 * Fetches animation and charging-wallpaper data through RetrofitClient.API and posts each result
 * into a MutableLiveData the caller supplies. Each method passes BaseRepository.launch up to three
 * lambdas. One builds the request body with the repository's param helpers, one calls the endpoint
 * and unwraps apiResult().data, and one tags the result before postValue. The constructor passes
 * its scope and error LiveData straight to BaseRepository.
 */
package com.calnotia.chargingshow.ui.animation.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationCategoryBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class AnimationRepository(coroutineScope: CoroutineScope, errorLiveData: MutableLiveData<ApiException>): BaseRepository(coroutineScope, errorLiveData) {

    /**
     * The page number goes to requestParamByPage, and the result is tagged animCate = 5.
     * requestAnimList has no case for 5, so requestAnimList(5) loads page 1 of this same endpoint
     * with the same tag. A null result skips the tag and is posted as null.
     */
    fun loadMoreGuessLikeAnim(pageNum: Int, animListData: MutableLiveData<AnimationBean>) {
        launch(
            requestParam = {
                this.requestParamByPage(pageNum)
            },
            request = { reqBody, headers ->
                RetrofitClient.API.requestGuessLikeAnim(reqBody, headers).apiResult().data
            },
            loadResult = {
                it?.animCate = 5
                animListData.postValue(it)
            }
        )
    }

    /**
     * The refresh flag is copied onto the result so the observer can tell a refresh from a first
     * load. reqBody is not sent with this request.
     */
    fun getGuessLikeCategory(animCategoryData: MutableLiveData<AnimationCategoryBean>, isRefresh: Boolean=false) {
        // Only this call sets isShowError = false; the other calls leave launch's default.
        launch(
            request = { reqBody, headers ->
                RetrofitClient.API.requestWallpaperCategory(headers).apiResult().data
            },
            loadResult = {
                it?.isRefresh = isRefresh
                animCategoryData.postValue(it)
            },
            isShowError = false
        )
    }

    /**
     * animCate chooses both the request body and the endpoint, and the same value is tagged on the
     * result. For example, 3 builds requestAnimListParam(1, 6) and calls requestNewAnim, while 9
     * has its own endpoint but uses requestParamByPage(1) for its body.
     */
    fun requestAnimList(animCate: Int, animListData: MutableLiveData<AnimationBean>) {
        launch(
            requestParam = {
                when (animCate) {
                    2 -> this.requestAnimListParam(1, 9)
                    3, 4, 6 -> this.requestAnimListParam(1, 6)
                    7 -> this.requestAnimListParam(1, 8)
                    else -> this.requestParamByPage(1)
                }
            },
            request = { reqBody, headers ->
                val api = RetrofitClient.API
                when (animCate) {
                    2 -> api.requestRecommendAnim(reqBody, headers)
                    3 -> api.requestNewAnim(reqBody, headers)
                    4 -> api.requestWallpaperAnim(reqBody, headers)
                    6 -> api.requestTimeAnim(reqBody, headers)
                    7 -> api.requestFreeAnim(reqBody, headers)
                    9 -> api.requestVipAnim(reqBody, headers)
                    else -> api.requestGuessLikeAnim(reqBody, headers)
                }.apiResult().data
            },
            loadResult = {
                it?.animCate = animCate
                animListData.postValue(it)
            }
        )
    }

    /**
     * The arguments are fixed at (1, 6), and the result is posted with no tag.
     */
    fun requestChargingWallpaperList(listData: MutableLiveData<ChargingWallpaperBean>) {
        launch(
            requestParam = {
                requestChargingWallpaperListParam(1, 6)
            },
            request = { reqBody, headers ->
                RetrofitClient.API.requestChargingWallpaperCommendList(reqBody, headers).apiResult().data
            },
            loadResult = {
                listData.postValue(it)
            }
        )
    }

}
