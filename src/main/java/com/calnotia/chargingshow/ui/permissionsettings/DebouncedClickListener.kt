/*
 * Handles a click by posting page 1 to the dialog's shared switchPageEvent, clearing isShowDialog
 * and dismissing the dialog. The last click time is stored on the wrapped view, not on the clicked
 * one.
 */
package com.calnotia.chargingshow.ui.permissionsettings

import android.view.View
import android.widget.Checkable
import unnamed.getLastClickTime
import unnamed.setLastClickTime

// Ignores repeated clicks within the interval unless the view is checkable
class DebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val dialog: PermissionSettingDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: with interval 500, a click exactly 500 ms after the stored time is
        // still dropped.
        if (currentTime - view.getLastClickTime() > interval || view is Checkable) {
            view.setLastClickTime(currentTime)

            dialog.mShareViewModel.switchPageEvent.postValue(1)
            dialog.isShowDialog = false
            dialog.dismiss()
        }
    }
}
