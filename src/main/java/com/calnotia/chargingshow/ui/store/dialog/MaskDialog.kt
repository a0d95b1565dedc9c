/*
 * Shows a purchase's progress as a non-cancelable overlay driven by the PurchaseState LiveData
 * passed to the constructor. Each status change launches a coroutine that waits until the fragment
 * is resumed. It then sets which of the animated image, message text and confirm button are
 * visible, and which tip string is shown. Codes -1, 3, 4 and 5 close the dialog after a delay,
 * codes 0, 1 and 2 leave it open, and any other code changes nothing.
 */
package com.calnotia.chargingshow.ui.store.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope

import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.store.PurchaseState
import com.calnotia.chargingshow.databinding.DialogMaskBinding

import kotlinx.coroutines.delay

import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * 蒙层对话框，用于显示购买操作的状态
 *
 */
class MaskDialog(val purchaseStateData: UnPeekLiveData<PurchaseState>) : BaseDialogFragment() {
    private val binding by FragmentViewBinding(DialogMaskBinding::class.java, this)

    override fun onBeforeCreateView() {
        super.onBeforeCreateView()
        // Back presses are blocked through the fragment flag and outside taps through the dialog
        // itself, and onCreateView sets both again on the dialog.
        isCancelable = false
        requireDialog().setCanceledOnTouchOutside(false)
        requireDialog().window?.decorView?.setPadding(0, 0, 0, 0)
        // The window is 70% of the screen width, so a 1080 px screen gives 756 px, and its height
        // follows the content.
        requireDialog().window?.setLayout((DeviceUtils.getScreenWidth() * 0.7f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        requireDialog().window?.setWindowAnimations(R.style.AnimationFadeDialog)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        purchaseStateData.observe(viewLifecycleOwner) {
            // launchWhenResumed holds the block until the fragment is resumed, and because it runs
            // in lifecycleScope, a pending delay and dismiss are dropped if the fragment is
            // destroyed.
            lifecycleScope.launchWhenResumed {
                when (it.status) {
                    -1 -> {
                        delay(200L)
                        dismiss()
                    }
                    0 -> {
                        updateViewStates(isImageShow = true, isTextShow = false, isButtonShow = false)
                    }
                    1 -> {
                        updateViewStates(isImageShow = true, isTextShow = true, isButtonShow = false)
                        setTips(getString(R.string.shop_in_transaction))
                    }
                    2 -> {
                        updateViewStates(isImageShow = false, isTextShow = true, isButtonShow = true)
                        setTips(getString(R.string.shop_purchase_time_out))
                    }
                    5 -> {
                        updateViewStates(isImageShow = false, isTextShow = true, isButtonShow = false)
                        setTips(getString(R.string.shop_purchase_success))
                        delay(500L)
                        dismiss()
                    }
                    3 -> {
                        updateViewStates(isImageShow = false, isTextShow = true, isButtonShow = false)
                        setTips(getString(R.string.shop_purchase_server_error))
                        delay(2500L)
                        dismiss()
                    }
                    4 -> {
                        updateViewStates(isImageShow = false, isTextShow = true, isButtonShow = false)
                        setTips(getString(R.string.shop_purchase_validation_failed))
                        delay(2500L)
                        dismiss()
                    }
                }
            }
        }

    }

    /**
     * 设置提示文本
     * @param text 需要显示的文本
     */
    private fun setTips(text: String) {
        binding.messageText.text = text
    }

    /**
     * 更新视图显示状态
     * @param isImageShow 是否显示圆圈
     * @param isTextShow 是否显示文字
     * @param isButtonShow 是否显示重试按钮
     */
    private fun updateViewStates(isImageShow: Boolean, isTextShow: Boolean, isButtonShow: Boolean) {
        // Each view is written only when its current state differs from the requested one: an
        // invisible image (isInvisible true) with isImageShow true sets isInvisible to false.
        if ((binding.imageView.isInvisible) == isImageShow)
            binding.imageView.isInvisible = !isImageShow
        if (!binding.imageView.isInvisible)
            (binding.imageView.background as? AnimationDrawable)?.start()
        // Text and button use the same compare-then-set check, and isInvisible keeps hidden views
        // laid out, so the dialog keeps its size as they toggle.
        if ((binding.messageText.visibility == View.INVISIBLE) == isTextShow)
            binding.messageText.isInvisible = !isTextShow
        if ((binding.confirmButton.visibility == View.INVISIBLE) == isButtonShow)
            binding.confirmButton.isInvisible = !isButtonShow
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
