package com.calnotia.chargingshow.ui.permissionsettings

import androidx.fragment.app.FragmentActivity
import unnamed.ActivityManager

// Reopens the permission dialog on top of the current activity
object ShowDialogAction : () -> Unit {

    /**
     * The current activity must be a FragmentActivity; otherwise the cast throws
     * ClassCastException.
     */
    private fun showDialog() {
        PermissionSettingDialog().show((ActivityManager.INSTANCE.currentActivity() as FragmentActivity).supportFragmentManager, "dialog")
    }

    override fun invoke() {
        showDialog()
    }
}
