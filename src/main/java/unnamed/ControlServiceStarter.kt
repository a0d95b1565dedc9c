/*
 * Starts the control service, then binds to it with an action intent and calls pause or resume on
 * the Lifecycle2 that ServiceLookup returns for the binder. Each bind builds its own ServiceBinder
 * and CompositeDisposable. Once the mapper has run, the consumer unbinds and disposes that
 * composite, so each binding is used for one call only. startControlService always runs
 * startServiceCompat first, so on the fallback path two bindings are opened: one calls pause and
 * the other calls resume.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.calnotia.chargingshow.service.PiKaControlService
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

object ControlServiceStarter {

    fun startControlService(context: Context) {
        startServiceCompat(context)
        // The service is bound by action plus package, not by class, so setPackage keeps the
        // implicit intent inside this app.
        val serviceIntent: Intent = Intent("intent.action.controlservice").setPackage(context.packageName)
        val serviceBinder = ServiceBinder(context, serviceIntent)
        val disposables = CompositeDisposable()
        // On this path the binder is mapped to resume(); StopServiceConsumer then releases the
        // binding.
        disposables.add(serviceBinder.bind().map(StopServiceMapper).subscribe(StopServiceConsumer(serviceBinder, disposables)))
    }

    fun startServiceCompat(context: Context) {
        // A plain startService is tried first; any exception sends control to the fallback below.
        try {
            context.startService(Intent(context, PiKaControlService::class.java))
        } catch (e: Exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the fallback starts the service as a foreground service and binds to
                // it to call pause().
                context.startForegroundService(Intent(context, PiKaControlService::class.java))
                val serviceIntent: Intent = Intent("intent.action.controlservice").setPackage(context.packageName)
                val serviceBinder = ServiceBinder(context, serviceIntent)
                val disposables = CompositeDisposable()
                disposables.add(serviceBinder.bind().map(StartServiceMapper).subscribe(StartServiceConsumer(serviceBinder, disposables)))
            } else {
                // Below API 26 the same startService is simply retried; if it throws again, the
                // exception leaves this method.
                context.startService(Intent(context, PiKaControlService::class.java))
            }
        }
    }

    private object StartServiceMapper : Function<IBinder, Unit> {
        override fun apply(binder: IBinder): Unit {
            return ServiceLookup.get(Lifecycle2::class.java, binder).pause()
        }
    }

    /**
     * Runs after pause() returns: it unbinds first, then disposes the composite that holds this
     * very subscription.
     */
    private class StartServiceConsumer(private val serviceBinder: ServiceBinder, private val disposables: CompositeDisposable) : Consumer<Unit> {
        override fun accept(aVoid: Unit) {
            serviceBinder.unbind()
            if (!disposables.isDisposed) disposables.dispose()
        }
    }

    private object StopServiceMapper : Function<IBinder, Unit> {
        override fun apply(binder: IBinder): Unit {
            return ServiceLookup.get(Lifecycle2::class.java, binder).resume()
        }
    }

    /**
     * Same cleanup as StartServiceConsumer, used after resume() on the startControlService path.
     */
    private class StopServiceConsumer(private val serviceBinder: ServiceBinder, private val disposables: CompositeDisposable) : Consumer<Unit> {
        override fun accept(aVoid: Unit) {
            serviceBinder.unbind()
            if (!disposables.isDisposed) disposables.dispose()
        }
    }
}
