package com.calnotia.chargingshow.ui.main.activity

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ForegroundServiceSubscriber(
    private val conn: ServiceFetcher,
    private val subs: Disposable
) : Consumer<Unit> {

    /**
     * Same release order as ControlServiceSubscriber: unbind first, then dispose only if not yet
     * disposed.
     */
    override fun accept(t: Unit) {
        conn.unbindService()
        if (!subs.isDisposed) {
            subs.dispose()
        }
    }
}
