package com.calnotia.chargingshow.ui.setting.dialog

import android.os.Bundle
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.databinding.DialogSuccessBinding
import delegate.ViewBindingDelegate
import ext.show

class SpecialSuccessDialog : BaseDialogFragment() {

    private val binding by ViewBindingDelegate(DialogSuccessBinding::class.java, this)
    private val title: String by lazy { arguments?.getString("TITLE_INFO") ?: "" }
    private val subtitle: String by lazy { arguments?.getString("SUBTITLE_INFO") ?: "" }

    var callback: (() -> Unit)? = null

    override fun initView(savedInstanceState: Bundle?) {
        binding.confirmText.text = title
        // This cannot be cancelled, so mOKtv is the only way to close it and run callback.
        setCancelable(false)
        binding.mOKtv.setOnClickListener {
            callback?.invoke()
            dismiss()
        }

        // mOKtv appears only after 2000 ms, so the dialog cannot be closed during that delay.
        binding.mOKtv.postDelayed({
            binding.mOKtv.show()
        }, 2000)
    }

    override fun createView() = binding.root

    companion object
}
