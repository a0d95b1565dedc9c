/*
 * Throttled click handler that looks up a cached file path for the current wallpaper data. If that
 * file exists, it hands the path to setupWallpaperListener; otherwise it calls
 * applyWallpaper(false). For the three wallpaper info types, the path comes from SpDataManager
 * keyed by wallpaperId.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import java.io.File
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

internal class SetUpClickListener(
    private val mView: View, private val interval: Long, private val mWallpaperTools: WallpaperTools
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = mView.getLastClickTime()
        if (currentClickTime - lastClickTime > interval || mView is Checkable) {
            mView.setLastClickTime(currentClickTime)
            with(mView as ImageView) {
                // A null wallpaperId gives an empty string and an unrecognised data type gives
                // null, and both are treated below as having no path.
                val path = when (mWallpaperTools.wallpaperData) {
                    is WallpaperInfo -> with(mWallpaperTools.wallpaperData as WallpaperInfo) { wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: "" }
                    is WallpaperPanoramaInfo -> with(mWallpaperTools.wallpaperData as WallpaperPanoramaInfo) { wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: "" }
                    is WallpaperVideoInfo -> with(mWallpaperTools.wallpaperData as WallpaperVideoInfo) { wallpaperId?.let { SpDataManager.getWallpaperPath(it) } ?: "" }
                    else -> null
                }
                // Reuse the cached file when it still exists, otherwise download it first
                when {
                    path.isNullOrEmpty() -> mWallpaperTools.applyWallpaper(false)
                    // setupWallpaperListener is nullable, so if it is unset an existing file leads
                    // to no action at all.
                    File(path).exists() -> mWallpaperTools.setupWallpaperListener?.invoke(path)
                    else -> mWallpaperTools.applyWallpaper(false)
                }
            }
        }
    }
}
