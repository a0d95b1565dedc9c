/*
 * Shows a one-message dialog whose texts come from a CommonSingleTipsData stored under the
 * "SHOW_INFO_DATA" argument. The cancel button only dismisses. The confirm button goes through
 * DebouncedClickListener, which runs confirmCallback and then dismisses. The caller sets
 * confirmCallback before the confirm click.
 */
package com.calnotia.chargingshow.widget.dialog

import android.os.Bundle
import android.widget.LinearLayout
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.databinding.DialogCommonSingleTipsBinding
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.calnotia.chargingshow.ext.gone

class CommonSingleTipsDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogCommonSingleTipsBinding::class.java, this)

    /**
     * Read once, on first access. It is null when the arguments are absent, and the texts then
     * stay as the layout defines them.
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
            if (data.cancelStr.isNullOrEmpty()) binding.bottomLayout.mBackBtn.gone()
            binding.textSecond.text = data.title
            binding.textFirst.text = data.subTitle

            binding.bottomLayout.let { btn ->
                btn.mBackBtn.text = data.cancelStr
                btn.mSetBtn.text = data.confirmStr
            }
        }

        binding.bottomLayout.mBackBtn.setOnClickListener { onCancelClick() }
        binding.bottomLayout.mSetBtn.let {
            it.setOnClickListener(DebouncedClickListener(it, 1000L, this))
        }
    }

    private fun onCancelClick() {
        dismiss()
    }

    companion object
}
