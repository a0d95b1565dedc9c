/*
 * Throttles taps on a view, and for each accepted tap puts the collect area of the wallpaper tools
 * layout into its loading state before asking WallpaperTools to toggle the like.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.view.View
import android.widget.Checkable
import com.calnotia.chargingshow.databinding.LayoutWallpaperToolsBinding
import com.calnotia.chargingshow.ext.showLoading
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

internal class CollectClickListener(
    private val mView: View, private val interval: Long, private val mBinding: LayoutWallpaperToolsBinding, private val mWallpaperTools: WallpaperTools
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = mView.getLastClickTime()
        // Ignores repeated clicks that arrive within the interval
        if (currentClickTime - lastClickTime > interval || mView is Checkable) {
            // Saving the accepted time means later taps are measured from it; e.g. with interval
            // 500 and a tap accepted at 1000, a tap at 1400 is dropped unless mView is Checkable.
            mView.setLastClickTime(currentClickTime)
            with(mBinding) {
                mCollectSubFl.showLoading()
                mWallpaperTools.toggleLike()
            }
        }
    }
}
