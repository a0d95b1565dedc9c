package com.calnotia.chargingshow.ui.animation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.ui.animation.repository.AnimationMoreListRepository

class AnimationMoreListViewMode : BaseViewModel() {
    val repository by lazy {
        AnimationMoreListRepository(viewModelScope, getLiveData())
    }

    val animationLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    /**
     * Starts at 1, not 0 as in the category page view model, so the two page counters do not share
     * a base.
     */
    var currentPage = 1
        private set

    fun loadPage(categoryId: Int, page: Int, currentPage: Int) {
        repository.getAnimationList(categoryId, page, animationLiveData)
        this.currentPage = currentPage
    }
}
