/*
 * Shows a self-start permission tip with an underlined footer link and a confirm button. The
 * footer click is throttled through a per-view last-click time and opens a help page, while the
 * confirm button opens the app's permission settings screen through XXPermissions.
 */
package com.calnotia.chargingshow.ui.permissionsettings.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.widget.Checkable
import com.gl.baselibrary.base.dialog.BaseDialog
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.hjq.permissions.XXPermissions
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogSelfStartTipBinding
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.openUrl

/**
 * @Description: 设置权限的 Dialog
 */
class SelfStartTipDialog(context: Context) : BaseDialog(context, R.style.dialog_daily_sign) {

    private val binding: DialogSelfStartTipBinding by DialogViewBinding(DialogSelfStartTipBinding::class.java)

    override fun initView() {
        binding.footerText.paintFlags = binding.footerText.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.overlayLayout.setPadding(DeviceUtils.dp2px(20.0F), 0, DeviceUtils.dp2px(20.0F), 0)
        }
        val mHelperTv = binding.footerText
        // 防止重复点击，1 秒内只响应一次
        mHelperTv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click passes only if more than 1000 ms have gone by since the stored time, or if
            // the view is Checkable. For example, with the last accepted click at 4000, a click at
            // 4600 is ignored and the stored time stays 4000, so a click at 5100 passes.
            if (currentTimeMillis - mHelperTv.lastClickTime > 1000L || mHelperTv is Checkable) {
                mHelperTv.lastClickTime = currentTimeMillis
                mHelperTv.context.openUrl("https://help.example/cdx/view/guide/android")
            }
        }

        initListener()
    }

    private fun initListener() {
        binding.confirmText.setOnClickListener {
            // The dialog stays open after the settings screen is launched.
            XXPermissions.startPermissionActivity(it.context)
        }
    }
}
