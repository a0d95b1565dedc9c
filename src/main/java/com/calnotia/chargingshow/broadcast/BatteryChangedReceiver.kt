/*
 * On each battery-changed broadcast, computes the percentage and pushes it, along with a
 * BatteryInfo snapshot of level, scale, status, voltage and temperature, through ChargeCallback.
 * It then sends the "intent.action.mainProcessReceiver" broadcast that MainProcessReceiver
 * handles.
 */
package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.common.BatteryInfo
import com.calnotia.chargingshow.ui.charge.ChargeCallback

class BatteryChangedReceiver : BroadcastReceiver() {
    /**
     * Built once per receiver instance; setPackage limits delivery of the relay broadcast to this
     * app's own package.
     */
    val batteryIntent by lazy {
        Intent("intent.action.mainProcessReceiver").apply {
            setPackage(App.instance.packageName)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                val level = intent.getIntExtra(
                    BatteryManager.EXTRA_LEVEL, 0
                ) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                ChargeCallback.notifyChargeChange(level)
                // The level passed here is the computed percentage, while scale, status, voltage
                // and temperature are the raw extras.
                ChargeCallback.notifyBatteryInfo(BatteryInfo(
                    level, intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0),
                    intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)
                ))
                // Sent after both ChargeCallback notifications, so listeners in this receiver's
                // process are updated first.
                context.sendBroadcast(batteryIntent)
            }
        }
    }
}
