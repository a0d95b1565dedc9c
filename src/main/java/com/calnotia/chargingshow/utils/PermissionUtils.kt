/*
 * Checks and requests the permissions and system states the app depends on: camera, drawing over
 * other apps, battery optimization exemption, placed home screen widgets and whether one of the
 * app's live wallpaper services is active. Request methods report back through optional granted
 * and denied lambdas, and the ones that open a system settings screen set
 * App.instance.blockOpenAppAd first. The combined checks isStartForeground and
 * isAnimWithWallpaperAllCheck are built from isAppwidgetAdd, isWallpaperService and isFloatWindow.
 */
package com.calnotia.chargingshow.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ext.startContractForResult
import com.calnotia.chargingshow.service.WallpaperAnimService
import com.calnotia.chargingshow.service.WallpaperPanoramaService
import com.calnotia.chargingshow.service.WallpaperService
import com.calnotia.chargingshow.service.WallpaperVideoService
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutBig
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutMedium
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutSmall

object PermissionUtils {

    fun setCameraPerm(context: Context, grantedListener: (() -> Unit)? = null,
                      deniedListener: (() -> Unit)? = null) {
        // Only CAMERA is requested, so onGranted covers the whole request; a denial, including a
        // permanent one, runs the library's default handling before deniedListener.
        XXPermissions.with(context)
            .permission(Permission.CAMERA)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    grantedListener?.invoke()
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    super.onDenied(permissions, doNotAskAgain)
                    deniedListener?.invoke()
                }
            })
    }

    fun isCameraPerm(context: Context): Boolean {
        return XXPermissions.isGranted(context, Permission.CAMERA)
    }

    fun isFloatWindow(context: Context): Boolean {
        // Drawing over other apps needs no runtime grant before Android M, so older versions
        // report it as granted.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            true
        }
    }

    fun setFloatWindow(context: Context, grantedListener: (() -> Unit)? = null,
                       deniedListener: (() -> Unit)? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${context.packageName}")
            )
            App.instance.blockOpenAppAd = true
            // If the context does not resolve to an activity, no screen opens and neither listener
            // is called.
            context.getActivity()?.startContractForResult(
                ActivityResultContracts.StartActivityForResult(),
                intent
            ) {
                // 不依据 resultCode，返回后重新检查悬浮窗权限
                if (isFloatWindow(context)) grantedListener?.invoke()
                else deniedListener?.invoke()
            }
        } else {
            // Below M there is nothing to request, so the granted listener runs at once.
            grantedListener?.invoke()
        }
    }

    /**
     * 申请忽略电池优化
     */
    @SuppressLint("BatteryLife")
    @RequiresApi(Build.VERSION_CODES.M)
    fun ignoreBatteryOptimization() {
        // The system dialog is launched only while the app is not yet exempt, so an exempt app
        // sees nothing.
        if (!isIgnoredBattery()) {
            App.instance.blockOpenAppAd = true
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).apply {
                data  = Uri.parse("package:${App.instance.packageName}")
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            App.instance.startActivity(intent)
        }
    }

    /**
     * 是否忽略电池优化
     */
    fun isIgnoredBattery(): Boolean {
        val powerManager = App.instance.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Below M there is no battery optimization to be exempt from, so the answer is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            powerManager.isIgnoringBatteryOptimizations(App.instance.packageName)
        } else {
            true
        }
    }


    /**
     * 跳转到应用程序详情设置界面
     */
    fun openAppDetailsSetting(context: Context) {
        App.instance.blockOpenAppAd = true
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.parse("package:${context.packageName}")
        }
        context.startActivity(intent)
    }

    fun isAppwidgetAdd(context: Context): Boolean {
        // Gathers the instance IDs of all three widget sizes into one list; an empty list means no
        // widget of this app is placed.
        val allWidgetList = mutableListOf<Int>().apply {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            addAll(appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidgetLayoutSmall::class.java)).toTypedArray())
            addAll(appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidgetLayoutMedium::class.java)).toTypedArray())
            addAll(appWidgetManager.getAppWidgetIds(ComponentName(context, AppWidgetLayoutBig::class.java)).toTypedArray())
        }
        return if (allWidgetList.isEmpty()) {
            false
        } else {
            // A placed widget only counts once SpDataManager returns saved info for its ID, so two
            // placed but unconfigured widgets still give false.
            val appWidgetList = mutableListOf<AppWidgetInfo>().apply {
                for (widgetId in allWidgetList) {
                    SpDataManager.getCurrentAppWidget(widgetId)?.let { add(it) }
                }
            }
            appWidgetList.isNotEmpty()
        }
    }

    fun isWallpaperService(context: Context): Boolean {
        var isWallpaperServiceAlive = false
        // From Android 13 up this scans running services, capped at nine entries by
        // getRunningServices, for any of the four wallpaper service classes; below that it
        // compares the current live wallpaper's service name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val myManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningService =
                myManager.getRunningServices(9)
            for (serviceInfo in runningService) {
                when (serviceInfo.service.className) {
                    WallpaperService::class.java.name,
                    WallpaperVideoService::class.java.name,
                    WallpaperPanoramaService::class.java.name,
                    WallpaperAnimService::class.java.name -> {
                        isWallpaperServiceAlive = true
                    }
                }
            }
        } else {
            val wallpaperInfo =
                WallpaperManager.getInstance(context).wallpaperInfo
            // A static wallpaper has no WallpaperInfo, so the name is null and the result is
            // false.
            val wallpaperClassName = wallpaperInfo?.serviceName
            isWallpaperServiceAlive = when (wallpaperClassName) {
                WallpaperService::class.java.name,
                WallpaperVideoService::class.java.name,
                WallpaperPanoramaService::class.java.name,
                WallpaperAnimService::class.java.name -> true
                else -> false
            }
        }
        return isWallpaperServiceAlive
    }

    fun isStartForeground(context: Context): Boolean {
        // Example: a configured widget with none of the four wallpaper services detected gives
        // true; once any of them is detected, the result is false.
        return isAppwidgetAdd(context) && !isWallpaperService(context)
    }

    /**
     * 当前壁纸是否为本应用的动画壁纸
     */
    fun isChargingWallpaperService(): Boolean {
        // Same two-branch check as isWallpaperService, narrowed to WallpaperAnimService alone.
        var isWallpaperServiceAlive = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val myManager = App.instance.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningService = myManager.getRunningServices(9)
            for (serviceInfo in runningService) {
                if (serviceInfo.service.className == WallpaperAnimService::class.java.name) {
                    isWallpaperServiceAlive = true
                }
            }
        } else {
            val wallpaperInfo =
                WallpaperManager.getInstance(App.instance).wallpaperInfo
            val wallpaperClassName = wallpaperInfo?.serviceName
            isWallpaperServiceAlive = wallpaperClassName == WallpaperAnimService::class.java.name
        }
        return isWallpaperServiceAlive
    }

    fun isAnimWithWallpaperAllCheck(context: Context): Boolean {
        // Overlay permission is required in every case, plus either an app wallpaper service or a
        // configured widget; without overlay permission the result is false.
        return isFloatWindow(context) && (isWallpaperService(context) || isAppwidgetAdd(context))
    }

    fun isXiaomiDevice(): Boolean {
        // Both comparisons are exact and case sensitive, so any other spelling of the name gives
        // false.
        return Build.MANUFACTURER == "Xiaomi" || Build.MODEL == "Xiaomi"
    }

    fun clearWallpaper() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WallpaperManager.getInstance(App.instance).clearWallpaper()
        } else {
            WallpaperManager.getInstance(App.instance).clear()
        }
    }

}
