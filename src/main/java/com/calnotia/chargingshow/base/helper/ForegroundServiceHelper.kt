/*
 * Checks whether ForegroundService is running, starts the control service, and stops the
 * foreground service by binding to it, mapping the binder through StopForegroundAction, then
 * unbinding.
 */
package com.calnotia.chargingshow.base.helper

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import com.calnotia.chargingshow.service.ForegroundService
import com.calnotia.chargingshow.service.PiKaControlService

import io.reactivex.disposables.CompositeDisposable

object ForegroundServiceHelper {

    // Checks whether ForegroundService is among the running services
    fun isServiceRunning(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Since Android 8, getRunningServices returns only the caller's own services, which is
        // enough to find this app's ForegroundService.
        val list: MutableList<ActivityManager.RunningServiceInfo> =
            manager.getRunningServices(Integer.MAX_VALUE)
        @Suppress("LoopToCallChain")
        for (element in list) {
            if (element.service.className == ForegroundService::class.java.name) return true
        }
        return false
    }

    fun startPikaControlService(context: Context) = try {
        val intent = Intent(context, PiKaControlService::class.java)
        context.startService(intent)
    } catch (e: Exception) {
    }

    fun stopForegroundService(context: Context) {
        "ForegroundServiceHelper   stopForegroundService---> ${isServiceRunning(context)}"

        // Binds only when the service is running, so a call for a stopped service does nothing;
        // the application context keeps the binding from holding an activity.
        val isServiceRunning = isServiceRunning(context.applicationContext)
        if (isServiceRunning) {
            val intent = Intent("intent.action.foregroundService")
            intent.setPackage(context.applicationContext.packageName)
            val fetcher = ServiceFetcher(context.applicationContext, intent)
            val disposable = CompositeDisposable()
            // On success ForegroundUnbindDisposeAction unbinds and disposes; the error handler
            // does the same directly, so neither outcome leaves the binding open.
            disposable.add(
                fetcher.service.map(StopForegroundAction).subscribe(
                    ForegroundUnbindDisposeAction(fetcher, disposable),
                    {
                        fetcher.unbindService()
                        disposable.dispose()
                    }
                )
            )
        }
    }
}
