/*
 * Permission prompt dialog whose button runs the callback set by setOnClickListener, if any, and
 * then dismisses.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.dialog

import android.content.Context
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogWallpaperPermissionBinding

class WallpaperPermissionDialog(context: Context) : BaseDialog(context, R.style.dialog_daily_sign) {
    private val binding by DialogViewBinding(DialogWallpaperPermissionBinding::class.java)
    private var mOnClickListener: (() -> Unit)? = null

    override fun initView() {
        binding.button.setOnClickListener {
            mOnClickListener?.invoke()
            dismiss()
        }
    }

    /**
     * Replaces any earlier listener; set it before the user taps the button.
     */
    fun setOnClickListener(listener: () -> Unit) {
        mOnClickListener = listener
    }
}
