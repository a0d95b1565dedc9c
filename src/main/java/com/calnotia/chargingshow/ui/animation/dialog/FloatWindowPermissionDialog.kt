/*
 * Shows a centred dialog asking for the floating-window permission that cannot be dismissed with
 * the back key or by an outside touch. Only the icon closes it. Tapping the title runs the confirm
 * callback given through `setConfirmCallback`, and the dialog stays open unless that callback
 * closes it.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogFloatWindowPermissionBinding
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class FloatWindowPermissionDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogFloatWindowPermissionBinding::class.java, this)

    override fun onBeforeCreateView() {
        super.onBeforeCreateView()
        // Together with the next line this blocks the back key and outside touches, so the icon is
        // the only way out.
        isCancelable = false
        requireDialog().setCanceledOnTouchOutside(false)
        requireDialog().window?.decorView?.setPadding(0, 0, 0, 0)
        // The width is 85% of the screen, so a 1080 px wide screen gives a 918 px dialog.
        requireDialog().window?.setLayout((DeviceUtils.getScreenWidth() * 0.85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        requireDialog().window?.setWindowAnimations(R.style.centerWindowAnimation)
        // Replaces the window's own background with a transparent one, so only the layout's
        // drawing shows.
        requireDialog().window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.iconView.setOnClickListener(::onCancelClick)
        binding.titleText.setOnClickListener(::onConfirmClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // Does nothing if no callback was set.
        confirmCallback?.invoke()
    }

    private var confirmCallback: (() -> Unit)? = null

    /**
     * Returns the dialog itself so it can be chained after `create()`.
     */
    fun setConfirmCallback(callback: () -> Unit): FloatWindowPermissionDialog {
        confirmCallback = callback
        return this
    }

    companion object {

        fun create(): FloatWindowPermissionDialog {
            return FloatWindowPermissionDialog()
        }

        fun newInstance(): FloatWindowPermissionDialog = create()
    }
}
