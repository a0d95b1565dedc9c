package com.calnotia.chargingshow.widget.viewpager2

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.sign

/**
 * Hosts one scrollable child inside a ViewPager2 and decides, per drag, whether the child or the
 * pager receives moves along the pager's axis.
 */
class NestedScrollableHost : FrameLayout {

    private var touchSlop = 0
    private var lastTouchX = 0f
    private var lastTouchY = 0f

    /**
     * Walks up to the nearest ViewPager2 ancestor; when there is none, touches are left untouched.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    constructor(context: Context) : super(context) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    fun canScroll(orientation: Int, delta: Float): Boolean {
        // Content scrolls opposite to the finger, hence the negation: dx = +10 checks
        // canScrollHorizontally(-1). A zero delta gives direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // Any orientation other than these two throws.
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    fun handleInterceptTouch(ev: MotionEvent) {
        val parentViewPager = parentViewPager
        parentViewPager?.run {
            val orientation: Int = orientation
            // A child that can scroll neither way along the pager axis never competes, so the
            // pager keeps its default interception.
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                return
            }
            if (ev.action == MotionEvent.ACTION_DOWN) {
                lastTouchX = ev.x
                lastTouchY = ev.y
                // Disallow intercept for down to get moves.
                this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                return
            }
            if (ev.action == MotionEvent.ACTION_MOVE) {
                // lastTouchX/Y are only set on ACTION_DOWN, so dx and dy are totals since the
                // gesture began.
                val dx = ev.x - lastTouchX
                val dy = ev.y - lastTouchY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Find out if the major direction is aligned with the ViewPager orientation.
                val adx = Math.abs(dx) * if (isHorizontal) .5f else 1f
                // Halving the pager-axis distance biases ties toward the child. With a horizontal
                // pager, dx = 30 and dy = 20 give adx 15 < ady 20, so the drag counts as vertical.
                val ady = Math.abs(dy) * if (isHorizontal) 1f else .5f
                // Nothing is decided until a weighted distance passes the touch slop; until then
                // the disallow set on down stays.
                if (adx > touchSlop || ady > touchSlop) {
                    // Early return if this is not the correct direction of swipe.
                    if (isHorizontal == ady > adx) {
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                        return
                    }

                    // At this point, we know the ViewPager will also scroll, so we need to figure out if
                    // the child wants to scroll or not.
                    if (canScroll(orientation, if (isHorizontal) dx else dy)) {
                        // The child is scrolling, disallow intercept so we get all the events.
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        // The child cannot scroll, but we've determined that we're moving in the same
                        // direction as the intended ViewPager. The child is not going to be able to
                        // scroll so there's no point in calling requestDisallowInterceptTouchEvent,
                        // as the ACTION_MOVE events are not even going to reach the child anyway.
                        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Runs before the default interception so the parent's disallow flag is already set for
        // this event.
        handleInterceptTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }
}
