/*
 * Shows the charging animation as a system overlay: showFloatWindow starts it with the current
 * battery level or dismisses the JSON-driven window, and showFloatWindowAnim adds an invisible
 * full-screen probe view whose first layout picks FloatingWindow or FloatingWindowJson. Two
 * separate string hooks pass on a selected path.
 */
package com.calnotia.chargingshow.ui.charge

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ui.charge.json.FloatingWindowJson
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.PermissionUtils
import com.gl.baselibrary.ext.toast

object ChargeHelper {

    /**
     * With fullScreen false only FloatingWindowJson's current window is dismissed; with fullScreen
     * true and a null windowManager nothing happens.
     */
    fun showFloatWindow(context: Context, fullScreen: Boolean, windowManager: WindowManager?) {
        if (fullScreen) {
            windowManager?.let {
                val battery = BatteryInfoUtils.getBatteryLevel(context)
                showFloatWindowAnim(context, it, battery)
            }
        } else FloatingWindowJson.getCurrent()?.dismiss()
    }

    fun showFloatWindowAnim(context: Context, windowManager: WindowManager, battery: Int) {
        // A forbidden anim config stops silently; a missing overlay permission shows a toast and
        // returns Unit.
        if (SpDataManager.animConfig.isForbid) return
        if (!PermissionUtils.isFloatWindow(context)) return toast(context.getString(R.string.permission_floating_window_error))
        val fullScreenView by lazy {
            // Probe view: removed right after its first layout, its position decides what to show
            object : View(context) {
                init { setBackgroundColor(ContextCompat.getColor(context, R.color.color_black_1a)) }
                override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
                    super.onLayout(changed, left, top, right, bottom)
                    val location = intArrayOf(0, 0)
                    getLocationOnScreen(location)
                    // Removing inside onLayout makes the probe one-shot; a top edge at screen y 0
                    // then shows nothing.
                    windowManager.removeView(this)
                    if (location[1] == 0) return
                    // The charging wallpaper (compat mode) and contentType 3 both use FloatingWindowJson.
                    if (!PermissionUtils.isChargingWallpaperService() && SpDataManager.currentAnim?.contentType != 3)
                        FloatingWindow.attach(windowManager, battery)?.showOrLaunch()
                    else FloatingWindowJson.attachView(windowManager, battery)?.showUnsupported()
                }
            }
        }
        windowManager.addView(fullScreenView, createLayoutParams())
    }

    /**
     * Invisible full-screen overlay anchored top-start: TYPE_APPLICATION_OVERLAY from API 26,
     * TYPE_PHONE below, and short-edge cutouts allowed from API 28.
     */
    fun createLayoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSPARENT
    ).apply {
        gravity = Gravity.TOP or Gravity.START
        alpha = 0f
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }

    /**
     * Fired by notifyPathSelected, apart from pathListener, which only setPathListener sets; a new
     * assignment replaces the old, and a null hook makes notifying a no-op.
     */
    var pathSelectedCallback: ((String) -> Unit)? = null

    private var pathListener: ((String) -> Unit)? = null

    fun notifyPathSelected(path: String) {
        pathSelectedCallback?.invoke(path)
    }

    fun notifyPathListener(path: String) {
        pathListener?.invoke(path)
    }

    fun setPathListener(listener: (String) -> Unit) {
        pathListener = listener
    }
}
