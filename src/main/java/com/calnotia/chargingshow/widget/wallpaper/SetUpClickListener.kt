package com.calnotia.chargingshow.widget.wallpaper

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import java.io.File
import unnamed.UserStore
import unnamed.getLastClickTime
import unnamed.setLastClickTime

internal class SetUpClickListener(
    private val mView: View, private val interval: Long, private val mWallpaperTools: WallpaperTools
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = mView.getLastClickTime()
        if (currentClickTime - lastClickTime > interval || mView is Checkable) {
            mView.setLastClickTime(currentClickTime)
            with(mView as ImageView) {
                // The path is "" when wallpaperId is null or nothing is cached for it, and null
                // when wallpaperInfo is not one of the three types.
                val path = when (mWallpaperTools.wallpaperInfo) {
                    is WallpaperInfo -> with(mWallpaperTools.wallpaperInfo as WallpaperInfo) { wallpaperId?.let { UserStore.getWallpaperValue(it) } ?: "" }
                    is WallpaperPanoramaInfo -> with(mWallpaperTools.wallpaperInfo as WallpaperPanoramaInfo) { wallpaperId?.let { UserStore.getWallpaperValue(it) } ?: "" }
                    is WallpaperVideoInfo -> with(mWallpaperTools.wallpaperInfo as WallpaperVideoInfo) { wallpaperId?.let { UserStore.getWallpaperValue(it) } ?: "" }
                    else -> null
                }
                // Reuse the cached file when it still exists, otherwise download it first
                when {
                    // A null or empty path starts a set-up download, which caches the new path
                    // under the wallpaper id.
                    path.isNullOrEmpty() -> mWallpaperTools.startDownload(false)
                    // A cached path whose file is gone falls through to a fresh download.
                    File(path).exists() -> mWallpaperTools.mSetUpWallpaperListener?.invoke(path)
                    else -> mWallpaperTools.startDownload(false)
                }
            }
        }
    }
}
