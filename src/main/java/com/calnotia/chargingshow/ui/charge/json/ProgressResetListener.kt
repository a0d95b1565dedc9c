/*
 * After the battery animator finishes a run to a target below full, restarts the group animation;
 * a target of exactly 1f leaves it stopped.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.ValueAnimator

class ProgressResetListener(
    private val animator: ValueAnimator,
    private val progress: Float,
    private val group: JsonAnimViewGroup,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Detaching first keeps this handler from firing again if restartAnimation starts the same
        // animator.
        animator.removeAllListeners()
        if (progress != 1f) {
            group.restartAnimation()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
