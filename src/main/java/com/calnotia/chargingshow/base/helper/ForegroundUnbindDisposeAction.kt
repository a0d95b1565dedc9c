/*
 * Success handler for the foreground-service fetch: once StopForegroundAction has run, it unbinds
 * the ServiceFetcher and disposes the CompositeDisposable holding the subscription, unless it is
 * already disposed.
 */
package com.calnotia.chargingshow.base.helper

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher

import io.reactivex.disposables.CompositeDisposable

class ForegroundUnbindDisposeAction(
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
