/*
 * Click listener for the tips dialog's confirm button. It ignores a click that comes within
 * interval ms of the last accepted click on target, then runs the dialog's confirmCallback and
 * dismisses the dialog.
 */
package com.calnotia.chargingshow.widget.dialog

import android.view.View
import android.widget.Checkable
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

class DebouncedClickListener(
    private val target: View,
    private val interval: Long,
    private val dialog: CommonSingleTipsDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Checkable views are never debounced
        if (now - target.getLastClickTime() > interval || target is Checkable) {
            target.setLastClickTime(now)
            dialog.confirmCallback?.invoke()
            dialog.dismiss()
        }
    }
}
