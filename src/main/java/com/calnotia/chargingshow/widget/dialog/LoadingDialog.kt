package com.calnotia.chargingshow.widget.dialog

import android.content.Context

import androidx.core.content.ContextCompat

import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.BaseLoadingLayoutBinding

/**
 * Shows a loading layout as a dialog. The cover layer's background is set to the app's transparent
 * color, resolved through ctx.
 */
class LoadingDialog(private val ctx: Context) : BaseDialog(ctx , R.style.dialog_daily_sign) {
    private val binding by DialogViewBinding(BaseLoadingLayoutBinding::class.java)

    override fun initView() {
        binding.coverLayout.setBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent))
    }
}
