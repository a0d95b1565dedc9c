/*
 * Shows a success dialog with the TITLE_INFO argument as its text, which back presses and outside
 * taps cannot close. Tapping titleText runs the callback and dismisses it.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.os.Bundle
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.databinding.DialogSuccessBinding
import com.calnotia.chargingshow.ext.visible
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class SpecialSuccessDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogSuccessBinding::class.java, this)
    private val title: String by lazy { arguments?.getString("TITLE_INFO") ?: "" }
    private val subtitle: String by lazy { arguments?.getString("SUBTITLE_INFO") ?: "" }

    var callback: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.confirmText.text = title
        setCancelable(false)
        binding.titleText.setOnClickListener {
            callback?.invoke()
            dismiss()
        }

        // Reveals titleText 2000 ms after setup; because the dialog is not cancelable, a tap on
        // that view is how it closes here.
        binding.titleText.postDelayed({
            binding.titleText.visible()
        }, 2000)
    }

    override fun createView() = binding.root

    companion object
}
