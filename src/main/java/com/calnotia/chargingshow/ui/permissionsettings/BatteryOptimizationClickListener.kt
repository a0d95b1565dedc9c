/*
 * Click handler that asks PermissionUtils to ignore battery optimization on every click of its
 * view.
 */
package com.calnotia.chargingshow.ui.permissionsettings

import android.view.View
import com.calnotia.chargingshow.utils.PermissionUtils

object BatteryOptimizationClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        PermissionUtils.ignoreBatteryOptimization()
    }
}
