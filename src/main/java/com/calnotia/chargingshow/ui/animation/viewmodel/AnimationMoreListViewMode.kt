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
     * 0 = refresh, 1 = load-more. Starts at 1, not 0 as in the category page view model, so the two
     * load types do not share a start value.
     */
    var loadType = 1
        private set

    fun loadPage(animCate: Int, page: Int, loadType: Int) {
        repository.getAnimationList(animCate, page, animationLiveData)
        this.loadType = loadType
    }
}
