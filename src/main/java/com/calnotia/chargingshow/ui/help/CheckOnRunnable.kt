/*
 * Posted task that puts the given SwitchButton back to checked through setCheckedNoPost.
 */
package com.calnotia.chargingshow.ui.help

import com.calnotia.chargingshow.widget.switchbutton.SwitchButton

/**
 * 将开关恢复为开启
 */
class CheckOnRunnable(private val button: SwitchButton) : Runnable {
    override fun run() {
        button.setCheckedNoPost(true)
    }
}
