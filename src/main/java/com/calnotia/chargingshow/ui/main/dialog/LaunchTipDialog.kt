package com.calnotia.chargingshow.ui.main.dialog

import android.app.Activity
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.databinding.DialogUserRatingsBinding
import com.calnotia.chargingshow.ext.openGooglePlay

/**
 * 启动提示: 请用户为应用评分
 */
class LaunchTipDialog(private val activity: Activity) : BaseDialog(activity) {

    private val binding by DialogViewBinding(DialogUserRatingsBinding::class.java)

    override fun initView() {
        // Four or five stars lead to the store page; any lower rating just closes the tip.
        binding.ratingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            if (!fromUser) return@setOnRatingBarChangeListener
            if (rating >= 4f) activity.openGooglePlay()
            dismiss()
        }
        binding.imageView.setOnClickListener { dismiss() }
    }
}
