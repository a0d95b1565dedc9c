/*
 * Top-level toast helpers that fill in default layout, gravity and offset values and forward to
 * ToastUtil.showToast, which does the actual display.
 */
package com.gl.baselibrary.ext

import android.view.Gravity
import android.widget.Toast

import com.gl.baselibrary.R
import com.gl.baselibrary.utils.DeviceUtils

/**
 * The offset default is evaluated on every call: with a 1080 px wide screen it becomes 1080 / 4 =
 * 270, used as the vertical offset from the bottom.
 */
fun toast(
    content: String, duration: Int = Toast.LENGTH_SHORT,
    layout: Int = R.layout.layout_toast, gravity: Int = Gravity.BOTTOM,
    offset: Int = DeviceUtils.getScreenWidth() / 4
) {
    ToastUtil.showToast(content, duration, layout, gravity, offset)
}

/**
 * Shorthand for "text".toast(); only the duration can be changed, and every other argument keeps
 * its default.
 */
fun String.toast(duration: Int = Toast.LENGTH_SHORT) = toast(this, duration)
