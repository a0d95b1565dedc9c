/*
 * Shows a help screen built around a switch that mirrors whether the app is exempt from battery
 * optimization. On API 23 and up, the switch listener either requests the exemption or snaps the
 * switch back to the real state, and onResume re-reads that state. Below API 23 the content layout
 * is hidden and the switch is not wired. Header buttons open the help URL or close the screen, and
 * the title opens a self-start tip dialog.
 */
package com.calnotia.chargingshow.ui.help.activity

import android.os.Build
import android.os.Bundle
import android.widget.Checkable
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityLockScreenHelperBinding
import com.calnotia.chargingshow.config.Configs
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.permissionsettings.dialog.SelfStartTipDialog
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.widget.switchbutton.SwitchButton
import com.hi.dhl.binding.viewbind.ActivityViewBinding

/**
 * 教程页面
 */
class LockScreenHelperActivity : BaseActivity() {

    private val binding: ActivityLockScreenHelperBinding by ActivityViewBinding(
        ActivityLockScreenHelperBinding::class.java,
        this
    )

    override fun initView(savedInstanceState: Bundle?) {
        setupViews()
        bindListeners()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Re-syncs the switch one second after each resume. A tap that only launched the
            // exemption request is then corrected to whatever PermissionUtils reports at that
            // moment.
            binding.switchButton.postDelayed({
                binding.switchButton.isChecked = PermissionUtils.isIgnoredBattery()
            }, 1000L)
        }
    }

    private fun setupViews() {
        binding.refreshLayout.setDragOverScroll()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.contentLayout.gone()
        }
        binding.headerBinding.mProblemHelp.visible()
    }

    private fun bindListeners() {
        binding.headerBinding.mProblemHelp.setOnClickListener {
            openUrl(Configs.HELP_URL)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // If the switch is checked but the app is not yet exempt, only the request is started,
            // and the switch stays on until onResume checks again. Unchecking while the app is
            // exempt forces the switch back on, so the exemption cannot be turned off from here.
            binding.switchButton.setOnCheckedChangeListener { buttonView: SwitchButton, isChecked: Boolean ->
                if (isChecked) {
                    if (PermissionUtils.isIgnoredBattery()) {
                        buttonView.post { buttonView.setCheckedNoPost(true) }
                    } else {
                        PermissionUtils.ignoreBatteryOptimization()
                    }
                } else if (PermissionUtils.isIgnoredBattery()) {
                    buttonView.post { buttonView.setCheckedNoPost(true) }
                } else {
                    buttonView.post { buttonView.setCheckedNoPost(false) }
                }
            }
        }
        binding.headerBinding.mCloseIv.setOnClickListener {
            finish()
        }
        val titleText = binding.titleText
        titleText.setOnClickListener {
            // 防抖：1 秒内的重复点击忽略（Checkable 视图除外）
            val currentTimeMillis = System.currentTimeMillis()
            // lastClickTime moves only on accepted clicks. With clicks at 5000 and 5600 ms, only
            // the first opens a dialog, and the next one opens at 6001 ms or later.
            if (currentTimeMillis - titleText.lastClickTime > 1000L || titleText is Checkable) {
                titleText.lastClickTime = currentTimeMillis
                SelfStartTipDialog(this).show()
            }
        }
    }
}
