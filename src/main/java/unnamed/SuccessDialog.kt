/*
 * Shows a non-cancellable success message with a title, an optional subtitle and optional button
 * text, plus a native ad for eligible users. The confirm button becomes visible after two seconds,
 * runs the callback set through setOnConfirmListener and then dismisses the dialog.
 */
package unnamed

import android.app.Activity
import com.calnotia.chargingshow.databinding.DialogSuccessBinding

/**
 * 操作成功的提示dialog
 */
class SuccessDialog(
    activity: Activity,
    private val title: String,
    private val subTitle: String,
    private val buttonText: String? = null
) : BaseDialog(activity) {
    private val binding by ViewBindingDelegate(DialogSuccessBinding::class.java)

    private var onConfirm: (() -> Unit)? = null

    override fun initAd() {
        // sVip 不展示广告
        if (!UserSessionHelper.instance.isSVip() && !AppPreferences.isUserReviewMode()) {
            binding.mBigNativeContainer.root.let {
                NativeAdHelper.showNativeAd(it, false)
            }
        }
    }

    override fun initView() {
        binding.run {
            mTitleTv.text = title
            mSubTitleTv.text = subTitle
        }
        setCanceledOnTouchOutside(false)
        // With touch-outside and back both disabled, the confirm button is the only way to close
        // the dialog.
        setCancelable(false)

        if (subTitle.isEmpty()) {
            binding.mSubTitleTv.setGone()
        }

        // A null or empty buttonText keeps the layout's own label.
        if (!buttonText.isNullOrEmpty()) {
            binding.mOKtv.text = buttonText
        }

        binding.mOKtv.setOnClickListener {
            onConfirm?.invoke()
            dismiss()
        }

        binding.mOKtv.postDelayed({
            binding.mOKtv.setVisible()
        }, 2000)
    }

    fun setOnConfirmListener(action: () -> Unit) {
        onConfirm = action
    }
}
