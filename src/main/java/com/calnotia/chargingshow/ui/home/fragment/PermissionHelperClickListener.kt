/*
 * Throttles clicks on a view and, when a click passes, starts PermissionHelperActivity from the
 * fragment's activity.
 */
package com.calnotia.chargingshow.ui.home.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime
import com.calnotia.chargingshow.ui.help.activity.PermissionHelperActivity

/**
 * Opens the permission helper, ignoring repeated clicks within [interval] milliseconds.
 */
class PermissionHelperClickListener(private val view: View, private val interval: Long, private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastTime: Long = view.getLastClickTime()
        // The stored time is read from the constructor's view rather than the clicked v, and
        // Checkable views always pass the check.
        if (currentTime - lastTime > interval || view is Checkable) {
            view.setLastClickTime(currentTime)
            // requireActivity throws if the fragment is not attached to an activity when the click
            // happens.
            val context: Context = fragment.requireActivity()
            val intent = Intent(context, PermissionHelperActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }
}
