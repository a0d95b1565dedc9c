// Stand-in for ConsecutiveScroller (io.github.donkingliang:consecutivescroller), which Maven Central does not serve.
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** A ViewPager that can sit inside a ConsecutiveScrollerLayout. */
class ConsecutiveViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs)
