package com.calnotia.chargingshow.ui.permissionsettings

import androidx.fragment.app.FragmentActivity
import com.gl.baselibrary.base.manager.ActivityManager

// Reopens the permission dialog on top of the current activity
object ShowDialogAction : () -> Unit {

    /**
     * The current activity must be a FragmentActivity; otherwise the cast throws
     * ClassCastException.
     */
    private fun showDialog() {
        PermissionSettingDialog().show((ActivityManager.getTopActivity() as FragmentActivity).supportFragmentManager, "dialog")
    }

    override fun invoke() {
        showDialog()
    }
}
