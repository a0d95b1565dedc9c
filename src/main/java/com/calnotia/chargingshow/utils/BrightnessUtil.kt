package com.calnotia.chargingshow.utils

import android.content.Context
import android.provider.Settings

object BrightnessUtil {

    /**
     * The system screen brightness as a fraction from 0 to 1 (the setting runs from 0 to 255).
     */
    fun getScreenBrightness(context: Context): Float {
        val value = try {
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS)
        } catch (e: Settings.SettingNotFoundException) {
            MAX_BRIGHTNESS
        }
        return (value.toFloat() / MAX_BRIGHTNESS).coerceIn(0f, 1f)
    }

    private const val MAX_BRIGHTNESS = 255
}
