/*
 * Shows a cancelable tips dialog that closes on an outside tap, a back press or the icon. The
 * confirm button first runs the callback set through setConfirmListener and then dismisses, and it
 * is the only path here that invokes the callback.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.os.Bundle
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.databinding.DialogFreeTipsBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class FreeTipsDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogFreeTipsBinding::class.java, this)

    var callback: (() -> Unit)? = null

    override fun createView() = binding.root

    override fun initView(savedInstanceState: Bundle?) {
        requireDialog().setCanceledOnTouchOutside(true)
        requireDialog().setCancelable(true)

        binding.iconView.setOnClickListener { dismiss() }
        binding.confirmButton.setOnClickListener {
            callback?.invoke()
            dismiss()
        }
    }

    fun setConfirmListener(callback: () -> Unit) {
        this.callback = callback
    }
}
