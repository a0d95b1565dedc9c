/*
 * Blocking privacy-consent dialog. Agreeing stores the consent in SpDataManager, runs the callback
 * given through setAgreeCallback and dismisses. Refusing reports a denied grant to UMConfigure and
 * ends the process. The body text is built from three string resources, and the middle one is made
 * a link that opens the privacy policy URL.
 */
package com.calnotia.chargingshow.widget.dialog

import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.DialogPrivacyPolicyBinding
import com.calnotia.chargingshow.ext.openUrl
import com.umeng.commonsdk.UMConfigure
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import kotlin.system.exitProcess

class PrivacyPolicyDialog : BaseDialogFragment() {

    private val binding by FragmentViewBinding(DialogPrivacyPolicyBinding::class.java, this)

    private var agreeCallback: (() -> Unit)? = null

    override fun onBeforeCreateView() {
        super.onBeforeCreateView()

        // Together these keep the dialog open until one of the two buttons is pressed, so touches
        // outside and the back key do nothing.
        requireDialog().setCanceledOnTouchOutside(false)
        requireDialog().setCancelable(false)
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupPrivacyText()

        binding.apply {
            textView.setOnClickListener { onAgreeClick() }
            textView3.setOnClickListener { onRefuseClick() }
        }
    }

    private fun onAgreeClick() {
        // The flag is set before the callback runs, so the callback already sees the consent
        // stored.
        SpDataManager.isPrivacyAgreed = true
        agreeCallback?.invoke()
        dismiss()
    }

    private fun onRefuseClick() {
        UMConfigure.submitPolicyGrantResult(App.instance.applicationContext, false)
        exitProcess(0)
    }

    private fun relayoutText(textView: TextView) {
        textView.requestLayout()
    }

    private fun setupPrivacyText() {
        // On API 33 and above only, adds 20 dp of horizontal padding to the text container.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) binding.frameLayout.setPadding(
            DeviceUtils.dp2px(20f),
            0,
            DeviceUtils.dp2px(20f),
            0
        )

        val contentSpan = SpannableStringBuilder()
        val top = getString(R.string.privacy_policy_content_top)
        val content = getString(R.string.privacy_policy_content)
        val end = getString(R.string.privacy_policy_content_end)
        contentSpan.append(top)
            .append(content).append(end).append("\u200B")

        // The span covers only the middle resource. With a top of 10 characters and content of 25,
        // it spans indices 10 to 35, leaving the end text and the trailing zero-width space plain.
        contentSpan.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                binding.textView2.cancelPendingInputEvents()
                requireContext().openUrl(Configs.PRIVACY_POLICY_URL)
            }

            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isAntiAlias = true
                textPaint.isUnderlineText = true
                textPaint.color = ContextCompat.getColor(requireContext(), 2131099735)
            }
        }, top.length, top.length + content.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.textView2.apply {
            text = contentSpan
            // LinkMovementMethod routes taps to the ClickableSpan. Without it the link text is not
            // clickable.
            movementMethod = LinkMovementMethod.getInstance()
            isLongClickable = false
            post { relayoutText(this) }
        }
    }

    fun setAgreeCallback(callback: () -> Unit) {
        agreeCallback = callback
    }
}
