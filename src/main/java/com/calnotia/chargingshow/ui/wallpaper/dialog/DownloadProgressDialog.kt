/*
 * Shows a dialog with a title and a progress bar that an outside touch does not close. setProgress
 * stores the latest value and posts one shared runnable to the bar, which applies it when it runs.
 * dismiss removes any pending post before closing.
 */
package com.calnotia.chargingshow.ui.wallpaper.dialog

import android.content.Context
import com.gl.baselibrary.base.dialog.BaseDialog
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogDownloadProgressBinding

class DownloadProgressDialog(context: Context) : BaseDialog(context, R.style.dialog_daily_sign) {
    private val binding: DialogDownloadProgressBinding by DialogViewBinding()

    private var progress: Int? = null

    private val mCallback = Runnable {
        progress?.let {
            // Zero goes through setProgress with false, so a reset jumps straight back to empty
            // instead of animating down.
            if (it == 0)
                binding.progressBar.setProgress(it, false)
            else
                binding.progressBar.progress = it
            binding.progressBar.setQMUIProgressBarTextGenerator { progressBar, value, maxValue ->
                "$value%"
            }
        }
    }

    override fun initView() {
        setCanceledOnTouchOutside(false)
    }

    override fun adjustView() {}

    fun setProgress(progress: Int) {
        this.progress = progress
        // Reposting the same Runnable moves the update onto the bar's message queue. When it runs
        // it reads only the most recently stored value.
        binding.progressBar.post(mCallback)
    }

    fun setTitle(title: String) {
        binding.text.text = title
    }

    override fun dismiss() {
        // Drops a queued update so it cannot touch the bar after the dialog is gone.
        binding.progressBar.removeCallbacks(mCallback)
        super.dismiss()
    }
}
