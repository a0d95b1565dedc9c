/*
 * Binds animation category names into tab-like items, styling position 0 as selected with black
 * text and every other position with the title's original colors.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimCategoryItem

class AnimCategoryItemAdapter : BaseQuickAdapter<AnimCategoryItem, BaseViewHolder>(
    R.layout.item_animation_category
) {
    /**
     * Captured from the first title view bound, so unselected rows can return to the layout's own
     * color list after a recycled view was painted black.
     */
    private var defaultTitleColors: ColorStateList? = null

    override fun convert(holder: BaseViewHolder, item: AnimCategoryItem) {
        holder.setText(R.id.tabTitle, item.name)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val title = holder.getView<TextView>(R.id.tabTitle)
        if (defaultTitleColors == null) defaultTitleColors = title.textColors
        // Selection is fixed to position 0; no selected index is tracked.
        if (position == 0) {
            holder.itemView.isSelected = true
            holder.setTextColor(R.id.tabTitle, ContextCompat.getColor(context, R.color.black))
        } else {
            holder.itemView.isSelected = false
            title.setTextColor(defaultTitleColors)
        }
    }
}
