/*
 * Treats minute ticks, time-zone changes and manual clock changes the same way, asking
 * UpdateWithTimeManager to refresh time-based content.
 */
package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnotia.chargingshow.ui.appwidget.helper.UpdateWithTimeManager

class TimeChangedReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent) {
        val action = intent.action ?: return
        when (action) {
            // ACTION_TIME_TICK is delivered only to receivers registered at runtime, not to
            // manifest-declared ones.
            Intent.ACTION_TIME_TICK,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED -> {
                UpdateWithTimeManager.instance.updateTime()
            }
        }
    }
}
