/*
 * Shows a success message that cannot be cancelled, with a title, an optional subtitle and an
 * optional button label taken from the constructor. The button runs the action given to
 * setConfirmAction, if there is one, and then dismisses. It is made visible two seconds after
 * initView runs, so the action must be set before the button is tapped.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.app.Activity
import android.view.View
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogSuccessBinding
import com.calnotia.chargingshow.ext.visible

/**
 * @Description: 成功 Dialog
 */
class SuccessDialog(
    val activity: Activity,
    private val title: String,
    private val subTitle: String? = null,
    private val btnText: String? = null,
) : BaseDialog(activity, R.style.dialog_daily_sign) {

    private val binding: DialogSuccessBinding by DialogViewBinding(DialogSuccessBinding::class.java)
    /**
     * This stays null if setConfirmAction is never called, and the button then only dismisses.
     */
    private var mConfirmAction: (() -> Unit)? = null

    override fun initView() {
        binding.confirmText.text = title

        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // A null or empty subtitle leaves messageText with the visibility the layout gives it.
        if (!subTitle.isNullOrEmpty()) {
            binding.messageText.text = subTitle
            binding.messageText.visibility = View.VISIBLE
        }
        if (!btnText.isNullOrEmpty()) {
            binding.titleText.text = btnText
        }
        binding.titleText.setOnClickListener {
            mConfirmAction?.invoke()
            dismiss()
        }
        binding.titleText.postDelayed({
            binding.titleText.visible()
        }, 2000)
    }

    // 暴露一个方法用于设置确定按钮的操作
    fun setConfirmAction(action: () -> Unit) {
        mConfirmAction = action
    }

    override fun adjustView() {
    }
}
