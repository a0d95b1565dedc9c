package com.gl.baselibrary.utils

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import kotlin.math.roundToInt

/**
 * Screen size and unit conversion, from the system display metrics.
 */
object DeviceUtils {
    private val metrics get() = Resources.getSystem().displayMetrics

    fun dp2px(dp: Float): Int = dp2pxF(dp).roundToInt()

    fun dp2pxF(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)

    fun sp2pxF(sp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)

    fun px2dp(px: Int): Int = (px / metrics.density).roundToInt()

    fun getScreenWidth(): Int = metrics.widthPixels

    fun getScreenHeight(): Int = metrics.heightPixels

    /**
     * 0 when the system declares no status bar height.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
