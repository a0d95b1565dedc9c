/*
 * Draws a page indicator in two layers: an inactive dot for every page, then one active shape
 * chosen by animationType. The active shape is interpolated from the current page toward the next
 * by mProgress. Dot centres come from IndicatorMath with minValue, and every shape is shifted by
 * 3, which is why indicatorWidth adds 6. mPaint is shared between the steps, so each step sets its
 * color right before it draws.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF

/**
 * [WormIndicatorDrawer] 负责绘制指示器圆点。
 *
 * 通过 [IndicatorOptions.mProgress] 在相邻两个位置间插值，
 * 用 Kotlin 的 when 分发到不同动画形态的 draw*() 方法。
 *
 * 绘制方法：
 *  1. [drawDot]          — 画单个圆点，被其余方法复用
 *  2. [drawWorm]         — 单个圆点从当前点滑到下一点
 *  3. [drawScaleDots]    — 新旧两个圆点做颜色过渡
 *  4. [drawInactiveDots] — 所有位置画未激活圆点（dotSize / 2）
 *  5. [drawSlide]        — 当前圆收缩 + 下一圆扩张
 *  6. [drawIndicator]    — 根据 animationType 选择调用上面哪个方法
 *  7. [drawRoundedRect]  — 圆角矩形的拉伸效果
 *
 * 坐标系说明：
 *  - 所有 draw*() 方法绘制时偏移 +3
 *  - rect 用于 [drawRoundedRect]
 */
internal class WormIndicatorDrawer(indicatorOptions: IndicatorOptions) :
    BaseIndicatorDrawer(indicatorOptions) {

    // drawRoundedRect 复用的矩形
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn with zero or one page, which also keeps the modulo in drawWorm from
        // dividing by zero.
        if (mIndicatorOptions.mPageSize > 1) {
            drawInactiveDots(canvas)
            drawIndicator(canvas)
        }
    }

    // 左右各留出 3 的偏移
    override val indicatorWidth: Int
        get() = minValue.toInt() + 6

    // ─────────────── 底层工具方法 ───────────────

    /**
     * 在 [x]，[y] 中心绘制一个半径为 [radius] 的圆，坐标各偏移 +3。
     */
    private fun drawDot(canvas: Canvas, x: Float, y: Float, radius: Float) {
        canvas.drawCircle(x + 3f, y + 3f, radius, mPaint)
    }

    // ─────────────── Worm 类动画（animationType 0 / 2） ───────────────

    /**
     * 根据 [mProgress] 在当前位置和下一位置之间线性插值，绘制一个过渡圆点。
     */
    private fun drawWorm(canvas: Canvas) {
        val position = mIndicatorOptions.mCurrentPosition
        val coordinateX = IndicatorMath.coordinateX(mIndicatorOptions, minValue, position)
        // The modulo wraps the last page to page 0. With 4 pages, position 3 moves toward position
        // 0.
        val nextPosition = (position + 1) % mIndicatorOptions.mPageSize
        val nextCoordinateX =
            IndicatorMath.coordinateX(mIndicatorOptions, minValue, nextPosition)
        val coordinateY = IndicatorMath.coordinateY(minValue)

        // The x position is linear in progress. For x 10, next x 30 and progress 0.25, the dot is
        // drawn at 15, plus the offset of 3.
        val selectCoordinate =
            coordinateX + (nextCoordinateX - coordinateX) * mIndicatorOptions.mProgress
        drawDot(canvas, selectCoordinate, coordinateY, mIndicatorOptions.mRadius / 2)
    }

    // ─────────────── SCALE 动画 ───────────────

    /**
     * 新旧两个圆点同时存在：
     *  1. 当前圆（半径 dotSize / 2）：颜色从 activeColor 渐变到 inactiveColor
     *  2. 下一圆（半径 radius / 2）：颜色从 inactiveColor 渐变到 activeColor
     *
     * 颜色插值使用 [argbEvaluator]。
     */
    private fun drawScaleDots(canvas: Canvas) {
        val position = mIndicatorOptions.mCurrentPosition
        val progress = mIndicatorOptions.mProgress
        val coordinateX = IndicatorMath.coordinateX(mIndicatorOptions, minValue, position)
        val coordinateY = IndicatorMath.coordinateY(minValue)

        // 当前圆：颜色 active→inactive 渐变
        mPaint.color = argbEvaluator?.evaluate(
            progress, mIndicatorOptions.mActiveColor, mIndicatorOptions.mInactiveColor
        ) as Int
        // The current dot keeps radius mDotSize/2 and fades as progress grows.
        drawDot(canvas, coordinateX, coordinateY, mIndicatorOptions.mDotSize / 2)

        // 下一圆：颜色 inactive→active 渐变
        mPaint.color = argbEvaluator?.evaluate(
            1 - progress, mIndicatorOptions.mActiveColor, mIndicatorOptions.mInactiveColor
        ) as Int
        // 当前为最后一页时，下一圆使用首页坐标
        val nextCoordinateX =
            if (position == mIndicatorOptions.mPageSize - 1) IndicatorMath.coordinateX(
                mIndicatorOptions, minValue, 0
            ) else coordinateX + mIndicatorOptions.mSpacing + mIndicatorOptions.mDotSize
        // Evaluating with 1 - progress gives inactiveColor at progress 0 and activeColor at 1.
        // This dot uses mRadius/2 rather than mDotSize/2.
        drawDot(canvas, nextCoordinateX, coordinateY, mIndicatorOptions.mRadius / 2)
    }

    // ─────────────── 非激活圆点 ───────────────

    /**
     * 在所有页面对应位置画未激活色的小圆点（半径 = dotSize / 2）。
     */
    private fun drawInactiveDots(canvas: Canvas) {
        // Every page position gets a dot of radius mDotSize/2 in mInactiveColor, and drawIndicator
        // paints the active shape over these dots.
        val largestRadius = mIndicatorOptions.mDotSize
        mPaint.color = mIndicatorOptions.mInactiveColor
        repeat(mIndicatorOptions.mPageSize) { i ->
            drawDot(
                canvas,
                IndicatorMath.coordinateX(mIndicatorOptions, minValue, i),
                IndicatorMath.coordinateY(minValue),
                largestRadius / 2
            )
        }
    }

    // ─────────────── SLIDE 动画 ───────────────

    /**
     * 当前圆收缩 + 下一圆扩张的过渡效果。
     *
     * progress < 1 : 当前位置圆半径从 radius/2 缩小到 dotSize/2
     * progress > 0 : 下一位置圆半径从 dotSize/2 扩张到 radius/2
     *
     * 当前为最后一页时：在 x = minValue / 2 处画圆，半径从 minValue/2 过渡到 maxValue/2
     */
    private fun drawSlide(canvas: Canvas) {
        val position = mIndicatorOptions.mCurrentPosition
        val progress = mIndicatorOptions.mProgress
        val coordinateX = IndicatorMath.coordinateX(mIndicatorOptions, minValue, position)
        val y = IndicatorMath.coordinateY(minValue)

        // 收缩中的圆（progress=1 时不绘制）
        if (progress < 1) {
            // The colour moves from active toward inactive as progress rises, matching the
            // shrinking radius.
            mPaint.color = argbEvaluator?.evaluate(
                progress, mIndicatorOptions.mActiveColor, mIndicatorOptions.mInactiveColor
            ) as Int

            // 半径从 radius/2 线性缩小到 dotSize/2
            drawDot(
                canvas, coordinateX, y, mIndicatorOptions.mRadius / 2 - ((mIndicatorOptions.mRadius / 2 - mIndicatorOptions.mDotSize / 2) * progress)
            )
        }

        // On the last page, the growing circle is drawn at x = minValue/2 instead of one step to
        // the right.
        if (position == mIndicatorOptions.mPageSize - 1) {
            // ── 特殊情况：当前为最后一页 ──
            // 在 x = minValue / 2 处画圆，半径从 minValue/2 过渡到 maxValue/2
            mPaint.color = argbEvaluator?.evaluate(
                progress, mIndicatorOptions.mInactiveColor, mIndicatorOptions.mActiveColor
            ) as Int
            // Example: with minValue 20, maxValue 40 and progress 0.5, the radius is 10 + (20 -
            // 10) * 0.5 = 15, centred at x 10 before the offset of 3.
            drawDot(
                canvas,
                minValue / 2,
                y,
                (minValue / 2) + (((maxValue / 2) - minValue / 2) * progress)
            )
        } else {
            // ── 普通情况：扩张下一页小圆 ──
            if (progress > 0) {
                // The growing dot is skipped at progress 0, so only the current dot shows.
                mPaint.color = argbEvaluator?.evaluate(
                    progress, mIndicatorOptions.mInactiveColor, mIndicatorOptions.mActiveColor
                ) as Int

                val nextCoordinateX =
                    (coordinateX + mIndicatorOptions.mSpacing + mIndicatorOptions.mDotSize)
                // Example: with dotSize 8, radius 16 and progress 0.5, the size is 4 + (8 - 4) *
                // 0.5 = 6.
                val selectDotSize =
                    mIndicatorOptions.mDotSize / 2 + (mIndicatorOptions.mRadius / 2 - mIndicatorOptions.mDotSize / 2) * progress
                drawDot(canvas, nextCoordinateX, y, selectDotSize)
            }
        }
    }

    // ─────────────── 统一调度入口 ───────────────

    /**
     * 根据 animationType 选择对应的绘制方法：
     *  0, 2 → [drawWorm]
     *  3    → [drawRoundedRect]
     *  4    → [drawSlide]
     *  5    → [drawScaleDots]
     */
    private fun drawIndicator(canvas: Canvas) {
        // The active colour is the default. drawSlide and drawScaleDots set their own interpolated
        // colours, and types not listed below draw only the inactive dots.
        mPaint.color = mIndicatorOptions.mActiveColor
        when (mIndicatorOptions.animationType) {
            0, 2 -> drawWorm(canvas)
            3 -> drawRoundedRect(canvas)
            4 -> drawSlide(canvas)
            5 -> drawScaleDots(canvas)
        }
    }

    // ─────────────── 圆角矩形拉伸动画 ───────────────

    /**
     * 圆角矩形：progress 在 0~0.5 时右边缘向下一位置延伸，
     * 在 0.5~1 时左边缘跟上。
     */
    private fun drawRoundedRect(canvas: Canvas) {
        val dotSize = mIndicatorOptions.mDotSize.toFloat()

        val progress = mIndicatorOptions.mProgress
        val currentPosition = mIndicatorOptions.mCurrentPosition
        val spacing = mIndicatorOptions.mSpacing + mIndicatorOptions.mDotSize
        val rectStartOffset =
            IndicatorMath.coordinateX(mIndicatorOptions, minValue, currentPosition)
        // The left edge stays put until progress reaches 0.5, while the right edge reaches a full
        // step at 0.5. With a step of 20, progress 0.25 gives left 0 and right 10, and progress
        // 0.75 gives left 10 and right 20.
        val rectLeftOffsetShift =
            ((progress - 0.5f) * spacing * 2).coerceAtLeast(0f)
        val rectRightOffsetShift = (progress * spacing * 2).coerceAtMost(spacing)
        // The edges sit half a dot around the centre and carry the same offset of 3 as the dots.
        val left =
            rectStartOffset + rectLeftOffsetShift - mIndicatorOptions.mDotSize / 2 + 3
        val right = (rectStartOffset +
                rectRightOffsetShift +
                mIndicatorOptions.mDotSize / 2 +
                3)

        // This indexed assignment calls RectF.set(left, top, right, bottom), so the rect runs from
        // y 3 to dotSize + 3.
        rect[left, 3f, right] = dotSize + 3
        // The corner radii equal dotSize for both axes.
        canvas.drawRoundRect(rect, dotSize, dotSize, mPaint)
    }
}
