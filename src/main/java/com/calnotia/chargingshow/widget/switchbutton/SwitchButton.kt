package com.calnotia.chargingshow.widget.switchbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

/**
 * 开关按钮：点击切换选中状态；setCheckedNoPost 只改变状态，不回调监听
 */
class SwitchButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(button: SwitchButton, isChecked: Boolean)
    }

    private var mChecked = false
    private var mListener: OnCheckedChangeListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val trackRect = RectF()
    private val density = resources.displayMetrics.density

    init {
        isClickable = true
        isFocusable = true
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener?) {
        mListener = listener
    }

    override fun setChecked(checked: Boolean) {
        if (mChecked == checked) return
        setCheckedNoPost(checked)
        mListener?.onCheckedChanged(this, checked)
    }

    fun setCheckedNoPost(checked: Boolean) {
        mChecked = checked
        invalidate()
    }

    override fun isChecked(): Boolean = mChecked

    override fun toggle() {
        isChecked = !mChecked
    }

    override fun performClick(): Boolean {
        toggle()
        return super.performClick()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = resolveSize((44 * density).toInt() + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize((24 * density).toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        trackRect.set(
            paddingLeft.toFloat(), paddingTop.toFloat(),
            (width - paddingRight).toFloat(), (height - paddingBottom).toFloat()
        )
        val radius = trackRect.height() / 2
        paint.color = if (mChecked) TRACK_ON else TRACK_OFF
        canvas.drawRoundRect(trackRect, radius, radius, paint)
        val thumbRadius = radius - 2 * density
        val cx = if (mChecked) trackRect.right - radius else trackRect.left + radius
        paint.color = Color.WHITE
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, paint)
    }

    private companion object {
        const val TRACK_ON = 0xFF34C759.toInt()
        const val TRACK_OFF = 0xFFBDBDBD.toInt()
    }
}
