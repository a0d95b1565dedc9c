/*
 * Keeps one LiveData per animation list and sends list requests to the repository that fills them.
 * dispatchType turns a numeric type into a repository call and the LiveData that receives the
 * result, and loadCategories fetches categories into categoriesLiveData. The repository is created
 * lazily with viewModelScope and the base LiveData, so its requests are bound to this view model's
 * lifetime. page, lastPosition and loading are public state that no method here reads or writes.
 */
package com.calnotia.chargingshow.ui.animation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationCategoryBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.ui.animation.repository.AnimationRepository

class AnimationViewModel : BaseViewModel() {
    val repository by lazy {
        AnimationRepository(viewModelScope, getLiveData())
    }

    val animationLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val recommendLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val favoriteLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val hotLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val newLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val wallpaperLiveData by lazy {
        MutableLiveData<ChargingWallpaperBean>()
    }

    val selectedLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val unlockedLiveData by lazy {
        MutableLiveData<AnimationBean>()
    }

    val categoriesLiveData by lazy {
        MutableLiveData<AnimationCategoryBean>()
    }

    var page = 1

    var lastPosition = -1
    var loading = false

    /**
     * Types 2, 3, 6, 7 and 9 pass the same type to requestAnimList, each with its own target. Type
     * 4 requests charging wallpapers instead. Any other value, such as 1 or 5, does nothing.
     */
    fun dispatchType(type: Int) {
        when (type) {
            2 -> {
                repository.requestAnimList(type, recommendLiveData)
            }
            3 -> {
                repository.requestAnimList(type, hotLiveData)
            }
            4 -> {
                repository.requestChargingWallpaperList(wallpaperLiveData)
            }
            6 -> {
                repository.requestAnimList(type, newLiveData)
            }
            7 -> {
                repository.requestAnimList(type, animationLiveData)
            }
            9 -> {
                repository.requestAnimList(type, favoriteLiveData)
            }
        }
    }

    /**
     * 加载分类数据
     * 
     * @param forceRefresh 是否强制刷新
     */
    fun loadCategories(forceRefresh: Boolean = false) {
        // forceRefresh defaults to false and is passed to the repository unchanged.
        repository.getGuessLikeCategory(categoriesLiveData, forceRefresh)
    }

}
