/*
 * Reads battery state from the sticky ACTION_BATTERY_CHANGED broadcast, and reads charging current
 * from BatteryManager properties or kernel power_supply node files. getBatteryStatus() is the
 * shared source for level, scale, status, voltage and temperature, fetched fresh on each call. The
 * current readers pick a source by a numeric type or by hardware platform, then scale the value by
 * a divisor. Node files are averaged over five reads through getMeanCurrentVal() and readFile().
 * getCurrentChargingPower() multiplies the voltage by the current read with the type saved in
 * SpDataManager.currentType.
 */
package com.calnotia.chargingshow.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.base.bean.common.BatteryInfo
import com.calnotia.chargingshow.config.sp.SpDataManager
import java.io.BufferedReader
import java.io.FileReader
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * @Package:        com.calnotia.chargingshow.utils
 */
object BatteryInfoUtils {

    /**
     * 循环测量电流值取平均值
     *
     * @param filePath 文件路径
     * @param count 测量值次数
     * @param interval 测量值时间间隔，毫秒
     * @return 测量下来的平均值
     */
    private fun getMeanCurrentVal(filePath: String, count: Int, interval: Int): Float {
        // Each sample is divided by count before it is added, so the running sum ends as the mean.
        // readFile() returns 0 on failure, so a failed read counts as a zero sample: four reads of
        // 1000 and one failure with count 5 give 800.
        var meanCurrentVal = 0f
        if (count <= 0) {
            return meanCurrentVal
        }
        for (i in 0 until count) {
            try {
                meanCurrentVal += readFile(filePath, 0).toFloat() / count
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A positive interval blocks the calling thread for about count × interval ms in
            // total; every caller here passes 0.
            if (interval > 0) {
                try {
                    Thread.sleep(interval.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return meanCurrentVal
    }

    /**
     * 读取结点文件
     *
     * @param path 文件路径
     * @param def 默认返回值
     * @return 默认返回def值
     */
    private fun readFile(path: String, def: Int): Int {
        val num: Int
        try {
            val br = BufferedReader(FileReader(path))
            // Only the first line is parsed, as a base-10 Int. A missing or unreadable node, an
            // empty file or non-numeric text all return def, and use closes the reader in every
            // case.
            num = br.use { it.readLine().toInt(10) }
        } catch (e: Exception) {
            return def
        }
        return num
    }

    /**
     * @brief the specified fields of BatteryInfo
     * @param context Context
     * @return batteryInfo
     */
    fun getBatteryInfo(context: Context): BatteryInfo {
        // The !! throws when no sticky battery intent is returned; missing extras default to 0.
        val batteryStatus = getBatteryStatus(context)!!
        val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
        val status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0)
        val voltage = batteryStatus.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0)

        val mBatteryInfo = BatteryInfo()
        mBatteryInfo.level = level
        mBatteryInfo.scale = scale
        mBatteryInfo.status = status
        mBatteryInfo.voltage = voltage
        mBatteryInfo.temperature = batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0)

        return mBatteryInfo
    }

    /**
     * @brief check the battery is charging or discharing  ?
     * @param context Context
     * @return true: BatteryManager.BATTERY_STATUS_CHARGING or BatteryManager.BATTERY_STATUS_FULL
     */
    fun getBatteryIsCharging(context: Context): Boolean {
        // A null intent or a missing status gives -1, which matches neither state, so the result
        // is false.
        val status =getBatteryStatus(context)?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: -1

        return (status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL)
    }

    /**
     * @brief check the current battery level ?
     * @param context Context
     * @return the level : 0 ~ 100
     */
    fun getBatteryLevel(context: Context): Int {
        val batteryStatus = getBatteryStatus(context)
        val rawLevel = batteryStatus?.getIntExtra("level", 0) ?: 0
        val scale = batteryStatus?.getIntExtra("scale", 0) ?: 0
        // Scales the raw level to a percentage: level 90 with scale 200 gives 45. When the intent
        // is null or scale is missing, scale is 0 and the integer division throws
        // ArithmeticException.
        return rawLevel * 100 / scale
    }

    fun getBatteryStatus(context: Context): Intent? {
        // Registering a null receiver only returns the current sticky intent; no receiver stays
        // registered.
        return ContextCompat.registerReceiver(
            context,
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    /**
     * @brief get the current charging current.
     * @param context Context
     * @param type -1: 返回0；0、1: 通过BatteryManager获取；2~5: 读取节点文件
     * @return the current, -1 if unknown or failed
     */
    fun getChargingCurrent(context: Context, type: Int): Int {
        // The result stays -1 for any type outside -1..5.
        var current = -1
        when (type) {
            -1 -> current = 0

            0 ->  // 非华为机型返回为微安，需要转化为毫安
                try {
                    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    current = if (RomUtils.isHuawei()) {
                        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW)
                    } else {
                        (bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000f).roundToInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            // Uses the same Huawei and non-Huawei conversion as type 0, but with the
            // average-current property.
            1 ->
                try {
                    val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                    current = if (RomUtils.isHuawei()) {
                        bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE)
                    } else {
                        (bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_AVERAGE) / 1000f).roundToInt()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            // Types 2 to 5 average five back-to-back reads of a node file. Failed reads count as
            // 0, so a missing node gives 0 rather than -1. Here a mean of 1,500,000 gives 1500.
            2 ->
                try {
                    current = (getMeanCurrentVal("/sys/class/power_supply/battery/current_now", 5, 0) / 1000f).roundToInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            3 ->
                try {
                    current =
                        (getMeanCurrentVal("/sys/class/power_supply/bms/current_now", 5, 0) / 1000f).roundToInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            4 ->
                try {
                    // This node is divided by 10 instead of 1000: a mean of 15000 gives 1500.
                    current = (getMeanCurrentVal("/sys/class/power_supply/battery/device/FG_Battery_CurrentConsumption", 5, 0) / 10f).roundToInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            5 ->
                try {
                    current = (getMeanCurrentVal("/sys/class/power_supply/battery/BatteryAverageCurrent", 5, 0) / 1000f).roundToInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
        }
        return current
    }

    /**
     * 获取充电电流：BatteryManager获取为0时，按硬件平台读取节点文件
     */
    @SuppressLint("PrivateApi")
    fun getChargingCurrentWithNodeFallback(context: Context): Int {
        var current = -1

        try {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // The node fallback runs only when this rounds to exactly 0; for example, a raw 400
            // becomes 0.4, which rounds to 0.
            current = (bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW) / 1000f).roundToInt()
            if (current == 0) {
                // SystemProperties is a hidden class, so get(String) is found by reflection and
                // invoked with a null receiver as a static method.
                val getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod(
                        "get", String::class.java
                    )
                val hardwarePlatform = getMethod.invoke(null, "ro.hardware") as String
                // A platform starting with mt or MT uses the same node and divisor as type 4, and
                // qcom uses the same as type 2. Any other platform keeps 0.
                if (hardwarePlatform.startsWith("mt") || hardwarePlatform.startsWith("MT")) {
                    current =
                        (getMeanCurrentVal("/sys/class/power_supply/battery/device/FG_Battery_CurrentConsumption", 5, 0) / 10f).roundToInt()
                } else if (hardwarePlatform.startsWith("qcom")) {
                    current =
                        (getMeanCurrentVal("/sys/class/power_supply/battery/current_now", 5, 0) / 1000f).roundToInt()
                }
            }
        } catch (e: Exception) {
            // If the exception comes before the first assignment, the result stays -1; otherwise
            // the last assigned value is returned.
            e.printStackTrace()
        }

        return current
    }

    /**
     * @brief get the current charging power.
     * @param context Context
     * @return voltage * |current| / 10000, current read with the saved current type
     */
    fun getCurrentChargingPower(context: Context): Int {
        // EXTRA_VOLTAGE is in millivolts. A null intent gives -1, which makes the result zero or
        // negative.
        val voltage = getBatteryStatus(context)?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: -1
        val current = getChargingCurrent(context, SpDataManager.currentType)
        // abs gives charging and discharging currents the same result: 4000 and -1500 give 4000 ×
        // 1500 / 10000 = 600.
        return voltage * abs(current) / 10000
    }
}
