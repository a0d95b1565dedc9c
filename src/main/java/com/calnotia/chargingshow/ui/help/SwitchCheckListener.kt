/*
 * Listener for the whitelist switch that checks permission on every toggle. Except when turning on
 * without permission, it posts a runnable that sets the final state instead of keeping the toggle.
 */
package com.calnotia.chargingshow.ui.help

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton
import unnamed.WhiteListPermission

/**
 * 白名单开关监听
 */
object SwitchCheckListener : SwitchButton.OnCheckedChangeListener{
    override fun onCheckedChanged(button: SwitchButton, isChecked: Boolean) {
        if (isChecked) {
            if (WhiteListPermission.isGranted()) {
                // Posting runs the runnable later on the button's queue, after this callback
                // returns.
                button.post(CheckOnRetryRunnable(button))
            } else {
                // No runnable is posted here, so the switch stays checked while the request is
                // made.
                WhiteListPermission.requestPermission()
            }
        } else {
            // Turning off is undone while permission is granted. The switch stays off only when it
            // is not granted.
            if (WhiteListPermission.isGranted()) {
                // 已授权时开关恢复为开启
                button.post(CheckOnRunnable(button))
            } else {
                button.post(CheckOffRunnable(button))
            }
        }
    }
}
