/*
 * Shows a full-width follow-us dialog that cannot be closed by back or by tapping outside. The
 * close badge only dismisses, while tapping the container opens the contact link and then
 * dismisses. Every dismissal clears the first-visit-to-settings flag in SpDataManager, so the
 * dialog counts as seen however it closes.
 */
package com.calnotia.chargingshow.ui.setting.dialog

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.DialogFollowUsBinding
import com.calnotia.chargingshow.ext.openUrl

class FollowUsDialog(context: Context) : BaseDialog(context) {

    private val binding: DialogFollowUsBinding by DialogViewBinding(DialogFollowUsBinding::class.java)

    companion object {
        fun newInstance(
            context: Context
        ): FollowUsDialog {
            return FollowUsDialog(context)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both cancel paths off, the two click listeners in initView are the only ways to
        // close the dialog.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        if (window?.decorView != null) {
            window?.decorView?.setPadding(0, 0, 0, 0)
        }
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 设置遮罩层透明度
        window?.setDimAmount(0.85F)
    }

    override fun initView() {
        binding.badgeImage.setOnClickListener {
            dismiss()
        }
        binding.containerLayout.setOnClickListener {
            context.openUrl(Configs.CONTACT_ME_URL)
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The flag is written only while it is still true, so later dismissals skip the write.
        if (SpDataManager.isFirstInSettingPage) {
            SpDataManager.isFirstInSettingPage = false
        }
    }

}
