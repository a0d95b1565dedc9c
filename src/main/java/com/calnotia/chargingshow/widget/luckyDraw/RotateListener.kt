package com.calnotia.chargingshow.widget.luckyDraw

import android.animation.ValueAnimator

/**
 * 转盘转动回调
 */
interface RotateListener {
    fun onRotating(animator: ValueAnimator?)

    /**
     * @param index 停止时指针所指扇区在数据中的下标
     * @param text 该扇区的文字
     */
    fun onRotateEnd(index: Int, text: String?)
}
