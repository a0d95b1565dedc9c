/*
 * Throttled click handler that calls applyWallpaper(true) on WallpaperTools when
 * MANAGE_EXTERNAL_STORAGE is granted, and otherwise asks WallpaperTools to request storage
 * permission.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.Manifest
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.hjq.permissions.XXPermissions
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

internal class DownloadClickListener(
    private val mView: View, private val interval: Long, private val mWallpaperTools: WallpaperTools
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = mView.getLastClickTime()
        // A tap passes only when more than interval ms have gone by, e.g. interval 500, last 1000
        // and now 1500 is rejected because 500 is not greater; Checkable views skip the check.
        if (currentClickTime - lastClickTime > interval || mView is Checkable) {
            mView.setLastClickTime(currentClickTime)
            with(mView as ImageView) {
                if (XXPermissions.isGranted(mWallpaperTools.context, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) mWallpaperTools.applyWallpaper(true)
                else mWallpaperTools.requestStoragePermission()
            }
        }
    }
}
