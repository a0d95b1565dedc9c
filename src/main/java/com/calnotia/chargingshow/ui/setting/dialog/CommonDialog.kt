/*
 * Shows a bottom sheet with a title, body, action button and optional cancel button, all read from
 * the argument bundle that newInstance builds. Callers set actionCallback (directly or through
 * setActionListener) and dismissCallback before showing it. The action button runs actionCallback
 * and then dismisses, while the cancel button only dismisses. Both paths end in onDismiss, which
 * fires dismissCallback.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.databinding.DialogCommonBinding
import com.calnotia.chargingshow.ext.gone
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class CommonDialog : BaseBottomSheetDialogFragment() {

    private val binding by FragmentViewBinding(DialogCommonBinding::class.java, this)
    private val title: String? by lazy { arguments?.getString("PARAM_TITLE", "") }
    private val content: String? by lazy { arguments?.getString("PARAM_CONTENT", "") }
    private val actionText: String? by lazy { arguments?.getString("PARAM_ACTION_TEXT", "") }
    private val cancelText: String? by lazy { arguments?.getString("PARAM_CANCEL_TEXT", "") }
    /**
     * getInt yields 0 when PARAM_DRAWABLE was never put (newInstance given a null drawableRes),
     * and null only when there are no arguments at all.
     */
    private val drawableRes: Int? by lazy { arguments?.getInt("PARAM_DRAWABLE") }

    var actionCallback: (() -> Unit)? = null

    var dismissCallback: (() -> Unit)? = null

    override fun createContentView() = binding.root

    override fun initData() {
        binding.frameSecond.setOnClickListener { dismiss() }
        // The action runs before dismiss, so for this button dismissCallback fires after
        // actionCallback.
        binding.frameFirst.setOnClickListener {
            actionCallback?.invoke()
            dismiss()
        }
    }

    override fun initViews() {
        binding.textFourth.text = title
        binding.textThird.text = content
        binding.textFirst.text = actionText

        // An empty cancelText, as in newInstance(..., cancelText = "", ...), hides the cancel
        // frame and leaves the sheet with a single button.
        if (cancelText == "") {
            binding.frameSecond.gone()
        } else {
            binding.textSecond.text = cancelText
        }

        binding.textFirst.isSelected = true
        binding.textSecond.isSelected = true

        // 0 means no icon was supplied. Otherwise the drawable gets its intrinsic bounds, which
        // setCompoundDrawables needs, and is placed left of the action text.
        if (drawableRes == 0) return
        var drawable = drawableRes?.let { ContextCompat.getDrawable(requireContext(), it) }
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        binding.textFirst.setCompoundDrawables(drawable, null, null, null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    fun setActionListener(action: () -> Unit) {
        actionCallback = action
    }

    companion object {
        fun newInstance(
            title: String,
            content: String,
            actionText: String,
            cancelText: String,
            drawableRes: Int?
        ): CommonDialog {
            val bundle = Bundle().apply {
                putString("PARAM_TITLE", title)
                putString("PARAM_CONTENT", content)
                putString("PARAM_ACTION_TEXT", actionText)
                putString("PARAM_CANCEL_TEXT", cancelText)
                drawableRes?.let { putInt("PARAM_DRAWABLE", it) }
            }

            return CommonDialog().apply { arguments = bundle }
        }
    }
}
