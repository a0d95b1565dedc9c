/*
 * Base for indicator drawers that keeps one anti-aliased Paint and computes an IndicatorSpan from
 * IndicatorOptions. measure stores the results of MathUtil.calcMin and calcMax in minValue and
 * maxValue, which stay 0 until then. getCoordinateSpan reads those fields, so measure has to run
 * first.
 */
package unnamed

import android.animation.ArgbEvaluator
import android.graphics.Paint

abstract class BaseIndicatorDrawer(val mIndicatorOptions: IndicatorOptions) : Indicator {

    /**
     * measure refills and returns this single instance, so a span held by a caller changes on each
     * later measure.
     */
    private val span = IndicatorSpan()

    var minValue: Float = 0f
        private set
    var maxValue: Float = 0f
        private set

    private val _paint: Paint = Paint()
    val paint: Paint
        get() = _paint

    /**
     * Stays null for every other style, so code using it has to null-check it.
     */
    var argbEvaluator: ArgbEvaluator? = null
        private set

    init {
        _paint.isAntiAlias = true
        // Styles 4 and 5 blend colours and need an ArgbEvaluator
        if (mIndicatorOptions.style == 4
            || mIndicatorOptions.style == 5) {
            argbEvaluator = ArgbEvaluator()
        }
    }

    override fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int):IndicatorSpan {
        minValue = MathUtil.calcMin(mIndicatorOptions.minValue, mIndicatorOptions.maxValue)
        maxValue = MathUtil.calcMax(mIndicatorOptions.minValue, mIndicatorOptions.maxValue)
        span.setRange(getCoordinateSpan(), getIndicatorWidth())
        return span
    }

    open fun getIndicatorWidth(): Int {
        return mIndicatorOptions.radius.toInt() + 3
    }

    fun getCoordinateSpan(): Int {
        val pageCount = mIndicatorOptions.pageCount
        val spacing = mIndicatorOptions.spacing
        // With pageCount 4, spacing 10, minValue 8 and maxValue 16, this is 3*10 + 8 + 3*16 = 86,
        // plus 6, giving 92.
        return ((pageCount - 1) * spacing + minValue + (pageCount - 1) * maxValue).toInt() + 6
    }

    fun isMinMaxEqual() = mIndicatorOptions.minValue == mIndicatorOptions.maxValue

    inner class IndicatorSpan {
        var start: Int = 0
        var end: Int = 0

        fun setRange(start: Int, end: Int) {
            this.start = start
            this.end = end
        }
    }

}
