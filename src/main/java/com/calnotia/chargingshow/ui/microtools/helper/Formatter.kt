package com.calnotia.chargingshow.ui.microtools.helper

/**
 * Delegates entirely to Formatter.doubleToString; the output format is decided there.
 */
fun Double.format(): String {
    return Formatter.doubleToString(this)
}

object Formatter {
    /**
     * Whole numbers without a decimal part, others with at most 10 decimals and no trailing zeros:
     * 3.0 gives "3", 1/3 gives "0.3333333333".
     */
    fun doubleToString(value: Double): String {
        if (value.isNaN() || value.isInfinite()) return value.toString()
        return java.math.BigDecimal(value).setScale(10, java.math.RoundingMode.HALF_UP)
            .stripTrailingZeros().toPlainString()
    }
}
