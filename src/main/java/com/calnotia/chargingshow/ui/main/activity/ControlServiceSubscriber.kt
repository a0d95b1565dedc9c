package com.calnotia.chargingshow.ui.main.activity

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ControlServiceSubscriber(
    private val conn: ServiceFetcher,
    private val subs: Disposable
) : Consumer<Unit> {

    /**
     * Runs on each binder value: it unbinds, then disposes only if that has not happened yet,
     * so a repeat never disposes twice.
     */
    override fun accept(t: Unit) {
        conn.unbindService()
        if (!subs.isDisposed) {
            subs.dispose()
        }
    }
}
