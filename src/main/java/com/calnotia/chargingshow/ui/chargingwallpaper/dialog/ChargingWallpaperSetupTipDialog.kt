/*
 * Non-cancelable setup-tip dialog with a looping finger animation; its button runs the registered
 * callback and then dismisses. When the app is not yet exempt from battery optimization, it also
 * shows an underlined row that asks for that exemption. On Android 13 and later it sets 20 dp of
 * side padding.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.dialog

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.gl.baselibrary.base.dialog.BaseDialog
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.DialogViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogChargingWallpaperSetupTipBinding
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.PermissionUtils

class ChargingWallpaperSetupTipDialog(context: Context) : BaseDialog(context, R.style.dialog_daily_sign) {
    private val binding by DialogViewBinding(DialogChargingWallpaperSetupTipBinding::class.java)
    private var mOnClickListener: (() -> Unit)? = null

    override fun initView() {
        // Back press and outside taps are both disabled, so the button is the user's only way out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.frameLayout.setPadding(DeviceUtils.dp2px(20f), 0, DeviceUtils.dp2px(20f), 0)
        }

        if (!PermissionUtils.isIgnoredBattery()) {
            // OR keeps the existing paint flags and adds the underline.
            binding.textThird.paint.flags = binding.textThird.paint.flags or Paint.UNDERLINE_TEXT_FLAG
            binding.linearSecond.visible()
            binding.linearSecond.setOnClickListener {
                // The exemption request exists only from Android 6, hence the check.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    PermissionUtils.ignoreBatteryOptimization()
                }
            }
        }
        binding.button.setOnClickListener {
            // With no listener registered, the tap only dismisses.
            mOnClickListener?.invoke()
            dismiss()
        }
        //开始加载手指动画
        val alphaAnimation = AnimationUtils.loadAnimation(context, R.anim.finger)
        alphaAnimation.repeatMode = Animation.RESTART
        alphaAnimation.repeatCount = Animation.INFINITE
        binding.imageThird.startAnimation(alphaAnimation)
    }

    fun setOnClickListener(listener: () -> Unit) {
        mOnClickListener = listener
    }
}
