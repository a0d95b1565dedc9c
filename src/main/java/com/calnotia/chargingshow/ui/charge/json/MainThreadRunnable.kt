/*
 * Adapts a no-argument Kotlin function to Runnable; run invokes it on whichever thread calls run.
 */
package com.calnotia.chargingshow.ui.charge.json

class MainThreadRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action.invoke()
    }
}
