/*
 * Shows toasts through a single shared Toast slot, so a new message replaces the one still on
 * screen instead of queuing behind it. Each call cancels the previous toast, then builds a new one
 * from the application context. On API 30 and above it uses a plain text toast. Below API 30 it
 * inflates the given layout, sets the text, gravity and offset, and uses that view as the toast's
 * content.
 */
package com.gl.baselibrary.ext

import android.os.Build
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.gl.baselibrary.base.application.BaseApplication

/**
 * 统一的toast工具
 */
object ToastUtil {

    /**
     * Keeps only the most recently shown toast, so that the next call can cancel it; it is not
     * synchronized and is meant for calls on the main thread.
     */
    private var mToast: Toast? = null

    fun showToast(
        content: String, toastDuration: Int, layout: Int,
        gravity: Int, offset: Int
    ) {
        // On API 30+ the platform no longer shows custom toast views from the background and
        // ignores gravity on text toasts, so layout, gravity and offset are not used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mToast?.cancel()
            mToast =
                Toast.makeText(BaseApplication.baseInstance.applicationContext, content, toastDuration)
            mToast?.show()
        } else {
            mToast?.cancel()
            mToast = Toast(BaseApplication.baseInstance.applicationContext)
            // The root of the inflated layout must be a TextView; any other root type makes this
            // cast throw ClassCastException.
            val toastView =
                LayoutInflater.from(BaseApplication.baseInstance.applicationContext)
                    .inflate(layout, null) as TextView
            mToast?.run {
                duration = toastDuration
                // x is fixed at 0 and offset is the y distance from the gravity edge, e.g. 270 px
                // above the bottom.
                setGravity(gravity, 0, offset)
                toastView.text = content
                view = toastView
                show()
            }
        }
    }

}
