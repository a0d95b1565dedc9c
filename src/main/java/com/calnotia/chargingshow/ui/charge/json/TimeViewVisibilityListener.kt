/*
 * Controls the visibility of the time and battery views around an animation. At start, when
 * showOnStart is set, it shows the battery group, and also view1 if group.isTimeVisible. At end,
 * when hideOnEnd is false, it hides timeView and the battery group.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import ext.hide
import ext.show

class TimeViewVisibilityListener(
    private val hideOnEnd: Boolean,
    private val timeView: MyLottieAnimationView?,
    private val group: JsonAnimViewGroup,
    private val showOnStart: Boolean,
    group1: JsonAnimViewGroup,
    private val view1: MyLottieAnimationView?,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        if (showOnStart) {
            // Only view1 depends on isTimeVisible; the battery group is shown either way.
            if (group.isTimeVisible) {
                view1?.show()
            }
            group.binding.mBatteryViewGroup.root.show()
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // With hideOnEnd true, both views keep their current visibility after the animation ends.
        if (!hideOnEnd) {
            timeView?.hide()
            group.binding.mBatteryViewGroup.root.hide()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
