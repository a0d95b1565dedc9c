/*
 * Calls playBatteryAnimation(true), then restarts group.batteryAnimator with the Second start and
 * end listeners. These restart the group animation at start and pin the views at full charge when
 * it ends. Nothing is started when batteryAnimator is null.
 */
package com.calnotia.chargingshow.ui.charge.json

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

class SecondBatteryAnimationStarter(private val group: JsonAnimViewGroup) : () -> Unit {
    override fun invoke() {
        group.playBatteryAnimation(true)
        val view = group.binding.root.findViewById<MyLottieAnimationView>(R.id.lottie_loop)
        group.batteryAnimator?.let {
            // Clearing existing listeners first prevents repeated calls from stacking duplicate
            // handlers on the same animator.
            it.removeAllListeners()
            it.addListener(SecondBatteryStartListener(group))
            it.addListener(SecondBatteryFullEndListener(group, view))
            it.start()
        }
    }
}
