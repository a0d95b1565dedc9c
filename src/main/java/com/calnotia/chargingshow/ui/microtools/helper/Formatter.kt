package com.calnotia.chargingshow.ui.microtools.helper

/**
 * Delegates entirely to Formatter.doubleToString; the output format is decided there.
 */
fun Double.format(): String {
    return Formatter.doubleToString(this)
}
