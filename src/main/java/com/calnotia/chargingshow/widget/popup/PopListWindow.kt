/*
 * Builds a drop-down popup that shows a list of strings. setSize sets the dimensions and makes the
 * popup focusable, closable by an outside touch and transparent-backed. setItems inflates a
 * ListView as the content, and setAction stores the callback that a clicked row's string is passed
 * to before the popup dismisses. Each setter returns the window so calls chain, and showDropDown
 * then anchors it below a view. setAction may come before or after setItems, because the listener
 * reads the callback only at click time.
 */
package com.calnotia.chargingshow.widget.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat
import com.calnotia.chargingshow.R

class PopListWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttrs: Int = 0
) : PopupWindow(context, attrs, defStyleAttrs) {

    /**
     * Null until setAction runs; a click with no action set just dismisses.
     */
    private var onItemSelected: ((str: String) -> Unit)? = null

    @JvmOverloads
    fun setSize(width: Int = WRAP_CONTENT, height: Int = WRAP_CONTENT): PopListWindow {
        this.width = width
        this.height = height
        isOutsideTouchable = true
        isFocusable = true
        // A background drawable is set alongside outside-touch so a tap outside the popup can
        // dismiss it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return this
    }

    fun setItems(context: Context, listData: Array<String>): PopListWindow {
        val listView =
            LayoutInflater.from(context).inflate(R.layout.layout_window_list, null, false) as ListView
        val arrayAdapter =
            ArrayAdapter(context, R.layout.item_window_list, listData)
        listView.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                onItemSelected?.invoke(listData[position])
                dismiss()
            }
        listView.adapter = arrayAdapter
        contentView = listView

        return this
    }

    fun setAction(action: (str: String) -> Unit): PopListWindow {
        onItemSelected = action

        return this
    }

    @JvmOverloads
    fun showDropDown(targetView: View, xoff: Int = 0, yoff: Int = 0) {
        // The popup is centred horizontally against the anchor, and the offsets are added on top
        // of it.
        val popupWidth = if (width > 0) width else contentView?.let {
            // Reached when width is not positive, as WRAP_CONTENT is negative, so the content is
            // measured unconstrained to get its natural width.
            it.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            it.measuredWidth
        } ?: 0
        // With an anchor 200 px wide, a popup 120 px wide and xoff 0, the x offset is (200 - 120)
        // / 2 = 40.
        PopupWindowCompat.showAsDropDown(
            this, targetView, xoff + (targetView.width - popupWidth) / 2, yoff, Gravity.LEFT
        )
    }
}
