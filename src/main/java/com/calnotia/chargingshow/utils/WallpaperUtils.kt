/*
 * Opens the system live-wallpaper picker for a given WallpaperService and reads the result that
 * comes back. launcherWallpaper has to run first, because it stores the launch time in the shared
 * setUpTime and sets the app's blockOpenAppAd flag before the picker starts.
 * handlerSetupWallpaperFinish then either runs successAction or passes to handleFail. On Xiaomi
 * devices, handleFail shows a permission dialog if the failure arrived within 300 ms of the
 * launch.
 */
package com.calnotia.chargingshow.utils

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.service.wallpaper.WallpaperService
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ui.chargingwallpaper.dialog.WallpaperPermissionDialog

object WallpaperUtils {

    //记录开始设置壁纸的时间点
    private var setUpTime: Long = SystemClock.elapsedRealtime()

    /**
     * @description: 处理用户跳走未设置壁纸的情况
     */
    private fun handleFail(failAction: (() -> Unit)?, activity: Activity) {
        failAction?.invoke()
        // A failure less than 300 ms after launch counts as the picker never really opening. For
        // example, a launch at 10000 ms and a failure at 10120 ms gives 120 < 300, so the dialog
        // linking to app settings appears.
        if (PermissionUtils.isXiaomiDevice() && SystemClock.elapsedRealtime() - setUpTime < 300) {
            WallpaperPermissionDialog(activity).apply {
                setOnClickListener {
                    PermissionUtils.openAppDetailsSetting(context)
                }
            }.show()
        }
    }

    /**
     * @description: 获取设置动态壁纸的intent
     */
    fun <T : WallpaperService> getSetupWallpaperIntent(
        context: Context,
        serviceClass: Class<T>
    ): Intent {
        return Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
            putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(context.packageName, serviceClass.name)
            )
        }
    }

    /**
     * @description: 处理设置壁纸回调的结果
     */
    fun <T : WallpaperService> handlerSetupWallpaperFinish(
        activity: Activity,
        service: Class<T>,
        result: ActivityResult,
        successAction: () -> Unit,
        failAction: (() -> Unit)? = null
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (result.resultCode == Activity.RESULT_OK) {
                successAction.invoke()
            } else {
                handleFail(failAction, activity)
            }
        } else {
            val wallpaperManager = WallpaperManager.getInstance(activity)
            // Below Android 13, a non-OK result still counts as success when the active live
            // wallpaper's service is already this class. It is a failure only when both checks
            // fail.
            if (result.resultCode != Activity.RESULT_OK
                && wallpaperManager.wallpaperInfo?.serviceName != service.name
            ) {
                handleFail(failAction, activity)
                return
            }
            successAction.invoke()
        }
    }

    /**
     * @description: 设置壁纸的扩展方法
     */
    fun <T : WallpaperService> ActivityResultLauncher<Intent>.launcherWallpaper(
        context: Context,
        serviceClass: Class<T>
    ) {
        // The flag is set before leaving for the picker and is not cleared anywhere in this
        // object.
        App.instance.blockOpenAppAd = true
        setUpTime = SystemClock.elapsedRealtime()
        // 跳转到系统的壁纸选择页面
        launch(getSetupWallpaperIntent(context, serviceClass))
    }
}
