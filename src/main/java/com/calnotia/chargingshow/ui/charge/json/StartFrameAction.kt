/*
 * Moves the main Lottie view to a start frame taken from the group's animation config, based on
 * the charging and full flags. While charging, a full battery uses startSegments; otherwise
 * lockStartSegments is used, with startSegments as the fallback. When not charging, it uses
 * startSegments and then invokes onAnimationFinished.
 */
package com.calnotia.chargingshow.ui.charge.json

import analytics.AnalyticsTracker
import com.calnotia.chargingshow.databinding.LayoutAnimationJsonViewGroupBinding
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel

class StartFrameAction(
    private val isCharging: Boolean,
    private val isFull: Boolean,
    private val group: JsonAnimViewGroup,
    private val binding: LayoutAnimationJsonViewGroupBinding,
) : () -> Unit {
    override fun invoke() {
        if (isCharging) {
            // A null config or null segment yields null here, leaving the current frame unchanged.
            val startFrame = when {
                isFull -> {
                    group.animationConfig?.startSegments?.start
                }

                else -> {
                    (group.animationConfig?.lockStartSegments
                        ?: group.animationConfig?.startSegments)?.start
                }
            }
            // toInt truncates a fractional start value toward zero before it is used as a frame.
            startFrame?.let { binding.animationView.frame = it.toInt() }

            if (isFull) {
                ChargeListenerViewModel.dismissLiveData.hasActiveObservers()
            } else {
                AnalyticsTracker.track()
            }
        } else {
            // The not-charging path ignores isFull and always reads startSegments.
            val startFrame = group.animationConfig?.startSegments?.start

            startFrame?.let { binding.animationView.frame = it.toInt() }

            // The finished callback runs only on the not-charging path, after the frame is set,
            // and is skipped when null.
            group.onAnimationFinished?.invoke()
        }
    }
}
