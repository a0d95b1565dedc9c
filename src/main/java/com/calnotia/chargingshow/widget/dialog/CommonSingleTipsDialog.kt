package com.calnotia.chargingshow.widget.dialog

import android.os.Bundle
import android.widget.LinearLayout
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.databinding.DialogCommonSingleTipsBinding
import viewbinding.ViewBindingDelegate
import viewext.gone

class CommonSingleTipsDialog : BaseDialogFragment() {

    private val binding by ViewBindingDelegate(DialogCommonSingleTipsBinding::class.java, this)

    /**
     * Read once from the "SHOW_INFO_DATA" argument. If it is absent, this is null and the layout's
     * own texts stay.
     */
    private val infoData by lazy {
        arguments?.getParcelable<CommonSingleTipsData>("SHOW_INFO_DATA")
    }

    @JvmField
    var confirmCallback: (() -> Unit)? = null

    override fun createView(): LinearLayout {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        infoData?.let { data ->
            if (data.cancelStr.isNullOrEmpty()) binding.mBottomLl.mBackBtn.gone()
            binding.textSecond.text = data.title
            binding.textFirst.text = data.subTitle

            binding.mBottomLl.let { btn ->
                btn.mBackBtn.text = data.cancelStr
                btn.mConfirmBtn.text = data.confirmStr
            }
        }

        binding.mBottomLl.mBackBtn.setOnClickListener { onCancelClick() }
        binding.mBottomLl.mConfirmBtn.let {
            // Confirm runs confirmCallback and then dismisses. Taps within 1000 ms of the last
            // accepted tap are dropped.
            it.setOnClickListener(DebouncedClickListener(it, 1000L, this))
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    companion object
}
