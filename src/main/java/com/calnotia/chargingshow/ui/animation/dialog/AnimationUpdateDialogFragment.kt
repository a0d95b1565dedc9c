/*
 * Shows a centred dialog that offers to update or re-download one animation's resource package,
 * then shows download progress and the result. The factory `create` packs the bean and two flags
 * into the arguments, and lazy properties read them back. `initView` fills in the opening title
 * and message. Tapping the message starts the download through `DownLoadManager`. Progress,
 * success and failure then arrive as shared LiveData events that `initListener` filters by
 * animation id. The selected state of the message view decides whether a later tap dismisses the
 * dialog or retries the download.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.DialogUpdateAnimationBinding
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.animation.manager.DownloadType
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class AnimationUpdateDialogFragment : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogUpdateAnimationBinding::class.java, this)

    /**
     * Read lazily from the bundle that `create` fills in. It is null when there are no arguments,
     * and then `startDownload` only switches the views and requests nothing.
     */
    private val animationInfo by lazy { arguments?.getParcelable<AnimationInfoBean>("PARAM_INFO") }

    /**
     * Both flags are nullable Booleans that are only ever compared with `== true`, so a missing
     * flag counts as false.
     */
    private val previewFlag by lazy { arguments?.getBoolean("PARAM_PREVIEW") }

    private val redownloadFlag by lazy { arguments?.getBoolean("PARAM_REDOWNLOAD") }

    override fun onBeforeCreateView() {
        requireDialog().setCanceledOnTouchOutside(false)
        requireDialog().window?.decorView?.setPadding(0, 0, 0, 0)
        // The width is 75% of the screen, so a 1080 px wide screen gives an 810 px dialog, and the
        // height follows the content.
        requireDialog().window?.setLayout((DeviceUtils.getScreenWidth() * 0.75).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        requireDialog().window?.setWindowAnimations(R.style.centerWindowAnimation)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindPreview()
        bindClickListeners()
    }

    override fun initListener() {
        val sharedViewModel = SharedHelper.instance

        // Every download reports through the one shared instance, so the id check keeps other
        // animations' progress off this bar.
        sharedViewModel.downloadProgressEvent.observe(viewLifecycleOwner) {
            if (it.downloadRsId == animationInfo?.animationId) {
                binding.progressBar.progress = it.progress
            }
        }

        // After a success the message is marked selected, so the next tap on it dismisses the
        // dialog instead of downloading again, and the "later" action is hidden.
        sharedViewModel.downLoadSuccess.observe(viewLifecycleOwner) {
            if (it == animationInfo?.animationId) {
                binding.progressBar.inVisible()

                binding.titleText.text = if (redownloadFlag == true) {
                    getString(R.string.dialog_update_animation_redownload_done_text)
                } else {
                    getString(R.string.dialog_update_animation_update_done_text)
                }
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimaryBlack))
                binding.messageText.text = getString(R.string.dialog_update_done_later)
                binding.messageText.isSelected = true
                binding.spacer.visible()
                binding.messageText.visible()
                binding.actionText.gone()

                // The caller's callback runs only in preview mode and only after a successful
                // download.
                if (previewFlag == true) {
                    onUpdateCallback?.invoke()
                }
            }
        }

        // After a failure the message is left unselected, so tapping it calls `startDownload`
        // again, while the action text stays available to dismiss.
        sharedViewModel.downLoadFail.observe(viewLifecycleOwner) {
            if (it == animationInfo?.animationId) {
                binding.progressBar.inVisible()

                binding.titleText.text = if (redownloadFlag == true) {
                    getString(R.string.dialog_update_animation_redownload_cancel_text)
                } else {
                    getString(R.string.dialog_update_animation_update_cancel_text)
                }
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimaryBlack))
                binding.messageText.text = getString(R.string.dialog_update_fail_retry)
                binding.messageText.isSelected = false
                binding.spacer.gone()
                binding.messageText.visible()
                binding.actionText.visible()
            }
        }
    }

    private fun bindClickListeners() {
        binding.messageText.setOnClickListener(::onUpdateClick)
        binding.actionText.setOnClickListener(::onLaterClick)
        binding.iconImage.setOnClickListener(::onCloseClick)
    }

    /**
     * The message view's selected state works as the mode switch, and only the success observer
     * sets it.
     */
    private fun onUpdateClick(view: View) {
        if (view.isSelected) {
            dismiss()
        } else {
            startDownload()
        }
    }

    private fun onLaterClick(view: View) {
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun bindPreview() {
        animationInfo?.previewImg?.let {
            binding.avatarImage.loadImage(it, R.drawable.place_holder_charging_animation)
        }

        binding.titleText.text = if (redownloadFlag == true) {
            getString(R.string.dialog_update_animation_redownload_title)
        } else {
            getString(R.string.dialog_update_animation_update_title)
        }
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimaryBlack))

        val message = if (redownloadFlag == true) {
            R.string.dialog_update_animation_redownload_message
        } else {
            R.string.dialog_update_animation_update_message
        }
        binding.messageText.text = getString(message)
    }

    /**
     * The views move to the in-progress state first because the download is asynchronous and its
     * outcome comes back only through the observers in `initListener`.
     */
    private fun startDownload() {
        binding.titleText.text = if (redownloadFlag == true) {
            getString(R.string.dialog_update_animation_redownload_processing_text)
        } else {
            getString(R.string.dialog_update_animation_update_processing_text)
        }
        binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.purple_54B2FA))
        binding.messageText.gone()
        binding.actionText.gone()
        binding.spacer.gone()
        binding.progressBar.visible()

        // A request is made only when both the address and the id are present; otherwise the
        // dialog stays in the progress state.
        animationInfo?.address?.let { address ->
            animationInfo?.animationId?.let { animationId ->
                // Download resource type derived from the animation's content type
                val resourceType = if (animationInfo?.contentType == 0) DownloadType.isHtml else DownloadType.isChargingAnima
                DownLoadManager.downloadResourcePackage(
                    url = address,
                    downloadRsId = animationId,
                    downloadType = resourceType,
                    hasEncryption = animationInfo?.hasEncryption ?: false,
                )
            }
        }
    }

    /**
     * This is a plain in-memory field that is set through `onUpdate` and is not part of the
     * arguments bundle.
     */
    private var onUpdateCallback: (() -> Unit)? = null

    var onUpdate: (() -> Unit)?
        get() = onUpdateCallback
        set(value) { onUpdateCallback = value }

    companion object {

        /**
         * Uses the same keys that the lazy properties read, and both flags default to false, which
         * gives the non-preview update texts.
         */
        fun create(
            info: AnimationInfoBean,
            preview: Boolean = false,
            redownload: Boolean = false
        ): AnimationUpdateDialogFragment {
            val args = Bundle().apply {
                putParcelable("PARAM_INFO", info)
                putBoolean("PARAM_PREVIEW", preview)
                putBoolean("PARAM_REDOWNLOAD", redownload)
            }
            return AnimationUpdateDialogFragment().apply {
                arguments = args
            }
        }
    }
}
