package com.calnotia.chargingshow.ui.charge

/**
 * Whether a charging show (the lock-screen activities or the overlay) is on screen. Each show
 * reports its start, also again on resume, and its end.
 */
object ChargeStateHandler {

    var isShowing: Boolean = false
        private set

    fun onShowStart() {
        isShowing = true
    }

    fun onShowEnd() {
        isShowing = false
    }
}
