// Stand-in for ConsecutiveScroller (io.github.donkingliang:consecutivescroller), which Maven Central does not serve.
package com.donkingliang.consecutivescroller

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView

/** Scrolls its children, laid out one under another, as one column. */
class ConsecutiveScrollerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs) {

    private val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        super.addView(column, -1, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child === column) super.addView(child, index, params)
        else column.addView(child, index, if (params is MarginLayoutParams) LinearLayout.LayoutParams(params)
            else LinearLayout.LayoutParams(params))
    }
}
