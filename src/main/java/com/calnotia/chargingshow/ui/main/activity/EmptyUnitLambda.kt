/*
 * Provides a shared no-op (Unit) -> Unit callback through the companion instance for callers that
 * need a handler.
 */
package com.calnotia.chargingshow.ui.main.activity

class EmptyUnitLambda : (Unit) -> Unit {

    fun doNothing(unit: Unit) {
        // Empty implementation
    }

    override fun invoke(unit: Unit) {
        doNothing(unit)
    }

    companion object {
        val instance = EmptyUnitLambda()
    }
}
