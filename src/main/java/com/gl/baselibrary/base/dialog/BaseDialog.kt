/*
 * Base dialog that uses a library style by default and gives subclasses two hooks: initView when
 * the dialog is created and adjustView each time it starts. Its show method picks a system window
 * type when there is no Activity context, and swallows exceptions from showing.
 */
package com.gl.baselibrary.base.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.WindowManager
import com.gl.baselibrary.R

abstract class BaseDialog : Dialog {

    constructor(context: Context) : this(context, R.style.base_dialog_style)

    constructor(context: Context, styleResId: Int) : super(context, styleResId)

    constructor(context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener) : super(context, cancelable, cancelListener)

    open fun adjustView() {}

    abstract fun initView()
    /**
     * onCreate runs once, before the first onStart, so initView always runs before the first
     * adjustView call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()
        adjustView()
    }

    override fun show() {
        val context = getContext()
        // Unwraps one ContextThemeWrapper layer, so a themed wrapper around an Activity still
        // counts as an Activity here.
        val baseContext = if (context is ContextThemeWrapper) context.baseContext else context
        // Not shown from an Activity: use a system window type
        if (baseContext !is Activity) {
            window?.setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG)
        }
        // Exceptions from super.show are only printed, so callers get no sign that the dialog
        // failed to appear.
        try {
            super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
