/*
 * Presents a fixed-width dialog that shows the price passed under the SKU_PRICE argument and
 * offers three actions: textView2 runs the dismissAction callback, imageView2 opens
 * VipDetailActivity and closes the dialog, and imageView just closes it. It also closes itself
 * whenever the shared store ViewModel's purchaseVerifyLiveData emits.
 */
package com.calnotia.chargingshow.ui.store.dialog

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogNoAdShopBinding
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity

import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class StoreNoAdDialogFragment: BaseDialogFragment() {
    private val binding by FragmentViewBinding(DialogNoAdShopBinding::class.java, this)

    // Use lazy delegate for skuPrice
    private val skuPrice by lazy { arguments?.getString("SKU_PRICE") }

    // Callback for when the confirm button is clicked
    private var dismissAction: (() -> Unit)? = null

    override fun onBeforeCreateView() {
        requireDialog().setCanceledOnTouchOutside(false)
        val window = requireDialog().window
        window?.decorView?.setPadding(0, 0, 0, 0)
        // The window is 82% of the screen width, so a 1080 px screen gives 885.6, truncated to
        // 885.
        window?.setLayout((DeviceUtils.getScreenWidth() * 0.82).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setWindowAnimations(R.style.AnimationFadeDialog)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Set price text
        binding.textView.text = skuPrice

        // Set up listeners
        binding.textView2.setOnClickListener {
            // Only the callback runs here, so the dialog stays open unless the callback closes it.
            dismissAction?.invoke()
        }
        binding.imageView2.setOnClickListener {
            val context = requireContext()
            context.startActivity(Intent(context, VipDetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
            dismiss()
        }
        binding.imageView.setOnClickListener {
            dismiss()
        }

        // Dismiss once a purchase has been verified
        StoreHelper.instance.getViewModel().purchaseVerifyLiveData.observe(viewLifecycleOwner) {
            // Any emission closes the dialog whatever its value, and the observer is tied to
            // viewLifecycleOwner, so it is removed along with the view.
            dismiss()
        }
    }

    companion object
}
