/*
 * Posted task that sets the given SwitchButton unchecked through setCheckedNoPost when it runs.
 */
package com.calnotia.chargingshow.ui.help

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

/**
 * 将开关设为关闭
 */
class CheckOffRunnable(private val button: SwitchButton) : Runnable {
    override fun run() {
        button.setCheckedNoPost(false)
    }
}
