/*
 * Sets the given view's progress to the fraction of the day that has elapsed. It then registers a
 * new group.TimeChangedReceiver for minute ticks, time zone changes and clock changes.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import util.TimeProvider

class TimeReceiverRegistrar(
    private val view: MyLottieAnimationView,
    private val group: JsonAnimViewGroup,
) : () -> Unit {
    override fun invoke() {
        // fraction of the day that has passed
        val progress = TimeProvider.minuteOfDay().toFloat() / 1440.toFloat()
        // For example, minute 720 gives 720 / 1440 = 0.5, which places the view halfway through
        // its animation.
        view.progress = progress * 100 / 100

        val timeChangeReceiver = IntentFilter()
        timeChangeReceiver.addAction(Intent.ACTION_TIME_TICK)
        timeChangeReceiver.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        timeChangeReceiver.addAction(Intent.ACTION_TIME_CHANGED)

        // The new receiver is stored on the group before registration, so group.timeReceiver holds
        // the registered instance.
        group.timeReceiver = group.TimeChangedReceiver()

        // Registered on the group's context as exported; ACTION_TIME_TICK is broadcast once a
        // minute.
        ContextCompat.registerReceiver(
            group.context,
            group.timeReceiver,
            timeChangeReceiver,
            ContextCompat.RECEIVER_EXPORTED
        )
    }
}
