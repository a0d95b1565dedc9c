/*
 * Gates entry to MainActivity on the READ_PHONE_STATE permission, skipping the check entirely on
 * Android 10 (Q) and newer. Below Q, a granted permission goes straight to enterMain; otherwise
 * requestPermission asks through PermissionHelper, and a denial shows a TipsDialog. That dialog
 * either re-requests the permission or opens settings, depending on the denial kind. When a result
 * with request code 1025 returns, the permission is checked again and the dialog reappears in
 * settings mode if it is still missing.
 */
package com.calnotia.chargingshow.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity

import unnamed.PermissionCallback
import unnamed.PermissionHelper
import unnamed.TipsDialog

class SplashActivity : BaseActivity() {

    override fun init(savedInstanceState: Bundle?) {
        checkPermission()
    }

    private fun checkPermission() {
        // On Q and newer the permission is never asked for, so the app proceeds without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            enterMain()
            return
        }

        if (PermissionHelper.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
            enterMain()
        } else {
            requestPermission()
        }
    }

    private fun enterMain() {
        startActivity(Intent(this, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TOP starts MainActivity, and the finish call that follows
            // removes this screen, so Back does not return to it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        })
        finish()
    }

    private fun requestPermission() {
        PermissionHelper.with(this).run {
            permission(Manifest.permission.READ_PHONE_STATE)
            request(object : PermissionCallback {
                override fun onGranted(
                    permissions: MutableList<String>,
                    allGranted: Boolean
                ) {
                    enterMain()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    neverAsk: Boolean
                ) {
                    // The neverAsk flag becomes isFromSetting. Only a non-permanent denial
                    // re-requests from the dialog, so repeated denials loop through request and
                    // dialog until grant, exit or a permanent denial.
                    if (neverAsk) {
                        showTipsDialog(true, permissions)
                    } else {
                        showTipsDialog(false, permissions)
                    }
                }
            })
        }
    }

    private fun showTipsDialog(isFromSetting: Boolean, permissions: List<String>) {
        val dialog = TipsDialog(
            this,
            getString(R.string.common_request_permission),
            getString(R.string.common_request_read_phone_state),
            getString(R.string.common_confirm),
            getString(R.string.dialog_exit)
        ).apply {
            // Choosing exit just finishes the activity, leaving the app without reaching
            // MainActivity.
            setNegativeListener {
                finish()
            }
            setPositiveListener {
                if (isFromSetting) {
                    PermissionHelper.openSettings(this@SplashActivity, permissions)
                } else {
                    requestPermission()
                }
            }
        }
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code are left to the superclass only.
        if (requestCode == 1025) {
            if (PermissionHelper.isGranted(this, Manifest.permission.READ_PHONE_STATE)) {
                enterMain()
            } else {
                showTipsDialog(
                    true,
                    listOf(Manifest.permission.READ_PHONE_STATE)
                )
            }
        }
    }
}
