/*
 * Reuses a finished progress animator for a short 0.99-to-1 run, then does one of two things. A
 * target of exactly 1f snaps the battery views to full. Any other target animates
 * group.batteryAnimator from the battery view's current progress to that target.
 * ProgressUpdateListener copies each value onto the views, and ProgressResetListener restarts the
 * group animation when that run ends.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.ValueAnimator
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import ext.hide

class ProgressAnimEndListener(
    private val animator: ValueAnimator,
    private val group: JsonAnimViewGroup,
    private val progress: Float,
    private val view: MyLottieAnimationView,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Clearing listeners first keeps this handler from firing again when the same animator is
        // started below.
        animator.removeAllListeners()
        // The animator is reconfigured for a 500 ms run from 0.99 to 1.
        animator.setFloatValues(0.99f, 1f)

        val view2 = group.binding.root.findViewById<MyLottieAnimationView>(R.id.lottie_loop)
        animator.duration = 500

        // Only a target of exactly 1f takes this branch: the given view is hidden and both
        // progress views are set to 1.
        if (progress == 1f) {
            animator.cancel()
            view.hide()
            with(group.binding.mBatteryViewGroup.batteryAnimationView) {
                progress = 1f
            }
            view2?.progress = 1f
        } else {
            // For example, with the battery view at 0.4 and a target of 0.7, it animates from 0.4
            // to 0.7 over 500 ms. When batteryAnimator is null, this step is skipped.
            group.batteryAnimator?.let {
                it.pause()
                it.setFloatValues(
                    group.binding.mBatteryViewGroup.batteryAnimationView.progress,
                    progress
                )
                it.duration = 500
                // Old update and lifecycle listeners are replaced, so only the progress mirror and
                // the reset handler react to this run.
                it.removeAllUpdateListeners()
                it.addUpdateListener(ProgressUpdateListener(group, view2))
                it.removeAllListeners()
                it.addListener(ProgressResetListener(it, progress, group))
                // run progress animation
                it.start()
            }
        }

        // This runs in both branches, so even after the cancel above, the animator plays its
        // 0.99-to-1 run.
        animator.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
