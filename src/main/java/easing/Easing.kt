package easing

import android.view.animation.Interpolator

/**
 * Easing curves usable as animation interpolators.
 */
enum class Easing(private val curve: (Float) -> Float) {
    /**
     * Quadratic ease-out: fast at the start, slowing to a stop (t * (2 - t)).
     */
    EASE_OUT_QUAD({ t -> t * (2 - t) });

    fun interpolator(): Interpolator = Interpolator { input -> curve(input) }
}
