/*
 * Shrinks a text view's font so its text fits the padded content area, searching between a minimum
 * size and a ceiling taken from the requested text size. Text and size changes, and setters for
 * text size, lines, single-line mode, caps and typeface, record what the search needs and call
 * autoFit. autoFit measures the space, and applyTextSize binary-searches sizes through
 * findLargestFit, whose probes go to sizeTester. The tester measures with a private TextPaint copy
 * and the shared availableWidth field, so autoFit sets both before any search.
 */
package com.calnotia.chargingshow.widget.textview

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Resources
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view that auto adjusts text size to fit within the view.
 */
class AutoResizeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * Upper bound of the search in pixels, set from the initial text size and by setTextSize,
     * never by a fitted result.
     */
    private var maxTextSize = 0f
    /**
     * Lower bound in pixels, 12 sp unless setMinTextSize changes it.
     */
    private var minTextSize = 0f
    private var lineSpacingMultiplier = 1.0f
    private var lineSpacingAdd = 0.0f
    /**
     * Stays false until init finishes, so autoFit calls made while the superclass is constructed
     * return at once.
     */
    private var needsResize = false
    /**
     * Content width written by autoFit and read by canFit as the wrap width.
     */
    private var availableWidth = 0
    private var textPaint: TextPaint? = null
    private var maxLines = 0

    private interface SizeTester {
        /**
         *
         * @param suggestedSize Size of text to be tested
         * @param availableSpace available space in which text must fit
         * @return an integer < 0 if after applying `suggestedSize` to
         * text, it takes less space than `availableSpace`, > 0
         * otherwise
         */
        fun canFit(suggestedSize: Int, availableSpace: RectF): Int
    }

    /**
     * Re size the font so the specified text fits in the text box assuming the
     * text box is the specified width.
     */
    private val sizeTester: SizeTester = object : SizeTester {
        private val mTextRect = RectF()
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        override fun canFit(suggestedSize: Int, availableSpace: RectF): Int {
            // Each probe overwrites the copied paint's size, so probes never alter the paint the
            // view draws with.
            textPaint!!.textSize = suggestedSize.toFloat()
            val transformationMethod = transformationMethod
            // Measures the transformed text, such as upper-cased text when all caps is on, because
            // that is what gets drawn.
            val text =
                if (transformationMethod != null) transformationMethod.getTransformation(text, this@AutoResizeTextView)
                    .toString() else text.toString()
            val singleLine = maxLines == 1
            // A single line is measured as one unwrapped run whose height is the font spacing.
            if (singleLine) {
                mTextRect.bottom = textPaint!!.fontSpacing
                mTextRect.right = textPaint!!.measureText(text)
            } else {
                val layout: StaticLayout
                layout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    StaticLayout.Builder.obtain(
                        text, 0, text.length, textPaint!!, availableWidth
                    )
                        .setLineSpacing(lineSpacingAdd, lineSpacingMultiplier)
                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        .setIncludePad(true)
                        .build()
                } else {
                    StaticLayout(
                        text,
                        textPaint,
                        availableWidth,
                        Layout.Alignment.ALIGN_NORMAL,
                        lineSpacingMultiplier, lineSpacingAdd,
                        true
                    )
                }

                // Return early if we have more lines
                val maxLines = maxLines
                // More wrapped lines than allowed means this size is too big.
                if (maxLines != NO_LINE_LIMIT && layout.lineCount > maxLines) {
                    return 1
                }
                mTextRect.bottom = layout.height.toFloat()
                var maxWidth = -1
                var i = 0
                val count = layout.lineCount
                while (i < count) {
                    val end = layout.getLineEnd(i)
                    if (i < count - 1 && end > 0 && !isWordBreak(text[end - 1], text[end])) {
                        return 1
                    }
                    // The widest line sets the width compared with the space.
                    if (maxWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                        maxWidth = layout.getLineRight(i).toInt() - layout.getLineLeft(i).toInt()
                    }
                    i++
                }
                mTextRect.right = maxWidth.toFloat()
            }
            mTextRect.offsetTo(0f, 0f)
            // Fits only when both the width and the height lie inside availableSpace, both
            // rectangles starting at 0,0.
            return if (availableSpace.contains(mTextRect)) -1 else 1
        }
    }

    fun isWordBreak(c1: Char, c2: Char): Boolean {
        return c1 == ' ' || c1 == '-' || c1 == '\n'
    }

    override fun getMaxLines(): Int {
        return maxLines
    }

    /**
     * Returns the largest text size that will fit within the given space
     * range.
     *
     * @param start start of the search range (inclusive)
     * @param end end of the search range (exclusive)
     */
    private fun findLargestFit(
        start: Int, end: Int,
        sizeTester: SizeTester,
        availableSpace: RectF
    ): Int {
        var lowerBound = start
        var upperBound = end - 1
        var largestFit = start
        while (lowerBound <= upperBound) {
            // Infix ushr binds looser than +, so this is (lowerBound + upperBound) ushr 1; with 24
            // and 59 the first probe is 41.
            val currentSize = lowerBound + upperBound ushr 1
            val fit = sizeTester.canFit(currentSize, availableSpace)
            when {
                fit < 0 -> {
                    // Text fits, try a larger size
                    largestFit = lowerBound
                    lowerBound = currentSize + 1
                }
                // canFit as written returns only -1 or 1, so the other two branches decide every
                // probe.
                fit == 0 -> return currentSize

                else -> {
                    // If 41 does not fit, the search narrows to 24..40 and largestFit becomes 40;
                    // if it fits, the search moves to 42..59.
                    upperBound = currentSize - 1
                    largestFit = upperBound
                }
            }
        }
        // With an empty range (end not above start) the loop is skipped and start is returned.
        return largestFit
    }

    private val textBounds = RectF()
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits only on a real size change, since both available dimensions come from the
        // measured size.
        if (w != oldw || h != oldh) {
            autoFit()
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, after: Int) {
        super.onTextChanged(text, start, before, after)
        // Runs on every edit, so each change to the text repeats the size search.
        autoFit()
    }

    /**
     * automatically set the textSize so that like so the view fits size of text
     */
    fun autoFit() {
        if (!needsResize) return
        // Measured sizes are used, so before the first measure the width is 0 and the check below
        // returns.
        val availableHeight = measuredHeight - compoundPaddingBottom - compoundPaddingTop
        availableWidth = measuredWidth - compoundPaddingLeft - compoundPaddingRight
        if (availableWidth <= 0) {
            return
        }
        // A fresh copy each pass picks up the view's current typeface and flags.
        textPaint = TextPaint(paint)
        textBounds.right = availableWidth.toFloat()
        textBounds.bottom = availableHeight.toFloat()
        // The search runs from minTextSize up to, but not including, maxTextSize, both in
        // pixels. With minTextSize 24 and maxTextSize 60, sizes 24 to 59 are tried.
        applyTextSize(
            minTextSize.toInt()
        )
    }

    /**
     * 设置相关属性后将需要重新设置大小
     */
    override fun setAllCaps(allCaps: Boolean) {
        super.setAllCaps(allCaps)
        // All caps changes the transformed text that canFit measures, so the fit is redone.
        autoFit()
    }

    override fun setLineSpacing(add: Float, mult: Float) {
        super.setLineSpacing(add, mult)
        // Stored for canFit's StaticLayout; no refit runs here, so new spacing counts from the
        // next autoFit.
        lineSpacingMultiplier = mult
        lineSpacingAdd = add
    }

    override fun setLines(lines: Int) {
        super.setLines(lines)
        // A fixed line count is treated by canFit as a maximum.
        maxLines = lines
        autoFit()
    }

    override fun setMaxLines(maxLines: Int) {
        super.setMaxLines(maxLines)
        this.maxLines = maxLines
        autoFit()
    }

    fun setMinTextSize(minTextSize: Float) {
        this.minTextSize = minTextSize
        autoFit()
    }

    override fun setSingleLine() {
        super.setSingleLine()
        maxLines = 1
        autoFit()
    }

    override fun setSingleLine(singleLine: Boolean) {
        super.setSingleLine(singleLine)
        maxLines = if (singleLine) {
            1
        } else {
            NO_LINE_LIMIT
        }
        autoFit()
    }

    override fun setTextSize(size: Float) {
        // A size without a unit is taken as sp, as TextView does.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTextSize(unit: Int, size: Float) {
        val c = context
        val r: Resources
        r = if (c == null) {
            Resources.getSystem()
        } else {
            c.resources
        }
        // The requested size becomes the ceiling, not the applied size: with a scale factor of 2,
        // 20 sp gives maxTextSize 40 px, and the search may pick less.
        maxTextSize = TypedValue.applyDimension(unit, size, r.displayMetrics)
        autoFit()
    }

    override fun setTypeface(tf: Typeface?) {
        super.setTypeface(tf)
        autoFit()
    }

    private fun applyTextSize(start: Int) {
        // Calls the superclass in pixels to bypass the override above, which would otherwise reset
        // maxTextSize to the fitted size and lower the ceiling.
        super.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            findLargestFit(
                start, maxTextSize.toInt(),
                sizeTester, textBounds
            ).toFloat()
        )
    }

    init {
        // Reads the limit the superclass holds, because the overridden getter returns the field,
        // which its initializer has just set to 0.
        maxLines = super.getMaxLines()
        lineSpacingMultiplier = super.getLineSpacingMultiplier()
        lineSpacingAdd = super.getLineSpacingExtra()
        if (maxLines == 0) {
            // no value was assigned during construction
            maxLines = NO_LINE_LIMIT
        }
        minTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f,
            resources.displayMetrics
        )
        // prepare size of raw text
        maxTextSize = textSize
        textPaint = TextPaint(paint)
        needsResize = true
    }

    companion object {
        /**
         * When maxLines option isn't set, use no line limit.
         */
        private const val NO_LINE_LIMIT = -1
    }
}
