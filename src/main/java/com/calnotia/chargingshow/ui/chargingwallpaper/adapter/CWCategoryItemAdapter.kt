/*
 * Shows CategoryItem titles in a list where the row at position 0 is always drawn selected with
 * black text. Every other row gets back the text colors the TextView had before any change.
 * convert sets the title, and onBindViewHolder styles the row after it.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.adapter

import android.content.res.ColorStateList
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.CategoryItem

class CWCategoryItemAdapter : BaseQuickAdapter<CategoryItem, BaseViewHolder>(R.layout.item_cw_category_list) {

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val categoryTv = holder.getView<TextView>(R.id.category_tv)
        // The original ColorStateList is saved in the tag once, before any black override.
        // Recycled rows can then restore it; otherwise a reused first-row view would stay black.
        if (categoryTv.tag == null) categoryTv.tag = categoryTv.textColors
        // The first category starts out selected
        if (position == 0) {
            holder.itemView.isSelected = true
            holder.setTextColor(R.id.category_tv, ContextCompat.getColor(context, R.color.black))
        } else {
            holder.itemView.isSelected = false
            categoryTv.setTextColor(categoryTv.tag as ColorStateList)
        }
    }

    override fun convert(holder: BaseViewHolder, item: CategoryItem) {
        holder.setText(R.id.category_tv, item.title)
    }
}
