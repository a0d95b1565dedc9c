/*
 * Fetches one page of animations for a category through BaseRepository.launch and posts the result
 * into caller-owned LiveData.
 */
package com.calnotia.chargingshow.ui.animation.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.http.RetrofitClient
import kotlinx.coroutines.CoroutineScope

class AnimCategoryPageRepository(
    coroutineScope: CoroutineScope,
    errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {

    fun getCategoryAnimList(
        pageNum: Int,
        categoryId: Int,
        animationListData: MutableLiveData<AnimationBean>,
    ) {
        // launch gets three steps: build the request body, call the API with that body and
        // headers, then post the unwrapped data.
        launch({
            // Page size is fixed at 12 here; the caller chooses the page number and category.
            it.requestAnimWithCategory(pageNum, 12, categoryId)
        }, { reqBody, headers ->
            RetrofitClient.API.requestCategoryAnimations(reqBody, headers).apiResult().data
        }, success = {
            animationListData.postValue(it)
        })
    }
}
