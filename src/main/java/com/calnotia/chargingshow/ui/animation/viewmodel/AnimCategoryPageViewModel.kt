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

    var currentPage = 0
        private set

    /**
     * Stores the caller's currentPage, not page, and sets it right after the request call, without
     * waiting for the result.
     */
    fun loadPage(categoryId: Int, page: Int, currentPage: Int) {
        repository.getCategoryAnimList(page, categoryId, animationLiveData)
        this.currentPage = currentPage
    }
}
