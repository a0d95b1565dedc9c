package com.calnotia.chargingshow.ui.main.activity

import com.gl.baselibrary.base.activity.BaseActivity
import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import com.calnotia.chargingshow.ui.lockscreen.ChargingWallpaperShowActivity

import kotlinx.coroutines.CoroutineScope

// Shows the open-app ad on the top activity unless VIP is shown, ads are off or a lock-screen show is on top.
internal class MainActivityOpenAppAd(
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        if (activity.isShowVip) return
        val topActivity = ActivityManager.getTopActivity()
        // No ad unless ads are allowed and not blocked app-wide, and the top activity is a
        // BaseActivity other than either lock-screen show.
        if (!UserDataManager.canShowAd ||
            App.getInstance().blockOpenAppAd ||
            topActivity !is BaseActivity ||
            topActivity is AnimationShowActivity ||
            topActivity is ChargingWallpaperShowActivity
        ) return
        // Shown on the top activity, which need not be this MainActivity.
        activity.handleOpenAppAd(topActivity)
    }
}
