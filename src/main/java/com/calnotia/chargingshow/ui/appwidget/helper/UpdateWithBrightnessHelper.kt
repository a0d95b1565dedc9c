/*
 * Watches the system screen-brightness setting through a single ContentObserver and passes each
 * change on to a shared set of listeners. The observer is bound to the main looper, so callbacks
 * arrive on the main thread. Adding a listener with setListener does not start observation;
 * registerContentObserver has to be called for that. Observation stops when removeListener leaves
 * the set empty, or when clearBrightness drops every listener at once.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.calnotia.chargingshow.app.App
import kotlin.LazyThreadSafetyMode

class UpdateWithBrightnessHelper {

    companion object {
        /**
         * The lazy synchronized delegate builds one shared instance even if several threads ask
         * for it first.
         */
        val instance: UpdateWithBrightnessHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateWithBrightnessHelper() }
    }

    interface OnBrightnessListener {
        fun onUpdate()
    }

    /**
     * A HashSet means adding the same listener twice still leaves one entry, so it is notified
     * once.
     */
    private val brightnessListener: HashSet<OnBrightnessListener> by lazy { hashSetOf() }

    private val mBrightnessObserver: ContentObserver

    init {
        mBrightnessObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean) {
                super.onChange(selfChange)
                try {
                    // Iterate over a snapshot so listeners may remove themselves during the callback
                    brightnessListener.toTypedArray().forEach {
                        // This skips a listener that an earlier listener removed during the same
                        // pass over the snapshot.
                        if (brightnessListener.contains(it)) {
                            it.onUpdate()
                        }
                    }
                } catch (e: Settings.SettingNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun clearBrightness() {
        brightnessListener.clear()
        App.instance.contentResolver.unregisterContentObserver(mBrightnessObserver)
    }

    fun registerContentObserver() {
        // Unregistering first means repeated calls replace the registration rather than add
        // another.
        App.instance.contentResolver.unregisterContentObserver(mBrightnessObserver)
        App.instance.contentResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            true,
            mBrightnessObserver)
    }

    fun removeListener(listener: OnBrightnessListener?) {
        listener?.let {
            brightnessListener.remove(it)
        }
        // This check runs even when the argument is null, so removeListener(null) with no
        // listeners also stops observation.
        if (brightnessListener.isEmpty()) {
            App.instance.contentResolver.unregisterContentObserver(mBrightnessObserver)
        }
    }

    fun setListener(listener: OnBrightnessListener?) {
        listener?.let {
            brightnessListener.add(it)
        }
    }
}
