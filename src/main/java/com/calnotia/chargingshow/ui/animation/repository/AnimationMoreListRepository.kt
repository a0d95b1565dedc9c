/*
 * Loads one page of an animation list, choosing the API endpoint from a numeric category code, and
 * posts the data to LiveData the caller owns; errors go through the errorLiveData given to
 * BaseRepository.
 */
package com.calnotia.chargingshow.ui.animation.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class AnimationMoreListRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    /**
     * animCate selects the endpoint below, for example 9 calls requestVipAnim and 4 calls
     * requestWallpaperAnim; codes such as 1, 5 or 8 match no branch.
     */
    fun getAnimationList(
        animCate: Int,
        pageNum: Int,
        animationListData: MutableLiveData<AnimationBean>
    ) {
        launch({
            // Unlike the category repository, only the page number is passed, so page size is left
            // to requestParamByPage.
            it.requestParamByPage(pageNum)
        }, { reqBody, headers ->
            // Pick the endpoint by animation category; unknown categories yield no data
            when (animCate) {
                3 -> {
                    RetrofitClient.API.requestNewAnim(reqBody, headers).apiResult().data
                }

                9 -> {
                    RetrofitClient.API.requestVipAnim(reqBody, headers).apiResult().data
                }

                7 -> {
                    RetrofitClient.API.requestFreeAnim(reqBody, headers).apiResult().data
                }

                2 -> {
                    RetrofitClient.API.requestRecommendAnim(reqBody, headers).apiResult().data
                }

                4 -> {
                    RetrofitClient.API.requestWallpaperAnim(reqBody, headers).apiResult().data
                }

                6 -> {
                    RetrofitClient.API.requestTimeAnim(reqBody, headers).apiResult().data
                }

                else -> {
                    null
                }
            }
        }, success = {
            animationListData.postValue(it)
        })
    }

}
