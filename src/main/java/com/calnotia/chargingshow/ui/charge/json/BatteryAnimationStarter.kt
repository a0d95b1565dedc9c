/*
 * Calls playBatteryAnimation(true), then starts group.batteryAnimator with two listeners. The
 * start listener may restart the group animation, and the end listener pins the views at their
 * last frame when the battery is full. Nothing is started when batteryAnimator is null.
 */
package com.calnotia.chargingshow.ui.charge.json

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

class BatteryAnimationStarter(private val group: JsonAnimViewGroup) : () -> Unit {
    override fun invoke() {
        group.playBatteryAnimation(true)
        val view = group.binding.root.findViewById<MyLottieAnimationView>(R.id.lottie_loop)
        group.batteryAnimator?.let {
            // Old listeners are dropped first so that repeated calls do not stack duplicate start
            // and end handlers.
            it.removeAllListeners()
            it.addListener(BatteryStartListener(group))
            it.addListener(BatteryFullEndListener(group, view))
            it.start()
        }
    }
}
