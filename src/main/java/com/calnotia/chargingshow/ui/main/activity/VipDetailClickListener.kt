package com.calnotia.chargingshow.ui.main.activity

import android.content.Intent
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity

/**
 * A custom click listener to prevent rapid successive clicks on a view, commonly for
 * launching a new Activity.
 *
 * This class implements [View.OnClickListener] and intercepts click events to introduce a
 * minimum time interval between consecutive clicks. If a click is registered within this
 * interval, it is ignored, unless the view is [Checkable]. This is useful for preventing
 * accidental double-clicks that could lead to multiple activity launches.
 *
 * Upon a valid click, it updates the view's timestamp to the current system time and then
 * starts the [VipDetailActivity].
 *
 * @param view The [FrameLayout] that this listener is attached to.
 * @param time The minimum time interval (in milliseconds) required between two valid clicks.
 * @param activity The [MainActivity] context from which the new activity will be started.
 */
class VipDetailClickListener(
    private val view: View,
    private val time: Long,
    private val activity: MainActivity
) : View.OnClickListener {

    /**
     * The debounce timestamp is read from and written to view, the constructor argument, not the
     * clicked v.
     */
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // With time 500, a click 400 ms after the last accepted one is ignored, and one 600 ms
        // after goes through. A Checkable view skips the wait.
        if (currentTime - view.lastClickTime > time || view is Checkable) {
            view.lastClickTime = currentTime
            // Throws ClassCastException if view is not a FrameLayout.
            view as FrameLayout
            val intent = Intent(activity, VipDetailActivity::class.java)
            // CLEAR_TOP removes activities above an existing VipDetailActivity instead of stacking
            // another.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            activity.startActivity(intent)
        }
    }
}
