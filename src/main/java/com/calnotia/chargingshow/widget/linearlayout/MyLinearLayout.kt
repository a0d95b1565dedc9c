/*
 * After each layout pass, posts a step that gives every child its own measured width and this
 * layout's measured height.
 */
package com.calnotia.chargingshow.widget.linearlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children

class MyLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        post { relayoutChildren() }
    }

    private fun relayoutChildren() {
        children.forEach { view ->
            view.apply {
                val h = this@MyLinearLayout.measuredHeight
                // Params are replaced only when they differ. Assigning them requests another
                // layout, whose onLayout posts this step again, so the cycle stops once the sizes
                // match.
                if (layoutParams?.width != measuredWidth || layoutParams?.height != h) {
                    layoutParams = LayoutParams(measuredWidth, h)
                }
            }
        }
    }
}
