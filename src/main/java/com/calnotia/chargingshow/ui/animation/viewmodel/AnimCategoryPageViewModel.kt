package com.calnotia.chargingshow.ui.animation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.ui.animation.repository.AnimCategoryPageRepository

class AnimCategoryPageViewModel : BaseViewModel() {
    val repository by lazy {
        AnimCategoryPageRepository(viewModelScope, getLiveData())
    }

    val animationLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    var loadType = 0
        private set

    /**
     * Stores the caller's loadType (0 = refresh, 1 = load-more), not page, and sets it right after
     * the request call, without waiting for the result.
     */
    fun loadPage(categoryId: Int, page: Int, loadType: Int) {
        repository.getCategoryAnimList(page, categoryId, animationLiveData)
        this.loadType = loadType
    }
}
