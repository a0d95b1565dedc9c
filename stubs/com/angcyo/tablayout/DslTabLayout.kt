// Stand-in for angcyo DslTabLayout (JitPack only, not on Maven Central): a row of tab views.
package com.angcyo.tablayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * Each child view is a tab. A click selects it; the selected tab is the one with isSelected set.
 * Observers hear every change as (fromIndex, toIndex, reselect, fromUser).
 */
class DslTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val observers = mutableListOf<(Int, Int, Boolean, Boolean) -> Unit>()

    var currentItemIndex = -1
        private set

    fun observeIndexChange(action: (fromIndex: Int, toIndex: Int, reselect: Boolean, fromUser: Boolean) -> Unit) {
        observers.add(action)
    }

    fun setCurrentItem(index: Int, notify: Boolean = true, fromUser: Boolean = false) {
        if (index !in 0 until childCount) return
        val from = currentItemIndex
        currentItemIndex = index
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        if (notify) observers.toList().forEach { it(from, index, from == index, fromUser) }
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        child.setOnClickListener { setCurrentItem(indexOfChild(it), fromUser = true) }
        if (currentItemIndex < 0) setCurrentItem(0, notify = false)
    }
}
