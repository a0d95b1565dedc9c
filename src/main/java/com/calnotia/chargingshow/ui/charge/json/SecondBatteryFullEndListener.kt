/*
 * On the battery animator's end, checks the battery level. Only at exactly 100 does it set the
 * battery view and the optional loop view to their final frame and hide the second number view.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import ext.hide
import util.BatteryUtils

class SecondBatteryFullEndListener(
    private val group: JsonAnimViewGroup,
    private val view: MyLottieAnimationView?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Removing all listeners means the matching start listener will not fire on a later run of
        // this animator.
        animation.removeAllListeners()
        // At any level below 100, the views stay at the progress the animator reached.
        if (BatteryUtils.getLevel(group.context) == 100) {
            with(group.binding.mBatteryViewGroup.batteryAnimationView) {
                progress = 1f
            }
            val lottieNum2 = group.binding.mBatteryViewGroup.mLottieViewNum2
            lottieNum2.hide()
            view?.progress = 1f
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
