/*
 * Draws its drawable enlarged and shifted for a two-axis parallax effect. onMeasure picks a scale
 * that covers the view with a 1.2 margin and works out half the overflow on each axis, which
 * centres the image. update stores the caller's offsets, and onDraw translates by maxShift times
 * each offset minus that centring amount before scaling.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.graphics.withTranslation
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class XImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private var offsetX: Double = 0.0
    private var offsetY: Double = 0.0

    // Shift range applied to both axes: the smaller of the two overflows
    private var maxShift: Float = 0f
    private var xOffset: Float = 4f
    private var yOffset: Float = 4f
    private var scale: Float = 1f
    private val scaleLimit = 1.2f

    init {
        configureScale()
    }

    fun configureScale() {
        this.scaleType = ScaleType.MATRIX
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null || isInEditMode) {
            super.onDraw(canvas)
        } else {
            val xOffset = (maxShift * offsetX).toFloat()
            val yOffset = (maxShift * offsetY).toFloat()
            canvas.withTranslation(x = xOffset - this.xOffset, y = yOffset - this.yOffset) {
                scale(this@XImageView.scale, this@XImageView.scale)
                super.onDraw(this)
            }
        }
    }

    /**
     * Example: a 1000x2000 content area and a 500x1000 drawable give ws and hs of 2 and scale 2.4,
     * then xOffset |1200-1000|/2 = 100, yOffset |2400-2000|/2 = 200 and maxShift 100. An offsetX
     * of 0 then draws at x -100, and an offsetX of 1 draws at x 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        val height = MeasureSpec.getSize(heightMeasureSpec) - paddingTop - paddingBottom
        if (drawable != null) {
            val dw: Int = drawable.minimumWidth
            val dh: Int = drawable.minimumHeight
            val ws = width.toFloat() / dw
            val hs = height.toFloat() / dh
            // A zero ratio, which comes from a zero-sized content area, falls back to the bare 1.2
            // factor.
            scale = if (ws == 0f || hs == 0f) {
                1.0f * scaleLimit
            } else hs.coerceAtLeast(ws) * scaleLimit

            xOffset = if (dw > width) abs(
                width - dw * scale
            ) * 0.5f
            else abs(
                dw * scale - width
            ) * 0.5f

            yOffset = if (dh > height) abs(
                height - dh * scale
            ) * 0.5f
            else abs(
                dh * scale - height
            ) * 0.5f

            maxShift = if (yOffset > xOffset) xOffset else yOffset
        }
    }

    fun update(offsetX: Double, offsetY: Double) {
        this.offsetX = offsetX
        this.offsetY = offsetY
        invalidate()
    }

}
