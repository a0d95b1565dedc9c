/*
 * When the battery animator starts, restarts the group animation if the group is not yet started
 * and the battery is below 100.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import util.BatteryUtils

class SecondBatteryStartListener(private val group: JsonAnimViewGroup) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // For example, level 95 with isStarted false triggers restartAnimation; an already started
        // group or a full battery skips it.
        if (!group.isStarted && BatteryUtils.getLevel(group.context) != 100) {
            group.restartAnimation()
        }
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
