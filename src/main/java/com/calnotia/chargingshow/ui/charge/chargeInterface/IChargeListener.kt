/*
 * Callback contract for a charging display: foreground control, animation cache and playback by
 * level, wallpaper reload and battery-receiver registration.
 */
package com.calnotia.chargingshow.ui.charge.chargeInterface

/**
 * 充电接口
 */
interface IChargeListener {

    fun stopForeground()

    fun clearAnimationCache()

    /**
     * 显示动画
     */
    fun showAnimation(level: Int)

    /**
     * 重新加载动画
     */
    fun updateWallpaper()

    /**
     * 注册广播接收器
     */
    fun registerBatteryReceiver()

}
