/*
 * Success handler for the control-service fetch: it receives the Unit from the map step, unbinds
 * the ServiceFetcher and disposes the shared CompositeDisposable unless it is already disposed.
 */
package com.calnotia.chargingshow.base.helper

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher

import io.reactivex.disposables.CompositeDisposable

class ControlUnbindDisposeAction(
    private val fetcher: ServiceFetcher,
    private val disposable: CompositeDisposable
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        unbindAndDispose(unit)
    }

    private fun unbindAndDispose(unit: Unit) {
        fetcher.unbindService()
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }
}
