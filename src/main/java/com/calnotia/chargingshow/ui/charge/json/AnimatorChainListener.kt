/*
 * Starts an AnimatorSet as soon as a ValueAnimator ends, so the two play one after the other. The
 * animator is read from the Ref's element when the end event fires, not when this listener is
 * built.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import kotlin.jvm.internal.Ref

class AnimatorChainListener(
    private val animatorRef: Ref.ObjectRef<ValueAnimator>,
    private val set: AnimatorSet,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Removing every listener, this one included, stops a later end of the same animator from
        // starting the set a second time.
        animatorRef.element.removeAllListeners()
        set.start()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
