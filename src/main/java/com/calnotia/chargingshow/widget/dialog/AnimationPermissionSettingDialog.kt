/*
 * Shows a dialog with the given percentage as text and on a progress bar, plus two buttons that
 * lead the user to permission setup. The positive button starts PermissionHelperActivity and
 * dismisses without calling the dismiss callback. The negative button dismisses and then invokes
 * the callback set through setDismissCallback, if there is one.
 */
package com.calnotia.chargingshow.widget.dialog

import android.content.Context
import android.content.Intent

import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.LayoutAnimationSettingDialogBinding
import com.calnotia.chargingshow.ui.help.activity.PermissionHelperActivity

/**
 *@Description 动画权限设置引导弹窗
 */
class AnimationPermissionSettingDialog(
    context: Context,
    val progress: Int
) : BaseDialog(context, R.style.dialog_daily_sign) {
    private val binding by DialogViewBinding(LayoutAnimationSettingDialogBinding::class.java)

    private var mDismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        this.mDismissCallback = callback
    }

    override fun initView() = binding.run {
        percentText.text = "$progress%"
        progressBar.progress = progress
        initListener()
    }

    private fun initListener() = binding.run {
        positiveButton.setOnClickListener {
            context.apply {
                val intent = Intent(this, PermissionHelperActivity::class.java)
                // NEW_TASK lets startActivity work when the dialog's context is not an Activity.
                // CLEAR_TOP clears any activities above an existing helper instance.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                this.startActivity(intent)
            }
            dismiss()
        }
        negativeButton.setOnClickListener {
            dismiss()
            mDismissCallback?.invoke()
        }
    }
}
