/*
 * Keeps a set of time listeners and one TimeChangedReceiver for clock tick, time-zone and time-set
 * broadcasts. initTimeChangeReceiver registers the receiver, and setListener only adds to the set.
 * Whatever calls updateTime reaches every listener still present. Removing the last listener, or
 * calling clearWithTime, unregisters the receiver.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.broadcast.TimeChangedReceiver
import kotlin.LazyThreadSafetyMode

class UpdateWithTimeManager {

    companion object {
        val instance: UpdateWithTimeManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UpdateWithTimeManager() }
    }

    interface OnTimeUpdateListener {
        fun onTimeUpdate()
    }

    private val timeListener:HashSet<OnTimeUpdateListener> by lazy { hashSetOf() }

    private var mTimeChangedReceiver: TimeChangedReceiver? = null

    fun clearWithTime() {
        timeListener.clear()
        try {
            // Unregistering a receiver that is not registered throws, so the exception is
            // swallowed here.
            App.instance.unregisterReceiver(mTimeChangedReceiver)
        } catch (ignored: Exception) {
        }
    }

    fun initTimeChangeReceiver() {
        // The receiver is created once and reused, so later unregister calls target the same
        // object.
        if (mTimeChangedReceiver == null) mTimeChangedReceiver = TimeChangedReceiver()
        val timeFilter = IntentFilter()
        timeFilter.addAction(Intent.ACTION_TIME_TICK)
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED)
        try {
            // Unregistering before registering keeps repeated initialisation from adding a second
            // registration.
            App.instance.unregisterReceiver(mTimeChangedReceiver)
        } catch (ignored: Exception) {
        }
        try {
            ContextCompat.registerReceiver(App.instance, mTimeChangedReceiver, timeFilter, ContextCompat.RECEIVER_EXPORTED)
        } catch (ignored: Exception) {
        }
    }

    fun removeListener(listener: OnTimeUpdateListener?) {
        listener?.let {
            timeListener.remove(it)
            // The emptiness check runs only when a non-null listener is passed.
            if (timeListener.isEmpty()) {
                try {
                    App.instance.unregisterReceiver(mTimeChangedReceiver)
                } catch (ignored: Exception) {
                }
            }
        }
    }

    fun setListener(listener: OnTimeUpdateListener?) {
        listener?.let {
            timeListener.add(it)
        }
    }

    fun updateTime() {
        // Iterating a copy lets a listener remove itself, and the contains check skips any
        // listener removed earlier in the pass.
        timeListener.toTypedArray().forEach {
            if (timeListener.contains(it)) {
                it.onTimeUpdate()
            }
        }
    }
}
