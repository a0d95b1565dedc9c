/*
 * Observes Unit values and ignores them, since onChanged has no body.
 */
package com.calnotia.chargingshow.ui.home.fragment

import androidx.lifecycle.Observer

object EmptyObserver : Observer<Unit> {
    override fun onChanged(value: Unit) {

    }
}
