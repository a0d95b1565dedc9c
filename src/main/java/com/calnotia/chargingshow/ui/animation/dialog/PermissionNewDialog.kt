/*
 * Shows a full-width dialog that checks the permissions the animated charging wallpaper relies on
 * and then starts the wallpaper setup. On each onResume it reads the floating-window, auto-start,
 * lock-screen, battery-optimization and task-hiding states into switches and icons, so the view
 * catches up after the user comes back from a settings screen. Switch listeners either send the
 * user to the matching system flow or push a switch back with setCheckedNoPost when it disagrees
 * with the real state. The setup button clears the current wallpaper and waits for the service to
 * stop. It then launches the wallpaper chooser through permissionLauncher, whose result posts an
 * update event and shows a success popup.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.DialogPermissionNewBinding
import com.calnotia.chargingshow.service.WallpaperAnimService
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import cn.bingoogolapple.transformerstip.SimpleTextTip
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.permissionsettings.dialog.SelfStartTipDialog
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.LanguageUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay

class PermissionNewDialog : BaseDialogFragment() {
    /**
     * View binding for the dialog layout; createView returns its root, and every later step
     * reaches the views through it.
     */
    private val binding: DialogPermissionNewBinding by FragmentViewBinding(DialogPermissionNewBinding::class.java, this)

    /**
     * Set through setDismissCallback and invoked only after a successful floating-window grant,
     * not when the dialog is dismissed.
     */
    private var dismissCallback: (() -> Unit)? = null

    /** 启动动画服务的结果回调 */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        WallpaperUtils.handlerSetupWallpaperFinish(requireActivity(), WallpaperAnimService::class.java, result, {
            // launchWhenResumed holds this block until the fragment is resumed again, so the event
            // and the popup come after the user returns from the system chooser, not while it is
            // still on top.
            lifecycleScope.launchWhenResumed {
                postWallpaperSetupUpdate()
                showSetupSuccessPopup()
            }
        })
    }

    override fun onBeforeCreateView() {
        // Zero decor padding plus a MATCH_PARENT width lets the dialog span the full screen width,
        // while the height wraps its content.
        requireDialog().window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun createView(): View {
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Touches outside the window do not cancel the dialog; imageView2 closes it through
        // dismiss.
        requireDialog().apply {
            setCanceledOnTouchOutside(false)
        }.window?.apply {
            setDimAmount(0.92f)
        }

        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Re-reads every state on each resume, which is how switches left in a stale position by
        // the listeners get corrected.
        refreshPermissionStates()
    }

    //動画視頻服務是否在线
    private val isWallpaperServiceRunning: Boolean
        get() {
            // getRunningServices(9) returns at most nine entries, and a service counts as running
            // when its class name contains WallpaperAnimService in any letter case. A null list
            // yields false.
            val manager = requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            @Suppress("DEPRECATION")
            val services = manager.getRunningServices(9)
            var isRunning = false
            if (services != null) {
                for (service in services) {
                    @Suppress("SpellCheckingInspection")
                    if (service.service.className.contains("WallpaperAnimService", true)) {
                        isRunning = true
                    }
                }
            }
            return isRunning
        }

    //设置更新
    private fun postWallpaperSetupUpdate() {
        // Posts an empty string under the updateChargingWallpaperSetup key, so observers of that
        // key learn that the setup finished.
        LiveEventBus.get("updateChargingWallpaperSetup", String::class.java).post("")
    }

    //开启壁纸服务
    private fun startWallpaperService() {
        // Any exception from launching the wallpaper screen is reported to the user as the
        // charging wallpaper being unsupported.
        try {
            permissionLauncher.launcherWallpaper(requireContext(), WallpaperAnimService::class.java)
        } catch (e: Exception) {
            toast(getString(R.string.charging_wallpaper_no_support))
        }
    }

    /**
     * Returns this so the call can be chained, e.g. newInstance().setDismissCallback { ... }.
     */
    fun setDismissCallback(callback: () -> Unit): PermissionNewDialog {
        this.dismissCallback = callback
        return this
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun refreshPermissionStates() {
        // For each row the warning image is visible exactly when the permission is missing, and
        // the switch mirrors the granted state.
        val hasFloat = PermissionUtils.isFloatWindow(requireContext())
        binding.imageView3.isVisible = !hasFloat
        binding.switchButton2.setCheckedNoPost(hasFloat)

        // 自启动权限
        val hasAutoStart = isMiuiOpAllowed(OP_AUTO_START)
        // On devices that are not Xiaomi, isMiuiOpAllowed returns true, so this icon and the
        // lock-screen icon show as selected.
        binding.imageView6.setImageResource(if (hasAutoStart) R.drawable.ic_selected else R.drawable.ic_unselected)

        // 允许锁定屏幕权限
        val hasLockScreen = isMiuiOpAllowed(OP_SHOW_WHEN_LOCKED)
        binding.imageView7.setImageResource(if (hasLockScreen) R.drawable.ic_selected else R.drawable.ic_unselected)

        // Below Android 6.0 the whole battery-optimization row (two labels, the icon and the
        // switch) is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 省电优化（Android 6.0+）
            val ignoring = PermissionUtils.isIgnoredBattery()
            binding.textView2.isVisible = true
            binding.textView.isVisible = true
            binding.imageView.isVisible = !ignoring
            binding.switchButton.apply {
                isVisible = true
                setCheckedNoPost(ignoring)
            }
        } else {
            binding.textView2.isVisible = false
            binding.textView.isVisible = false
            binding.imageView.isVisible = false
            binding.switchButton.isVisible = false
        }

        // 任务栏隐藏
        val enabled = SpDataManager.isTaskHideEnabled
        // Task hiding is a stored app preference, not a system permission, so its value comes from
        // SpDataManager.
        binding.imageView8.isVisible = !enabled
        binding.switchButton3.setCheckedNoPost(enabled)
    }

    private fun showTipPopup() {
        when (LanguageUtils.getSystemLanguage()) {
            "zh-CN", "zh-HK", "zh-TW", "ru-RU" -> {
                // Anchors a white, centered 18sp text tip with 14dp padding to textView6.
                SimpleTextTip(binding.textView6)
                    .setTextContent(getString(R.string.popup_sound_on_success))
                    .setTextColorRes(R.color.white)
                    .setTextSizeSp(18).setTextGravity(Gravity.CENTER)
                    .setTextPaddingDp(14)
                    .show()
            }

            else -> {
                SimpleTextTip(binding.textView6)
                    .setTextContent(getString(R.string.popup_sound_on_success))
                    .setTextColorRes(R.color.white)
                    .setTextSizeSp(18).setTextGravity(Gravity.CENTER)
                    .setTextPaddingDp(14)
                    .show()
            }
        }
    }

    private fun showSetupSuccessPopup() {
        val messageDialog = CommonTipsDialog(requireActivity(), getString(R.string.animation_set_success), "", getString(android.R.string.ok), null)
        messageDialog.setConfirmAction {
            // Confirming the success dialog gives the service the default wallpaper when none has been chosen yet.
            if (SpDataManager.getWallpaperPath().isEmpty()) {
                // Passes the activity and the value 1 to setDefaultWallpaper.
                FileUtils.setDefaultWallpaper(requireActivity(), 1)
            }
        }
        messageDialog.show()
    }

    private fun initListeners() {
        binding.imageView2.setSingleClickListener {
            dismiss()
        }

        // Turning the switch on starts the grant flow only when the permission is missing, and its
        // two callbacks set the switch to the outcome. The calls are posted so they run after this
        // listener call returns. Turning it off is undone while the permission is still granted,
        // because the switch only mirrors the system state.
        binding.switchButton2.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (!PermissionUtils.isFloatWindow(requireContext())) {
                    PermissionUtils.setFloatWindow(
                        requireContext(),
                        {
                            buttonView.post { buttonView.setCheckedNoPost(true) }
                            dismissCallback?.invoke()
                        },
                        {
                            buttonView.post { buttonView.setCheckedNoPost(false) }
                        }
                    )
                }
            } else {
                if (PermissionUtils.isFloatWindow(requireContext())) {
                    buttonView.post { buttonView.setCheckedNoPost(true) }
                }
            }
        }

        // 省电优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Turning the switch on requests the exemption if it is missing. Turning it off is
            // pushed back while the app is still exempt. If the user declines the request, the
            // switch stays on until the refresh in onResume resets it.
            binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                val ignoring = PermissionUtils.isIgnoredBattery()
                if (isChecked) {
                    if (!ignoring) {
                        PermissionUtils.ignoreBatteryOptimization()
                    }
                } else {
                    if (ignoring) {
                        buttonView.post { buttonView.setCheckedNoPost(ignoring) }
                    }
                }
            }
        }

        // 任务栏隐藏
        binding.switchButton3.setOnCheckedChangeListener { _, isChecked ->
            SpDataManager.isTaskHideEnabled = isChecked
            (requireContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                .appTasks.forEach { it.setExcludeFromRecents(isChecked) }
        }

        binding.materialButton3.setOnClickListener {
            // Opens the example screen with the default wallpaper image bundled in assets.
            WallpaperExampleActivity.start(
                requireContext(), "file:///android_asset/image_default_wallpaper.jpg", true
            )
        }

        binding.materialButton4.setOnClickListener {
            val context = requireContext()
            val intent = Intent(context, AppWidgetActivity::class.java)
            // CLEAR_TOP brings back an existing AppWidgetActivity in the task and closes the
            // activities above it instead of stacking a second copy. NEW_TASK allows the start
            // from a plain Context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        binding.textView7.setSingleClickListener {
            // Swaps to the second panel. linearLayout becomes invisible and keeps its space, and
            // the imageView5 click swaps back.
            binding.linearLayout.isInvisible = true
            binding.linearLayout2.isVisible = true
        }

        binding.textView5.setSingleClickListener {
            showTipPopup()
        }

        binding.materialButton.setOnClickListener {
            SelfStartTipDialog(requireContext()).show()
        }

        binding.materialButton2.setSingleClickListener {
            // The wallpaper is reset only when the foreground-service check passes; otherwise a
            // toast says the service is not running.
            if (PermissionUtils.isStartForeground(requireContext())) {
                binding.lottieAnimationView.visible()
                // Shows the loading animation, clears the wallpaper, then polls every 100 ms while
                // WallpaperAnimService still shows as running. After 80 polls it stops waiting and
                // launches the chooser anyway. Any exception while clearing or polling only hides
                // the animation and skips the launch.
                lifecycleScope.launchWhenResumed {
                    runCatching {
                        PermissionUtils.clearWallpaper()
                        var count = 0

                        // 等待壁纸服务停止，最多约 8 秒
                        while (isWallpaperServiceRunning && count < 80) {
                            count ++
                            delay(100L)
                        }
                    }.onSuccess {
                        binding.lottieAnimationView.gone()
                        startWallpaperService()
                    }.onFailure {
                        binding.lottieAnimationView.gone()
                    }
                }
            } else {
                toast(getString(R.string.setting_service_un_running))
            }
        }

        binding.imageView5.setSingleClickListener {
            binding.linearLayout.isVisible = true
            binding.linearLayout2.isGone = true
        }
    }

    // 防止重复点击：间隔内的点击被忽略，Checkable 控件除外
    private inline fun <T : View> T.setSingleClickListener(time: Long = 1000L, crossinline block: (T) -> Unit) {
        // A click runs when more than time ms (1000 by default) have passed since lastClickTime.
        // For example, a click 600 ms after the last accepted one is dropped, and one 1200 ms
        // after it runs. Checkable views skip the check.
        setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime > time || this is Checkable) {
                lastClickTime = currentTimeMillis
                block(this)
            }
        }
    }

    // MIUI keeps auto start and show-on-lock-screen as private app ops; other systems have no such switch.
    private fun isMiuiOpAllowed(op: Int): Boolean {
        // Xiaomi devices are told apart by PermissionUtils. On every other device, and on any
        // reflection failure, the op counts as allowed.
        if (!PermissionUtils.isXiaomiDevice()) return true
        return try {
            val ops = requireContext().getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // checkOpNoThrow is found by reflection with the parameters (int op, int uid, String
            // package). Only MODE_ALLOWED counts as granted, so any other returned mode reads as
            // not allowed.
            val check = AppOpsManager::class.java.getMethod("checkOpNoThrow", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java)
            check.invoke(ops, op, Process.myUid(), requireContext().packageName) == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            true
        }
    }

    companion object {
        /**
         * Op ids that refreshPermissionStates passes to isMiuiOpAllowed.
         */
        private const val OP_AUTO_START = 10008
        private const val OP_SHOW_WHEN_LOCKED = 10020

        /**
         * Plain factory, because the dialog takes no arguments.
         */
        fun newInstance(): PermissionNewDialog {
            return PermissionNewDialog()
        }
    }
}
