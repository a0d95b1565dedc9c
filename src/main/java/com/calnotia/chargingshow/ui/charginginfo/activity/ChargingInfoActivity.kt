package com.calnotia.chargingshow.ui.charginginfo.activity

import android.annotation.SuppressLint
import android.os.BatteryManager
import android.os.Bundle
import android.view.View
import androidx.core.gf0
import androidx.core.kt
import androidx.core.l74
import androidx.core.u5
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityChargingInfoBinding
import kotlin.math.absoluteValue

class ChargingInfoActivity : BaseActivity() {

    private val binding: ActivityChargingInfoBinding by u5(ActivityChargingInfoBinding::class.java, this)

    private val currentMode = l74.m()

    override fun initView(savedInstanceState: Bundle?) {
        setupButtons()
        setupInfo()
    }

    override fun setupStatusBar() {
        gf0.b(this)
    }

    private fun setupInfo() {
        // The runnable posts itself again every 1500 ms, so the values keep updating. The first
        // update runs from the view's message queue, not synchronously in initView.
        binding.root.post(object : Runnable {
            override fun run() {
                updateBatteryInfo()
                binding.root.postDelayed(this, 1500)
            }
        })
        // The battery technology is set once here, outside the repeating update.
        binding.fifthText.text = kt.b(this)?.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)
    }

    private fun setupButtons() {
        // Only a mode of -1 makes thirdText visible; any other value leaves the layout's own
        // visibility.
        if (currentMode == -1) {
            binding.thirdText.visibility = View.VISIBLE
        }
        binding.firstImage.setOnClickListener {
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryInfo() {
        // The battery intent is read again on every tick so that status, voltage and temperature
        // stay current. A null intent counts as unknown status, which takes the non-charging
        // branch.
        val intentStatus = kt.b(this)
        val batteryStatus = intentStatus?.getIntExtra(
            BatteryManager.EXTRA_STATUS,
            BatteryManager.BATTERY_STATUS_UNKNOWN
        ) ?: BatteryManager.BATTERY_STATUS_UNKNOWN
        // FULL counts as charging, so a full battery on the charger shows positive current and
        // power.
        val isCharging =
            batteryStatus == BatteryManager.BATTERY_STATUS_CHARGING || batteryStatus == BatteryManager.BATTERY_STATUS_FULL

        // The sign is set by the charge status, not by the raw value. The current's absolute value
        // is taken and "-" is added when discharging. Power is divided by 100, so kt.d returning
        // 1234 shows "12.34W". EXTRA_VOLTAGE is in millivolts (4200 shows "4.20V").
        // EXTRA_TEMPERATURE is in tenths of a degree (315 shows "31.5°C", and a missing extra
        // shows "0.0°C").
        if (isCharging) {
            // 电流
            binding.secondText.text = (kt.c(this, currentMode).absoluteValue).toString() + "mA"
            // 功率
            binding.fourthText.text = String.format(
                "%.2fW",
                kt.d(this) / 100f
            )
        } else {
            // 负数电流
            binding.secondText.text = "-" + (kt.c(this, currentMode).absoluteValue).toString() + "mA"
            // 负数功率
            binding.fourthText.text = String.format(
                "-%.2fW",
                kt.d(this) / 100f
            )
        }
        // 电压
        binding.seventhText.text = "${String.format(
            "%.2fV",
            ((intentStatus?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1) / 1000f)
        )}"
        // 温度
        binding.sixthText.text = "${String.format(
            "%.1f°C",
            ((intentStatus?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) ?: 0) / 10f)
        )}"
    }

}
