// Stand-in for JeremyLiao android-service-loader (service-fetcher-rxjava2), which Maven Central does not serve.
package com.jeremyliao.android.service.loader.fetcher

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import io.reactivex.Observable

/**
 * Binds the service the intent names. service emits its binder once connected and completes; it
 * completes without a value when the service cannot be bound. unbindService releases the binding.
 */
class ServiceFetcher(context: Context, private val intent: Intent) {
    private val context = context.applicationContext ?: context
    private var connection: ServiceConnection? = null

    val service: Observable<IBinder> = Observable.create { emitter ->
        val conn = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
                emitter.onNext(binder)
                emitter.onComplete()
            }

            override fun onServiceDisconnected(name: ComponentName?) {}
        }
        if (this.context.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {
            connection = conn
        } else {
            runCatching { this.context.unbindService(conn) }
            emitter.onComplete()
        }
    }

    fun unbindService() {
        connection?.let {
            connection = null
            context.unbindService(it)
        }
    }
}
