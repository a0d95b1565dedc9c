/*
 * Holds at most one handler per event kind for the whole process. Each setter replaces the
 * previous handler, and each notify call does nothing when no handler is set. mIsWallpaperVisible
 * is a plain flag that this object stores but never reads.
 */
package com.calnotia.chargingshow.ui.charge

import com.calnotia.chargingshow.base.bean.common.BatteryInfo

object ChargeCallback {

    private var chargingCallback: ((Int) -> Unit)? = null

    /**
     * Receives the isOff value exactly as passed to notifyScreenStateChange.
     */
    private var screenCallback: ((Boolean) -> Unit)? = null

    private var startCallback: (() -> Unit)? = null

    private var callback: ((BatteryInfo) -> Unit)? = null

    private var updateWallpaperCallback: (() -> Unit)? = null

    /**
     * It is public and starts true, so assigning it directly has the same effect as
     * setIsWallpaperVisible.
     */
    var mIsWallpaperVisible: Boolean = true

    fun notifyChargeChange(level: Int) {
        chargingCallback?.invoke(level)
    }

    fun notifyScreenStateChange(isOff: Boolean) {
        screenCallback?.invoke(isOff)
    }

    fun notifyBatteryInfo(info: BatteryInfo) {
        callback?.invoke(info)
    }

    fun notifyStart() {
        startCallback?.invoke()
    }

    fun notifyUpdateWallpaper() {
        updateWallpaperCallback?.invoke()
    }

    fun setChargeCallback(callback: (BatteryInfo) -> Unit) {
        // Any handler set earlier is dropped, so only the most recent caller receives battery
        // info.
        this.callback = callback
    }

    fun setChargingCallback(callback: (Int) -> Unit) {
        this.chargingCallback = callback
    }

    fun setIsWallpaperVisible(visible: Boolean) {
        this.mIsWallpaperVisible = visible
    }

    fun setScreenStateCallback(callback: (Boolean) -> Unit) {
        this.screenCallback = callback
    }

    fun setStartCallback(callback: () -> Unit) {
        this.startCallback = callback
    }

    fun setUpdateWallpaperCallback(update: () -> Unit) {
        this.updateWallpaperCallback = update
    }
}
