/*
 * Keeps one shared set of battery listeners behind a lazily created singleton, and owns the
 * ACTION_BATTERY_CHANGED receiver on the application context. setListener registers nothing, so
 * the receiver is only registered through initBatteryChangeReceiver. updateBattery passes a level
 * to every listener. Removing the last listener unregisters the receiver but keeps the receiver
 * object for a later init.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.broadcast.BatteryChangedListenerReceiver

/**
 * 全局电量管理器
 * 传入一个由一个电量变化的监听器，监听电量变化
 * 方便各组件共享电量数据
 */
class UpdateBatteryManager {

    private val mBatteryListener: HashSet<OnBatteryUpdateListener> by lazy {
        HashSet()
    }
    private var mBatteryChangedReceiver: BatteryChangedListenerReceiver? = null

    /**
     * 清空监听器，注销电量接收器
     */
    fun clearBattery(){
        mBatteryListener.clear()
        // unregisterReceiver throws when the receiver is not registered, and the empty catch lets
        // this call be repeated.
        try {
            App.instance.unregisterReceiver(mBatteryChangedReceiver)
        }catch (e: Exception){}
    }

    /**
     * 启动电量变化广播监听
     */
    fun initBatteryChangeReceiver(){
        if (mBatteryChangedReceiver == null){
            mBatteryChangedReceiver = BatteryChangedListenerReceiver()
        }

        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
        }

        // Unregistering first means a repeated init leaves one registration, not two.
        try {
            App.instance.unregisterReceiver(mBatteryChangedReceiver)
        }catch (e: Exception){}
        try {

            ContextCompat.registerReceiver(App.instance, mBatteryChangedReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
        }catch (e: Exception){
        }
    }

    /**
     * 移除监听器，没有监听器时注销电量接收器
     */
    fun removeListener(listener: OnBatteryUpdateListener?){
        listener?.also {
            mBatteryListener.remove(it)
            if (mBatteryListener.isEmpty()){
                try {
                    //注销接收器
                    App.instance.unregisterReceiver(mBatteryChangedReceiver)
                }catch (ignore: Exception){}
            }

        }
    }

    /**
     * 设置监听器
     */
    fun setListener(listener: OnBatteryUpdateListener?){
        listener?.also {
            mBatteryListener.add(it)
        }
    }

    /**
     * 更新电量数据
     */
    fun updateBattery(countLevel: Int){
        // Iterating over a copy lets a listener remove itself or others during dispatch. The
        // contains check skips any listener removed earlier in the same pass.
        mBatteryListener.toTypedArray().forEach {
            if (mBatteryListener.contains(it)){
                it.OnBatteryUpdate(countLevel)
            }
        }
    }

    interface OnBatteryUpdateListener{
        fun OnBatteryUpdate(countLevel: Int)
    }

    companion object{
        val instance: UpdateBatteryManager by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            UpdateBatteryManager()
        }
    }

}
