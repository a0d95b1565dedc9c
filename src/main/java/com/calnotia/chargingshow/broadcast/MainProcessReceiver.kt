/*
 * Answers the "intent.action.mainProcessReceiver" relay by reading fresh battery info through
 * BatteryInfoUtils and posting it to updateBatteryInfo on a ShareViewModelProvider.
 */
package com.calnotia.chargingshow.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calnotia.chargingshow.widget.wallpaper.ShareViewModelProvider
import com.calnotia.chargingshow.utils.BatteryInfoUtils

class MainProcessReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        if (action == "intent.action.mainProcessReceiver") {
            // postValue may be called off the main thread; observers receive the value on the main
            // thread.
            ShareViewModelProvider().updateBatteryInfo.postValue(BatteryInfoUtils.getBatteryInfo(context))
        }
    }
}
