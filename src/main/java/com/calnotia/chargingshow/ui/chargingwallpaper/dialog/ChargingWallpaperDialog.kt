/*
 * Dialog that opens the stored charging-wallpaper URL. It tries the Play Store app first, then any
 * app able to view the URL, and shows an error toast when neither resolves. Tapping the image
 * closes it.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.gl.baselibrary.base.dialog.BaseDialog
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.DialogChargingWallpaperBinding

class ChargingWallpaperDialog(context: Context) : BaseDialog(context, R.style.dialog_daily_sign) {

    private val binding: DialogChargingWallpaperBinding by DialogViewBinding(DialogChargingWallpaperBinding::class.java)

    override fun initView() {
        // Tapping outside the dialog also cancels it.
        setCanceledOnTouchOutside(true)
        binding.text.setOnClickListener {
            var intentError = false
            //跳转应用商店
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(SpDataManager.chargingWallpaperUrl)
            intent.setPackage("com.android.vending")
            // resolveActivity guards startActivity, which would throw when no activity matches.
            if (intent.resolveActivity(context.packageManager) != null) {
                // Allows starting the activity from a context that is not an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                intentError = true
            }
            if (intentError) {
                //跳转浏览器
                intent.data = Uri.parse(SpDataManager.chargingWallpaperUrl)
                // Clearing the package lets any app that handles the URL, such as a browser,
                // resolve it.
                intent.`package` = null
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                } else {
                    context.getString(R.string.go_google_play_error_toast).toast()
                }
            }
        }
        binding.image.setOnClickListener { dismiss() }

    }
}
