/*
 * Tells the charge wallpaper to refresh, either by binding to the app's own control service and
 * calling IChargeListener.updateWallpaper over its binder, or by posting a cross-process
 * LiveEventBus event.
 */
package com.calnotia.chargingshow.base.helper

import android.content.Context
import android.content.Intent
import com.jeremyliao.android.service.loader.InterfaceLoader
import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import com.jeremyliao.liveeventbus.LiveEventBus
import com.calnotia.chargingshow.ui.charge.chargeInterface.IChargeListener
import io.reactivex.disposables.CompositeDisposable

object WallpaperServiceHelper {

    fun notifyUpdateWallpaper(context: Context) {
        val intent = Intent("intent.action.controlService").apply {
            setPackage(context.packageName)
        }
        val fetcher = ServiceFetcher(context, intent)
        // !!! 注意自行管理Disposable的dispose
        val disposable = CompositeDisposable()
        // After the call, the subscriber unbinds the service and disposes the container, so the
        // binding lasts only for one emission.
        disposable.add(fetcher.service.map { iBinder ->
            val listener = InterfaceLoader.getService(IChargeListener::class.java, iBinder)
            listener.updateWallpaper()
        }.subscribe {
            fetcher.unbindService()
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        })
    }

    fun notifyUpdateWallpaper(type: String) {
        // Posts across processes under the key given by type.
        LiveEventBus.get(type, String::class.java).postAcrossProcess("")
    }
}
