/*
 * Turns battery-changed broadcasts into a percentage and, only when it differs from the previous
 * reading, asks the app to refresh its widgets and hands the new level to UpdateBatteryManager.
 */
package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ext.sendWidgetUpdate
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateBatteryManager

class BatteryChangedListenerReceiver : BroadcastReceiver() {
    // 上次电量
    private var lastLevel: Int = 0

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // Level is scaled to a percentage with integer division, e.g. EXTRA_LEVEL 45 and
                // EXTRA_SCALE 50 give 45 * 100 / 50 = 90.
                val level = intent.getIntExtra(
                    BatteryManager.EXTRA_LEVEL, 0
                ) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0)

                // Repeated broadcasts with an unchanged percentage are ignored.
                if (this.lastLevel != level) {
                    App.instance.sendWidgetUpdate()
                    this.lastLevel = level

                    UpdateBatteryManager.instance.updateBattery(level)
                }
            }
        }
    }
}
