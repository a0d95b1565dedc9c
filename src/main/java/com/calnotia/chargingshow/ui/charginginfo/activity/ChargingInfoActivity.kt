/*
 * Shows a live readout of the battery's current, power, voltage, temperature and technology.
 * initView sets up the buttons and then starts a Runnable on the root view. That Runnable calls
 * updateBatteryInfo at once and then reposts itself every 1500 ms. The technology text is read
 * only once. currentMode is read from SpDataManager when the activity is built, and the same value
 * is passed to getChargingCurrent on every tick.
 */
package com.calnotia.chargingshow.ui.charginginfo.activity

import android.annotation.SuppressLint
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.ActivityChargingInfoBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import kotlin.math.absoluteValue

class ChargingInfoActivity : BaseActivity() {

    private val binding: ActivityChargingInfoBinding by ActivityViewBinding(ActivityChargingInfoBinding::class.java, this)

    /**
     * Read once when the activity is constructed, so a change to the stored type is not seen until
     * a new instance is created. The value -1 also makes btnInfo visible.
     */
    private val currentMode = SpDataManager.currentType

    override fun initView(savedInstanceState: Bundle?) {
        setupButtons()
        setupInfo()
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    private fun setupInfo() {
        // The Runnable reposts itself, using the same `this`, onto the same root view. This keeps
        // one chain of updates running, with no overlapping timers.
        binding.root.post(object : Runnable {
            override fun run() {
                updateBatteryInfo()
                binding.root.postDelayed(this, 1500)
            }
        })
        // The technology text is set once, not on every refresh. If getBatteryStatus returns null,
        // the text is set to null.
        binding.tvCharging3.text = BatteryInfoUtils.getBatteryStatus(this)?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
    }

    private fun setupButtons() {
        // Only mode -1 changes btnInfo. Any other mode leaves whatever visibility the layout gives
        // it.
        if (currentMode == -1) {
            binding.btnInfo.visibility = View.VISIBLE
        }
        binding.btnClose.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryInfo() {
        val intentStatus = BatteryInfoUtils.getBatteryStatus(this)
        // A missing status intent or a missing extra falls back to UNKNOWN. UNKNOWN is treated as
        // not charging, so current and power get the "-" prefix.
        val batteryStatus = intentStatus?.getIntExtra(
            BatteryManager.EXTRA_STATUS,
            BatteryManager.BATTERY_STATUS_UNKNOWN
        ) ?: BatteryManager.BATTERY_STATUS_UNKNOWN
        // A full battery counts as charging, so its readings show no minus sign.
        val isCharging =
            batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL

        // The sign is set by the charge status, not by the raw value. The current's absolute value
        // is taken and "-" is added when discharging. Power is divided by 100, so getCurrentChargingPower returning
        // 1234 shows "12.34W". EXTRA_VOLTAGE is in millivolts (4200 shows "4.20V").
        // EXTRA_TEMPERATURE is in tenths of a degree (315 shows "31.5°C", and a missing extra
        // shows "0.0°C").
        if (isCharging) {
            // 电流
            binding.tvCharging1.text = (BatteryInfoUtils.getChargingCurrent(this, currentMode).absoluteValue).toString() + "mA"
            // 功率
            binding.tvCharging2.text = String.format(
                "%.2fW",
                BatteryInfoUtils.getCurrentChargingPower(this) / 100f
            )
        } else {
            // 负数电流
            binding.tvCharging1.text = "-" + (BatteryInfoUtils.getChargingCurrent(this, currentMode).absoluteValue).toString() + "mA"
            // 负数功率
            binding.tvCharging2.text = String.format(
                "-%.2fW",
                BatteryInfoUtils.getCurrentChargingPower(this) / 100f
            )
        }
        // 电压
        binding.tvCharging5.text = "${String.format(
            "%.2fV",
            ((intentStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1) / 1000f)
        )}"
        // 温度
        binding.tvCharging4.text = "${String.format(
            "%.1f°C",
            ((intentStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f)
        )}"
    }

}
