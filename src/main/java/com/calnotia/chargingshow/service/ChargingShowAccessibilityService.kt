/*
 * Shows a charging animation while the device is on power and removes it when power is unplugged,
 * running as an accessibility service. Once the service connects, it registers a battery broadcast
 * receiver and installs a ChargeCallback lambda. That lambda decides from the reported status
 * whether to launch the animation screen through a deep link, or to finish it or stop the
 * FloatingWindow. The flag mIsOpenActivity allows at most one launch per charging session. The
 * companion field mActivity caches the top activity and is filled at creation, refilled lazily in
 * the callback and cleared on destroy.
 */
package com.calnotia.chargingshow.service

import android.accessibilityservice.AccessibilityService
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.broadcast.BatteryChangedReceiver
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.FloatingWindow
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import com.gl.baselibrary.base.manager.ActivityManager

import unnamed.AdLogger

class ChargingShowAccessibilityService : AccessibilityService() {

    //标记充电的界面是否在展示
    private var mIsOpenActivity = false

    /**
     * 注册充电广播监听
     * 监听电池状态发生改变的广播消息
     */
    private fun registerBatteryReceiver() {
        val batteryReceiver = BatteryChangedReceiver()

        val filter = IntentFilter().apply {
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering it also delivers the
            // current battery state straight away.
            addAction(Intent.ACTION_BATTERY_CHANGED)

            //充电
            addAction(Intent.ACTION_POWER_CONNECTED)
            //断开充电
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }

        //注册广播接收器
        registerReceiver(batteryReceiver, filter)
    }

    /**
     * 无障碍服务的事件回调
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        // The event is nullable, so a missing event is logged as "null".
        AdLogger.log("get event tyep---> ${event?.eventType}")
    }

    override fun onInterrupt() {

    }

    override fun onCreate() {
        super.onCreate()
        // This is stored in the companion, so it outlives this instance and is shared with any
        // later one.
        mActivity = ActivityManager.getTopActivity()
        App.instance
        // The window manager is handed over 1000 ms later, posted on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            setWindowManager(getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        }, 1000)
    }

    override fun onDestroy() {

        //主动结束该无障碍服务
        stopSelf()
        // disableSelf only exists from API 24, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            disableSelf()
        }
        // Clears the static cache so the companion no longer holds the activity after the service
        // ends.
        mActivity = null
        super.onDestroy()
    }

    override fun onKeyEvent(ev: KeyEvent?): Boolean {
        AdLogger.log("get event ---> $ev")
        // The default implementation returns false, so key events are never consumed here.
        return super.onKeyEvent(ev)
    }

    override fun onServiceConnected() {
        super.onServiceConnected()
        AdLogger.log("ChargingShowAccessibilityService Connected")
        //注册广播
        registerBatteryReceiver()
        ChargeCallback.setChargeCallback {
            //根据不同的电量状态，判断是否为充电情况
            val isCharging = it.status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    it.status == BatteryManager.BATTERY_STATUS_FULL

            //当前界面为空时重新获取
            if (mActivity == null) {
                mActivity = ActivityManager.getTopActivity()
            }

            AdLogger.log("ChargingShowAccessibilityService isCharging ---> $isCharging")

            //充电动画界面不存在并且当前在充电状态,则开始展示充电动画的界面
            if (isCharging) {
                AdLogger.log("ChargingShowAccessibilityService isCharging ---> true")
                // With no top activity, nothing launches and the flag stays false, so a later
                // battery update can retry.
                if (mActivity != null) {


                    AdLogger.log("ChargingShowAccessibilityService isCharging ---> mActivity not null")

                    if (!mIsOpenActivity) {
                        //需要启动的只有是没有打开的状态
                        AdLogger.log("ChargingShowAccessibilityService isCharging ---> mIsOpenActivity true")
                        // Set before launching so that repeated battery broadcasts while charging
                        // don't relaunch; only the unplug branch resets it.
                        mIsOpenActivity = true
                        val intent = Intent().apply {
                            data = Uri.parse("chargingshow://to/animshow")
                            // NEW_TASK is needed because the start comes from a service context
                            // rather than an activity.
                            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                            putExtra("battery", it.level)
                        }
                        startActivity(intent)
                    }
                }

            } else {
                //拔出充电器，重置充电开关移除当前动画
                mIsOpenActivity = false
                ActivityManager.run {
                    val act = getTopActivity()
                    if (act is AnimationShowActivity) {
                        act.finish()
                        // Drops the cached reference when it was the finished screen, so the next
                        // charge fetches the top activity again.
                        if (mActivity == act) mActivity = null
                    } else {
                        // When the animation screen is not on top, the floating window is stopped
                        // instead.
                        FloatingWindow.stop()
                    }
                }
            }
        }
    }

    companion object {
        // 当前界面
        private var mActivity: Activity? = null

        fun setWindowManager(wm: WindowManager) {
            bindWindowManager(wm)
        }

        fun bindWindowManager(wm: WindowManager) {}
    }
}
