/*
 * Builds a tip dialog with a title, a subtitle, a confirm button and an optional cancel button.
 * Each button runs its caller-set action first and then dismisses. Actions must be set through
 * setConfirmAction and setCancelAction before the user taps; a button with no action only
 * dismisses. onCreate stretches the window to full width and wraps its height, with no decor
 * padding.
 */
package com.calnotia.chargingshow.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Checkable

import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogCommonTipsBinding
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime

class CommonTipsDialog(
    context: Context,
    private val title: String,
    private val subTitle: String,
    private val confirmStr: String,
    private val cancelStr: String?,
) : BaseDialog(context, R.style.dialog_daily_sign) {
    private val binding by DialogViewBinding(DialogCommonTipsBinding::class.java)

    internal var mConfirmAction: (() -> Unit)? = null

    private var mCancelAction: (() -> Unit)? = null

    override fun initView() {
        // A null or empty cancelStr hides the back button, which leaves only the confirm button.
        if (cancelStr.isNullOrEmpty()) {
            binding.bottomLayout.mBackBtn.gone()
        }
        binding.textSecond.text = title
        binding.textFirst.text = subTitle
        binding.bottomLayout.mBackBtn.text = cancelStr
        binding.bottomLayout.mSetBtn.text = confirmStr
        binding.bottomLayout.mBackBtn.setOnClickListener {
            mCancelAction?.invoke()
            dismiss()
        }
        val mSetBtn = binding.bottomLayout.mSetBtn
        // Ignore repeated clicks within 1 second
        mSetBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The last tap time is stored per view through the lastClickTime extension. A
            // Checkable button skips the one-second check, so every tap fires. For example, on a
            // plain button, taps at 0 ms and 800 ms run the action only once.
            if (currentTimeMillis - mSetBtn.lastClickTime > 1000L || mSetBtn is Checkable) {
                mSetBtn.lastClickTime = currentTimeMillis
                mConfirmAction?.invoke()
                dismiss()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setCancelAction(action: () -> Unit) {
        this.mCancelAction = action
    }

    fun setConfirmAction(action: () -> Unit) {
        this.mConfirmAction = action
    }
}
