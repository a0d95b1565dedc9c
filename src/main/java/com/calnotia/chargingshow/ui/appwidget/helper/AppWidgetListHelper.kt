/*
 * Groups widget entries into display rows by each entry's type: 1 battery, 2 time, 3 weather, 4
 * calendar. Entries are split into per-type queues and always taken from the front, so every entry
 * of types 1 to 4 lands in exactly one row and keeps its order within its type. Each pass of the
 * main loop builds up to three rows: a time or calendar row, then a calendar or time row, then a
 * weather row. The loop runs until no time, calendar or weather entries remain, and leftover
 * batteries then fill three-wide rows. Each row's mType records which pairing it holds.
 */
package com.calnotia.chargingshow.ui.appwidget.helper

import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetSubList

object AppWidgetListHelper {

    /**
     * isFirst only matters with six or more batteries, in which case two rows of three go on top
     * before anything else. Row codes: 0 is up to three batteries; 1 and 2 are time plus one
     * battery from the first or second slot; 3 and 4 are calendar plus one or two batteries from
     * the first or second slot; 5 is weather alone; 6 is any fallback row without a battery.
     */
    fun rearrangeFirstList(list: List<AppWidgetInfo>, isFirst: Boolean = false): List<AppWidgetSubList>{
        val newList = mutableListOf<AppWidgetSubList>()
        // Entries with a type outside 1 to 4 go into no queue, so they appear in no row.
        val batteryList = list.filter { it.type == 1 }.toMutableList()

        val timeList = list.filter { it.type == 2 }.toMutableList()
        val weatherList = list.filter { it.type == 3 }.toMutableList()
        val calendarList = list.filter { it.type == 4 }.toMutableList()

        if (isFirst && batteryList.size >= 6){
            //如果是第一次，首先会安排两行3张电池类型的数据壁纸
            for ( i in 0..1){
                val row = AppWidgetSubList()
                row.list.addAll(batteryList.take(3))
                row.mType = 0
                row.list.forEach {
                    batteryList.remove(it)
                }
                newList.add(row)
            }
        }

        // Each pass removes at least one time, calendar or weather entry, so the loop ends. The
        // first slot takes a time or else a calendar, and weather is taken when both are gone.
        while (timeList.isNotEmpty() || calendarList.isNotEmpty() || weatherList.isNotEmpty()){

            //时间 + 电池，没有电池时用日历或时间补位
            val time = timeList.firstOrNull()
            if (time != null) {
                val row = AppWidgetSubList()
                row.list.add(time)
                timeList.remove(time)
                val battery = batteryList.firstOrNull()
                if (battery == null) {
                    val calendar = calendarList.firstOrNull()
                    if (calendar == null) {
                        val nextTime = timeList.firstOrNull()
                        // nextTime can be null here, and then the row holds only the first entry.
                        row.list.addAll(listOfNotNull(nextTime))
                        // Removing null finds no match and leaves the queue unchanged.
                        timeList.remove(nextTime)
                    } else {
                        row.list.add(calendar)
                        calendarList.remove(calendar)
                    }
                    row.mType = 6
                } else {
                    row.list.add(battery)
                    batteryList.remove(battery)
                    row.mType = 1
                }
                newList.add(row)
            } else {
                //日历 + 电池*2，没有电池时用时间或日历补位
                val calendar = calendarList.firstOrNull()
                if (calendar != null) {
                    val row = AppWidgetSubList()
                    row.list.add(calendar)
                    calendarList.remove(calendar)
                    // take(2) may return a single battery, so a type 3 row can hold two or three
                    // entries.
                    val batteries = batteryList.take(2)
                    if (batteries.isEmpty()) {
                        val nextTime = timeList.firstOrNull()
                        if (nextTime == null) {
                            val nextCalendar = calendarList.firstOrNull()
                            // nextCalendar can be null when this was the last calendar; then nothing is added.
                            row.list.addAll(listOfNotNull(nextCalendar))
                            calendarList.remove(nextCalendar)
                        } else {
                            row.list.add(nextTime)
                            timeList.remove(nextTime)
                        }
                        row.mType = 6
                    } else {
                        row.list.addAll(batteries)
                        batteries.forEach {
                            batteryList.remove(it)
                        }
                        row.mType = 3
                    }
                    newList.add(row)
                }
            }

            //日历 + 电池*2 行，没有日历时为时间 + 电池行
            val calendar = calendarList.firstOrNull()
            // This runs in the same pass even when the first slot used a calendar, so one pass can
            // emit two calendar rows.
            if (calendar != null) {
                val row = AppWidgetSubList()
                row.list.add(calendar)
                calendarList.remove(calendar)
                val batteries = batteryList.take(2)
                // Example: 2 time, 1 calendar, 1 weather, 3 batteries give rows 1, 4, 5 on pass
                // one. Pass two gives a type 6 row of one time alone.
                if (batteries.isEmpty()) {
                    val nextTime = timeList.firstOrNull()
                    if (nextTime == null) {
                        val nextCalendar = calendarList.firstOrNull()
                        row.list.addAll(listOfNotNull(nextCalendar))
                        calendarList.remove(nextCalendar)
                    } else {
                        row.list.add(nextTime)
                        timeList.remove(nextTime)
                    }
                    row.mType = 6
                } else {
                    row.list.addAll(batteries)
                    batteries.forEach {
                        batteryList.remove(it)
                    }
                    row.mType = 4
                }
                newList.add(row)
            } else {
                // A time row is only used here once calendars are exhausted. With a battery it
                // becomes type 2, which differs from type 1 only in which slot produced it.
                val nextTime = timeList.firstOrNull()
                if (nextTime != null) {
                    val row = AppWidgetSubList()
                    row.list.add(nextTime)
                    timeList.remove(nextTime)
                    val battery = batteryList.firstOrNull()
                    if (battery == null) {
                        val nextCalendar = calendarList.firstOrNull()
                        if (nextCalendar == null) {
                            val otherTime = timeList.firstOrNull()
                            row.list.addAll(listOfNotNull(otherTime))
                            timeList.remove(otherTime)
                        } else {
                            row.list.add(nextCalendar)
                            calendarList.remove(nextCalendar)
                        }
                        row.mType = 6
                    } else {
                        row.list.add(battery)
                        batteryList.remove(battery)
                        row.mType = 2
                    }
                    newList.add(row)
                }
            }

            //天气单独一行
            val weather = weatherList.firstOrNull()
            if (weather != null) {
                val row = AppWidgetSubList()
                row.list.add(weather)
                weatherList.remove(weather)
                row.mType = 5
                newList.add(row)
            }
        }


        //剩余的电池类型直接以三列的形式展示
        if (batteryList.isNotEmpty()) {
            // Example: seven leftover batteries give rows of 3, 3 and 1, all type 0.
            while (batteryList.isNotEmpty()) {
                val row = AppWidgetSubList()
                row.list.addAll(batteryList.take(3))
                row.mType = 0
                row.list.forEach {
                    batteryList.remove(it)
                }
                newList.add(row)
            }
        }

        return newList
    }
}
