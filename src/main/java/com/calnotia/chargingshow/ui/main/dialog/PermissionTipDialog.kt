/*
 * Shows a tip dialog that acts as one tap target: a tap closes the tip and opens
 * PermissionNewDialog through the activity's fragment manager under the tag "permission".
 */
package com.calnotia.chargingshow.ui.main.dialog

import androidx.fragment.app.FragmentActivity
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.databinding.DialogMainPermissionBinding
import com.calnotia.chargingshow.ui.animation.dialog.PermissionNewDialog

/**
 * 权限提示: 缺少动画所需权限时提示, 点击后打开权限设置弹窗
 */
class PermissionTipDialog(private val activity: FragmentActivity) : BaseDialog(activity) {

    private val binding by DialogViewBinding(DialogMainPermissionBinding::class.java)

    override fun initView() {
        // The listener is on the root, so a tap anywhere on the tip leads here.
        binding.root.setOnClickListener {
            dismiss()
            PermissionNewDialog.newInstance().show(activity.supportFragmentManager, "permission")
        }
    }
}
