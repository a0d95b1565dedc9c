/*
 * Reads screen features: display cutouts from an attached Activity's window insets, the
 * hinge-angle sensor feature that marks a foldable, and the system navigation-bar resource flag.
 * Each check gives false or an empty list when its source is missing.
 */
package gc

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build

/**
 * 设备屏幕特征检测：刘海、挖孔、折叠屏、虚拟导航栏
 */
object DeviceFeatureChecker {

    // 刘海/挖孔区域；只有 Activity 且已附着窗口时才能取到
    private fun cutoutRects(context: Context): List<Rect> {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return emptyList()
        // A plain Context has no window, so callers that are not an Activity get no cutouts, and
        // hasNotch and hasPunchHole are both false for them.
        val activity = context as? Activity ?: return emptyList()
        return activity.window?.decorView?.rootWindowInsets?.displayCutout?.boundingRects ?: emptyList()
    }

    /**
     * 刘海：紧贴屏幕顶边的遮挡区域
     */
    fun hasNotch(context: Context): Boolean = cutoutRects(context).any { it.top <= 0 }

    /**
     * 挖孔：与顶边之间留有空隙的遮挡区域
     */
    fun hasPunchHole(context: Context): Boolean = cutoutRects(context).any { it.top > 0 }

    fun hasFoldScreen(context: Context): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                context.packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE)
    }

    fun hasNavigationBar(): Boolean {
        val resources = Resources.getSystem()
        // A lookup that finds no such resource yields 0, which is treated as no navigation bar.
        val id = resources.getIdentifier("config_showNavigationBar", "bool", "android")
        return id != 0 && resources.getBoolean(id)
    }
}
