/*
 * Starts unlock requests for animations and wallpapers through the repository and reports the
 * outcomes through UnPeekLiveData fields. Because UnPeekLiveData does not replay an earlier value
 * to a new observer, a screen that comes back does not receive an old unlock result again.
 * Count-based unlocks share unLockAnimation and post to unlockCountLiveData and resultLiveData.
 * Typed wallpaper unlocks post to unlockLiveData.
 */
package com.calnotia.chargingshow.ui.animation.viewmodel

import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.animation.AnimationUnLockBean
import com.calnotia.chargingshow.ui.animation.repository.BottomSettingRepository
import com.gl.baselibrary.ext.toast

class BottomSettingViewModel : BaseViewModel() {
    val repository by lazy {
        BottomSettingRepository(viewModelScope, getLiveData())
    }

    val unlockCountLiveData by lazy {
        UnPeekLiveData<Int>()
    }

    val unlockLiveData by lazy {
        UnPeekLiveData<AnimationUnLockBean>()
    }


    val resultLiveData by lazy {
        UnPeekLiveData<Unit>()
    }

    /**
     * A null animationId makes the call do nothing and shows no toast, unlike the wallpaper
     * methods.
     */
    fun unlockAnimation(animationBean: AnimationInfoBean, itemId: Int) {
        animationBean.animationId?.let {
            repository.unLockAnimation(it, itemId, unlockCountLiveData, resultLiveData)
        }
    }

    /**
     * Wallpapers use the same unLockAnimation call as animations, with unlockCount in the slot
     * where unlockAnimation passes itemId.
     */
    fun unlockWallpaper(wallpaperId: String?, unlockCount: Int) {
        if (wallpaperId.isNullOrEmpty()) {
            App.instance.getString(R.string.animation_unlock_error).toast()
        } else {
            repository.unLockAnimation(wallpaperId, unlockCount, unlockCountLiveData, resultLiveData)
        }
    }

    fun unlockWallpaperWithType(wallpaperId: String?, type: Int) {
        if (wallpaperId.isNullOrEmpty()) {
            App.instance.getString(R.string.animation_unlock_error).toast()
            // Returning here keeps a null or empty id from reaching the when block below.
            return
        }

        // Type 1 also posts to resultLiveData. Type 2 gives the repository only unlockLiveData.
        // Any other type makes no request and shows no message.
        when (type) {
            1 -> {
                StringBuilder().append("ChargingWallpaper   ------> unLockChargingWallpaper TYPE_COUPON  wallpaperId:").append(wallpaperId)
                repository.requestUnlockChargingWallpaper(wallpaperId, unlockLiveData, resultLiveData)
            }
            2 -> {
                StringBuilder().append("ChargingWallpaper   ------> unLockChargingWallpaper TYPE_AD  wallpaperId:").append(wallpaperId)
                repository.requestAdUnlockChargingWallpaper(wallpaperId, unlockLiveData)
            }
        }
    }
}
