/*
 * Cleanup callback that ignores its Unit argument, unbinds the fetcher's service and then disposes
 * the composite of subscriptions.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher

import io.reactivex.disposables.CompositeDisposable

internal class MainActivityUnbind(
    private val fetcher: ServiceFetcher,
    private val disposable: CompositeDisposable
) : (Unit) -> Unit {

    @Suppress("ktlint:standard:function-naming")
    fun unbindAndDispose(it: Unit) {
        fetcher.unbindService()
        // Dispose is skipped if it has already happened, so a second call repeats only the unbind.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    override fun invoke(p1: Unit) {
        unbindAndDispose(p1)
    }
}
