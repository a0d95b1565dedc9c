/*
 * Reacts to charging state changes. When charging starts, it opens the lock-screen animation
 * through a deep link if the keyguard is locked or the screen is off; otherwise it shows a
 * floating-window animation. When charging stops, it closes whichever of these is showing. It also
 * re-registers the battery and power receivers on the application context and caches the system
 * managers in its fields. The WindowManager is set only by a delayed post in
 * registerPowerReceiver, so no floating window can appear before that has run.
 * notifyClearAnimationCache starts the control service, then binds and unbinds it for one remote
 * call.
 */
package com.calnotia.chargingshow.base.helper

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.gl.baselibrary.base.manager.ActivityManager
import com.jeremyliao.android.service.loader.fetcher.ServiceFetcher
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.broadcast.BatteryChangedReceiver
import com.calnotia.chargingshow.broadcast.PowerChangedReceiver
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.sendWidgetUpdate
import com.calnotia.chargingshow.service.PiKaControlService
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.ui.charge.FloatingWindow
import com.calnotia.chargingshow.ui.charge.json.FloatingWindowJson
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import com.calnotia.chargingshow.utils.BatteryInfoUtils

import io.reactivex.disposables.CompositeDisposable

import java.lang.ref.SoftReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import kotlin.coroutines.CoroutineContext

object ControlServiceHelper : CoroutineScope {

    /**
     * Written only by the delayed runnable in registerPowerReceiver; while it is null, the
     * unlocked-screen branch of chargingCallBack does nothing.
     */
    private var wm: WindowManager? = null
    private var km: KeyguardManager? = null
    private var dm: DisplayManager? = null

    /**
     * Held softly and recreated only once set back to null; register and unregister pass along
     * whatever get() returns, and their exceptions are swallowed.
     */
    private var mBatteryChangedReceiver: SoftReference<BatteryChangedReceiver>? = null
    private var mPowerChangedReceiver: SoftReference<PowerChangedReceiver>? = null

    /**
     * Starts the control service so it exists before binding; any exception from startService,
     * such as a background-start restriction, is swallowed.
     */
    private fun startService(context: Context) = try {
        val intent = Intent(context, PiKaControlService::class.java)
        context.startService(intent)
    } catch (e: Exception) {
    }

    /**
     * Called with the new charging state; widgets are refreshed first on every call, whichever
     * branch follows.
     */
    fun chargingCallBack(context: Context, isCharging: Boolean) {
        "showAnimation --> $isCharging"

        context.sendWidgetUpdate()

        if (isCharging) {
            if (km == null) {
                km = context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
            }
            if (dm == null) {
                dm = context.getSystemService(Context.DISPLAY_SERVICE) as? DisplayManager
            }
            val keyguardLocked = km?.isKeyguardLocked
            val displayState = dm?.getDisplay(Display.DEFAULT_DISPLAY)?.state
            // A null keyguard state counts as locked, so the full-screen activity is the fallback.
            // For example, locked=true opens the activity; locked=false with the display on shows
            // the floating window; locked=false with the display off opens the activity.
            if (keyguardLocked != false || displayState == Display.STATE_OFF) {
                // Skips the launch when the animation activity is already on top, so repeated
                // charging callbacks don't stack it.
                if (ActivityManager.getTopActivity() !is AnimationShowActivity) {
                    val animIntent = Intent()
                    animIntent.data = Uri.parse("chargingshow://to/animshow")
                    // NEW_TASK is needed because the context may be a service or receiver rather
                    // than an activity; CLEAR_TOP brings an existing instance forward in its task
                    // instead of adding another.
                    animIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    // The current battery level travels as the "battery" extra to whichever
                    // activity handles this URI.
                    animIntent.putExtra("battery", BatteryInfoUtils.getBatteryLevel(context))
                    context.startActivity(animIntent)
                }
            } else if (!SpDataManager.animConfig.onlyLockScreen) wm?.let {
                // Reached only when the keyguard is unlocked, the display is not off and the
                // onlyLockScreen setting is off.
                ChargeHelper.showFloatWindowAnim(context, it, BatteryInfoUtils.getBatteryLevel(context))
            }
        } else {
            // When unplugged, the animation activity is finished if it is on top; otherwise the
            // floating animation stops, through FloatingWindowJson when the current animation's
            // contentType is 3 and through FloatingWindow for any other type or when none is set.
            val activity = ActivityManager.getTopActivity()
            if (activity is AnimationShowActivity) activity.finish()
            else {
                val anim = SpDataManager.currentAnim
                if (anim != null && anim.contentType == 3) FloatingWindowJson.get()?.hide()
                else FloatingWindow.stop()
            }
        }
    }

    /**
     * Binds by action, limited to this package, and maps the bound binder through
     * ClearAnimationCacheAction. Both success and error unbind and dispose, so each call is a
     * one-shot bind.
     */
    fun notifyClearAnimationCache(context: Context) {
        startService(context)

        val intent = Intent("intent.action.controlService")
        intent.setPackage(context.packageName)
        val fetcher = ServiceFetcher(context, intent)

        // Created before subscribing so the success handler can dispose the same container that
        // holds its own subscription.
        val disposable = CompositeDisposable()
        disposable.add(
            fetcher.service.map(ClearAnimationCacheAction).subscribe(
                ControlUnbindDisposeAction(
                    fetcher,
                    disposable
                ),
                {
                    fetcher.unbindService()
                    disposable.dispose()
                }
            )
        )
    }

    fun registerBatteryReceiver() {
        if (mBatteryChangedReceiver == null) {
            mBatteryChangedReceiver = SoftReference(BatteryChangedReceiver())
        }
        val localIntentFilter = IntentFilter()
        localIntentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        localIntentFilter.priority = Int.MAX_VALUE

        try {
            // Unregistering first lets repeated calls re-register without duplicates; on the first
            // call the receiver isn't registered yet, and the resulting exception is swallowed.
            App.instance.unregisterReceiver(mBatteryChangedReceiver?.get())
        } catch (e: Exception) {
        }
        try {
            // RECEIVER_EXPORTED lets broadcasts sent from outside the app, such as the system's
            // battery broadcasts, reach the receiver; registration failures are swallowed.
            ContextCompat.registerReceiver(
                App.instance,
                mBatteryChangedReceiver?.get(),
                localIntentFilter,
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same unregister-then-register pattern for plug and unplug events; context is
     * optional and is used only to fetch the WindowManager once.
     */
    fun registerPowerReceiver(context: Context? = null) {
        if (mPowerChangedReceiver == null){
            mPowerChangedReceiver = SoftReference(PowerChangedReceiver())
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
            priority = Int.MAX_VALUE
        }
        try {
            App.instance.unregisterReceiver(mPowerChangedReceiver?.get())
        } catch (e: Exception) {
        }
        try {
            ContextCompat.registerReceiver(
                App.instance,
                mPowerChangedReceiver?.get(),
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
        } catch (e: Exception) {
        }
        if (wm == null && context != null) {
            // Obtain the WindowManager on the main thread after a short delay
            Handler(Looper.getMainLooper()).postDelayed({
                // The runnable keeps context for about a second; if the method is called again
                // before it runs, wm is still null and another fetch is posted.
                wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            }, 1000L)
        }
    }

    /**
     * Clears and drops the reference so the next registerBatteryReceiver builds a fresh receiver;
     * if unregister throws, the reference is kept.
     */
    fun unRegisterBatteryReceiver() {
        try {
            App.instance.unregisterReceiver(mBatteryChangedReceiver?.get())
            mBatteryChangedReceiver?.clear()
            mBatteryChangedReceiver = null
        } catch (e: Exception) {
        }
    }


    /**
     * Coroutines launched in this scope run on the main thread; the context holds no Job, so
     * nothing here cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main
}
