/*
 * Supplies app widgets with device data and change callbacks: the free-space percentage of the
 * data partition, a bitmap size bound taken from the screen, and two single-slot listeners. A
 * brightness ContentObserver and a TimeChangedReceiver are registered on demand. Each new
 * registration replaces the stored listener rather than adding to it. notifyBrightnessChange and
 * notifyTimeUpdate call whichever listener is stored at that moment, or do nothing when none is
 * set.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Environment
import android.os.Handler
import android.os.StatFs
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.broadcast.TimeChangedReceiver

object AppWidgetDataHelper {
    private var timeUpdate: (() -> Unit)? = null
    private var brightnessChange: (() -> Unit)? = null
    private var timeChangedReceiver: TimeChangedReceiver? = null

    /**
     * Handler() binds to the Looper of the thread that first initializes this object, so onChange
     * runs on that thread.
     */
    private val mBrightnessObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            try {
                notifyBrightnessChange()
            } catch (e: Settings.SettingNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Free bytes are turned into MiB by integer division, so any remainder under 1 MiB is dropped.
     */
    private fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return availableBlocks * blockSize / 1024 / 1024
    }

    private fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return totalBlocks * blockSize / 1024 / 1024
    }

    /**
     * Example: a 1080 by 2400 display gives 1080*2400*4*1.5 = 15,552,000. The first three factors
     * are multiplied as Int before the Double step.
     */
    fun getBitmapMaxSize(): Double {
        val metrics = App.instance.resources.displayMetrics
        return metrics.widthPixels * metrics.heightPixels * 4 * 1.5
    }

    /**
     * Both sizes are already truncated to whole MiB. For example, 2048 free of 8192 gives 25.0.
     */
    fun getSdUsableSpace(): Float {
        val available: Long = getAvailableInternalMemorySize()
        val total: Long = getTotalInternalMemorySize()
        return (available.toFloat() / total) * 100
    }

    fun notifyBrightnessChange() {
        brightnessChange?.invoke()
    }

    fun notifyTimeUpdate() {
        timeUpdate?.invoke()
    }

    /**
     * 注册屏幕观察者，亮度改变时通知数据更新
     */
    fun registerContentObserver(context: Context, listener: () -> Unit) {
        context.contentResolver?.unregisterContentObserver(mBrightnessObserver)
        // The true argument makes the observer also fire for URIs below the brightness setting.
        context.contentResolver?.registerContentObserver(
            Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
            true,
            mBrightnessObserver
        )
        // Each call replaces the earlier registration of the same observer. The observer reads the
        // listener only when a change arrives.
        brightnessChange = listener
    }

    /**
     * 注册时间监听器，时间改变时通知数据更新
     */
    fun setTimeUpdateListener(listener: () -> Unit) {
        // The filter covers the per-minute tick, a time zone switch and a manual clock change. It
        // is only used on the call that creates the receiver.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_TIME_CHANGED)

        // One TimeChangedReceiver is registered on the application context. Only the
        // newest listener is called.
        if (timeChangedReceiver == null) {
            timeChangedReceiver = TimeChangedReceiver()
            ContextCompat.registerReceiver(
                App.instance,
                timeChangedReceiver,
                filter,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
        timeUpdate = listener
    }
}
