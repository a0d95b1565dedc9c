/*
 * A bottom sheet that lists permission rows: overlay, wallpaper, battery optimization and
 * self-start. Each row has its own click action. initViews hides the battery and self-start rows
 * below Android M and builds the labels that end in a colored star. initEvents wires up the
 * clicks. onResume reads each permission state from PermissionUtils again, so the rows are updated
 * after the user returns from system settings. showErrorOnDismiss starts as true and is cleared by
 * the wallpaper action and by the confirm text. Any other close while isAnimWithWallpaperAllCheck
 * is false shows an error tip dialog.
 */
package com.calnotia.chargingshow.ui.permissionsettings

import android.content.DialogInterface
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Checkable
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.gl.baselibrary.base.fragment.BaseBottomSheetDialogFragment
import com.gl.baselibrary.base.manager.ActivityManager
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.databinding.DialogPermissionSettingBinding
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.setLastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.permissionsettings.dialog.SelfStartTipDialog
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity

class PermissionSettingDialog : BaseBottomSheetDialogFragment() {

    private val binding: DialogPermissionSettingBinding by FragmentViewBinding(DialogPermissionSettingBinding::class.java, this)

    /**
     * Set by the caller. It runs on every dismiss, after any error dialog has been shown.
     */
    var dismissCallback: (() -> Unit)? = null

    /**
     * Cleared before dismiss() on the deliberate close paths, so that onDismiss skips the error
     * dialog.
     */
    private var showErrorOnDismiss: Boolean = true

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initEvents() {
        binding.fourthRowAction.setOnClickListener {
            // The overlay permission is requested only while isFloatWindow reports it missing. Otherwise
            // the granted state is shown directly.
            if (!PermissionUtils.isFloatWindow(it.context)) {
                XXPermissions.with(requireContext()).permission(android.Manifest.permission.SYSTEM_ALERT_WINDOW)
                    .request(object : OnPermissionCallback {
                        // Checks isFloatWindow again and marks the row allowed only if it now
                        // reports true. Otherwise the row keeps its current look.
                        override fun onDenied(permissions: MutableList<String>, granted: Boolean) {
                            super.onDenied(permissions, granted)
                            if (PermissionUtils.isFloatWindow(it.context)) {
                                binding.fourthRowActionText.text = getString(R.string.allow)
                                binding.fourthRowIcon.gone()
                                binding.fourthRowAction.isSelected = true
                            }
                        }

                        // This path marks the row selected and sets its text, but leaves
                        // fourthRowIcon alone. onResume hides the icon later when isFloatWindow
                        // reports true.
                        override fun onGranted(permissions: MutableList<String>, granted: Boolean) {
                            it.isSelected = true
                            binding.fourthRowActionText.text = getString(R.string.allow)
                        }
                    })
            } else if (PermissionUtils.isFloatWindow(it.context)) {
                binding.fourthRowActionText.text = getString(R.string.allow)
                binding.fourthRowIcon.gone()
                binding.fourthRowAction.isSelected = true
            }
        }
        binding.sixthRowAction.setOnClickListener {
            // Opens the wallpaper example with the bundled asset image. The flag is cleared before
            // dismiss() so that onDismiss does not show the error dialog.
            WallpaperExampleActivity.start(
                requireContext(), "file:///android_asset/image_default_wallpaper.jpg", true
            )
            showErrorOnDismiss = false
            dismiss()
        }
        binding.secondRow.setOnClickListener {
            // Shows the self-start tips on top of this sheet without closing it.
            SelfStartTipDialog(requireContext()).show()
        }
        binding.fifthRow.setOnClickListener {
            // The result is not handled here. The battery row is updated in onResume.
            PermissionUtils.ignoreBatteryOptimization()
        }
        val confirmView = binding.sixthLabel
        // The confirm text posts 1 to switchPageEvent and closes the dialog. Taps within 1000 ms of
        // the last accepted one are ignored.
        confirmView.setOnClickListener(DebouncedClickListener(confirmView, 1000, this))
    }

    /**
     * The last-click time is read and written through the view's getLastClickTime/setLastClickTime
     * extensions. The debounce state therefore belongs to the view, not to this listener.
     */
    class DebouncedClickListener(
        private val view: View,
        private val delay: Long,
        private val dialog: PermissionSettingDialog
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()

            //若不是快速点击，或者View为Checkable，则执行点击事件的逻辑
            if (currentTime - view.getLastClickTime() > delay || view is Checkable) {
                view.setLastClickTime(currentTime)
                SharedHelper.instance.switchPageEvent.postValue(1)
                // The flag must be false before dismiss() runs, because onDismiss reads it.
                dialog.showErrorOnDismiss = false
                dialog.dismiss()
            }
        }
    }

    /**
     * The rows hidden here below Android M match the M-only checks in onResume and initEvents.
     */
    override fun initViews() {
        //若版本号小于M，则隐藏电池优化及自启动相关的设置项
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.thirdRow.gone()
            binding.secondRow.gone()
            binding.firstRow.gone()
            binding.fifthRow.gone()
            binding.divider.gone()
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
        // 12. CharacterStyle.wrap lets the same span be set again in wallpaperSpannable.
        spannableString.setSpan(
            CharacterStyle.wrap(span),
            strPermissionDescription.length,
            "$strPermissionDescription *".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.thirdLabel.text = spannableString

        //以下为跑马灯效果
        binding.fourthRowActionText.isSelected = true
        binding.sixthRowActionText.isSelected = true
        binding.fifthRowText.isSelected = true
        val strWallpaperDescription = requireContext().getString(R.string.permission_to_set_wallpaper)
        val wallpaperSpannable = SpannableStringBuilder()
        wallpaperSpannable.append(strWallpaperDescription).append(" *")
        wallpaperSpannable.setSpan(
            CharacterStyle.wrap(span),
            strWallpaperDescription.length,
            "$strWallpaperDescription *".length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.fifthLabel.text = wallpaperSpannable
    }

    override fun initData() {}

    /**
     * The binding comes from the FragmentViewBinding delegate, and its root is used as the sheet's
     * content.
     */
    override fun createContentView() = binding.root

    /**
     * The error dialog appears only when isAnimWithWallpaperAllCheck reports missing permissions and no deliberate close
     * cleared the flag. dismissCallback runs before the base dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        //关闭时，判断权限是否都已授予，若没有则显示一个dialog
        if (!PermissionUtils.isAnimWithWallpaperAllCheck(requireContext()) && showErrorOnDismiss) showPermissionErrorDialog()
        // Runs whether or not the error dialog was shown, and before the base class handles the
        // dismiss.
        dismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    private fun showPermissionErrorDialog() {
        // The arguments are a title, an empty message, the retry text and the cancel text. Only
        // the confirm action is set here.
        CommonTipsDialog(
            requireActivity(),
            getString(R.string.permission_error_tip_title),
            "",
            getString(R.string.permission_error_tip_action),
            getString(R.string.mask_permission_cancel)
        ).apply {
            setConfirmAction {
                // The retry opens a new instance on the top activity. That activity must
                // be a FragmentActivity, or the cast throws.
                PermissionSettingDialog().show(
                    (ActivityManager.getTopActivity() as FragmentActivity).supportFragmentManager,
                    "dialog"
                )
            }
            show()
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun onResume() {
        super.onResume()
        //根据权限申请情况调整页面UI
        if (PermissionUtils.isFloatWindow(requireContext())) {
            binding.fourthRowActionText.text = getString(R.string.allow)
            binding.fourthRowIcon.gone()
            binding.fourthRowAction.isSelected = true
        } else {
            binding.fourthRowActionText.text = getString(R.string.to_open)
            binding.fourthRowIcon.visible()
            binding.fourthRowAction.isSelected = false
        }
        if (PermissionUtils.isWallpaperService(requireContext())) {
            binding.sixthRowActionText.text = getString(R.string.allow)
            binding.sixthRowIcon.gone()
            binding.sixthRowAction.isSelected = true
        } else {
            binding.sixthRowActionText.text = getString(R.string.to_open)
            binding.sixthRowIcon.visible()
            binding.sixthRowAction.isSelected = false
        }
        // The battery row changes only its text and its selected state. It has no icon to toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtils.isIgnoredBattery()) {
                binding.fifthRowText.text = getString(R.string.allow)
                binding.fifthRow.isSelected = true
            } else {
                binding.fifthRowText.text = getString(R.string.to_open)
                binding.fifthRow.isSelected = false
            }
        }
    }

}
