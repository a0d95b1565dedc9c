package com.calnotia.chargingshow.ui.permissionsettings

import android.content.DialogInterface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.b24
import androidx.core.b75
import androidx.core.content.ContextCompat
import androidx.core.dz3
import androidx.core.eh1
import androidx.core.m5
import androidx.core.m90
import androidx.core.p53
import androidx.core.pc3
import androidx.core.uy4
import androidx.fragment.app.FragmentActivity
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogPermissionSettingBinding
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity

class PermissionSettingDialog : BaseBottomSheetDialogFragment() {

    private val binding: DialogPermissionSettingBinding by eh1(DialogPermissionSettingBinding::class.java, this)

    var dismissCallback: (() -> Unit)? = null

    /**
     * Paths that close the dialog on purpose clear this before dismiss(), so onDismiss skips the
     * permission error dialog.
     */
    private var showErrorOnDismiss: Boolean = true

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initEvent() {
        binding.fourthContainer.setOnClickListener {
            // The overlay permission is requested only while pc3.g reports it missing. Otherwise
            // the granted state is shown directly.
            if (!pc3.g(it.context)) {
                b75.l(this).e(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .f(object : p53 {
                        override fun a(permissions: List<String>, granted: Boolean) {
                            super.a(permissions, granted)
                            // The permission is checked again here instead of relying on the
                            // granted argument.
                            if (pc3.g(it.context)) {
                                binding.sixthText.text = getString(R.string.allow)
                                uy4.n(binding.mServiceIv)
                                binding.fourthContainer.isSelected = true
                            }
                        }

                        override fun b(permissions: List<String>, granted: Boolean) {
                            it.isSelected = true
                            binding.sixthText.text = getString(R.string.allow)
                        }
                    })
            } else if (pc3.g(it.context)) {
                binding.sixthText.text = getString(R.string.allow)
                uy4.n(binding.mServiceIv)
                binding.fourthContainer.isSelected = true
            }
        }
        binding.seventhContainer.setOnClickListener {
            WallpaperExampleActivity.start(
                requireContext(), "file:///android_asset/image_default_wallpaper.jpg", true
            )
            // This is cleared before dismissing, so leaving for the wallpaper screen does not
            // raise the error dialog.
            showErrorOnDismiss = false
            dismiss()
        }
        binding.mSelfStartBtn.setOnClickListener {
            dz3(requireContext()).show()
        }
        binding.mBatteryOptimizationBtn.setOnClickListener {
            pc3.b()
        }
        val confirmView = binding.seventhText
        // The confirm text posts 1 to b24.a().y() and closes the dialog. Taps within 1000 ms of
        // the last accepted one are ignored.
        confirmView.setOnClickListener(DebouncedClickListener(confirmView, 1000, this))
    }

    class DebouncedClickListener(
        private val view: View,
        private val delay: Long,
        private val dialog: PermissionSettingDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()

            //若不是快速点击，或者View为Checkable，则执行点击事件的逻辑
            if (currentTime - uy4.l(view) > delay || view is Checkable) {
                // The accepted tap time is stored on the view, and the next tap is compared
                // against it. The elapsed time must exceed delay, though Checkable views always
                // pass.
                uy4.G(view, currentTime)
                (view as TextView).let {
                    b24.a().y().postValue(1)
                }
                dialog.showErrorOnDismiss = false
                dialog.dismiss()
            }
        }
    }

    override fun initView() {
        //若版本号小于M，则隐藏电池优化及自启动相关的设置项
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            uy4.n(binding.mIgnoreBatteryLl)
            uy4.n(binding.mSelfStartBtn)
            uy4.n(binding.mAutoLaunchLl)
            uy4.n(binding.mBatteryOptimizationBtn)
            uy4.n(binding.mLine)
        }

        //设置权限说明TextView，并在末尾加上带颜色的星号
        val strPermissionDescription = requireContext().getString(R.string.permission_accessibility_title)
        val spannableString = SpannableStringBuilder()
        spannableString.append(strPermissionDescription).append(" *")
        val span = ForegroundColorSpan(
            ContextCompat.getColor(
                requireContext(), R.color.color_required_star
            )
        )
        // Only the trailing " *" is colored. For a 10-character description the span covers 10 to
        // 12. CharacterStyle.wrap lets the same span be set again in spannableString2.
        spannableString.setSpan(
            CharacterStyle.wrap(span),
            strPermissionDescription.length,
            "$strPermissionDescription *".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.thirdText.text = spannableString

        //以下为跑马灯效果
        binding.sixthText.isSelected = true
        // Selection is what makes these TextViews run their marquee scrolling.
        binding.ninthText.isSelected = true
        binding.secondText.isSelected = true
        val strBatteryDescription = requireContext().getString(R.string.permission_to_set_wallpaper)
        val spannableString2 = SpannableStringBuilder()
        spannableString2.append(strBatteryDescription).append(" *")
        spannableString2.setSpan(
            CharacterStyle.wrap(span),
            strBatteryDescription.length,
            "$strBatteryDescription *".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.tenthText.text = spannableString2
    }

    override fun getBindingRoot() = binding.root

    /**
     * The error dialog appears only when pc3.c reports missing permissions and no deliberate close
     * cleared the flag. dismissCallback runs before the base dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        //关闭时，判断权限是否都已授予，若没有则显示一个dialog
        if (!pc3.c(requireContext()) && showErrorOnDismiss) showPermissionErrorDialog()
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    private fun showPermissionErrorDialog() {
        m90(
            requireActivity(),
            getString(R.string.permission_error_tip_title),
            "",
            getString(R.string.permission_error_tip_action),
            getString(R.string.mask_permission_cancel)
        ).apply {
            h {
                // The retry opens a new instance on the activity from m5.a.f(). That activity must
                // be a FragmentActivity, or the cast throws.
                PermissionSettingDialog().show(
                    (m5.a.f() as FragmentActivity).supportFragmentManager,
                    "dialog"
                )
            }
            show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        // The states are refreshed on every resume, so returning from a system settings screen
        // shows the current permission status.
        super.onResume()
        //根据权限申请情况调整页面UI
        if (pc3.g(requireContext())) {
            binding.sixthText.text = getString(R.string.allow)
            uy4.n(binding.mServiceIv)
            binding.fourthContainer.isSelected = true
        } else {
            binding.sixthText.text = getString(R.string.to_open)
            uy4.O(binding.mServiceIv)
            binding.fourthContainer.isSelected = false
        }
        if (pc3.j(requireContext())) {
            binding.ninthText.text = getString(R.string.allow)
            uy4.n(binding.mSetWallpaperIv)
            binding.seventhContainer.isSelected = true
        } else {
            binding.ninthText.text = getString(R.string.to_open)
            uy4.O(binding.mSetWallpaperIv)
            binding.seventhContainer.isSelected = false
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (pc3.h()) {
                binding.secondText.text = getString(R.string.allow)
                binding.mBatteryOptimizationBtn.isSelected = true
            } else {
                binding.secondText.text = getString(R.string.to_open)
                binding.mBatteryOptimizationBtn.isSelected = false
            }
        }
    }

}
