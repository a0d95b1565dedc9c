/*
 * Formats the current time in the default locale as short date, weekday and clock strings and
 * counts minutes since midnight; every call reads the clock afresh.
 */
package com.calnotia.chargingshow.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtils {

    fun getDateChar(): String {
        val calendar = Calendar.getInstance()
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(calendar.time)
    }

    fun getWeekChar(): String {
        val calendar = Calendar.getInstance()
        // The pattern yields an abbreviated weekday followed by the AM/PM marker.
        return SimpleDateFormat("E a", Locale.getDefault()).format(calendar.time)
    }

    fun getTimeChar(): String {
        val calendar = Calendar.getInstance()
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(calendar.time)
    }

    fun getMinuteToDay(): Int {
        val calendar = Calendar.getInstance()
        // Example: at 14:30 this returns 14 * 60 + 30 = 870.
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }

}
