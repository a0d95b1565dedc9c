/*
 * Copies each animated value onto the battery animation view and, when present, the loop view, so
 * both show the same progress.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.ValueAnimator
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

class ProgressUpdateListener(
    private val group: JsonAnimViewGroup,
    private val view: MyLottieAnimationView?,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(group.binding.mBatteryViewGroup.batteryAnimationView) {
            // The cast needs a float animator, as set up by setFloatValues; any other value type
            // throws ClassCastException.
            progress = animation.animatedValue as Float
        }
        view?.progress = (animation.animatedValue as Float)
    }
}
