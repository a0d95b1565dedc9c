/*
 * Posted task that sets the given SwitchButton checked through setCheckedNoPost when it runs.
 */
package com.calnotia.chargingshow.ui.help

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

/**
 * 将开关设为开启
 */
class CheckOnRetryRunnable(private val button: SwitchButton) : Runnable {
    override fun run() {
        button.setCheckedNoPost(true)
    }
}
