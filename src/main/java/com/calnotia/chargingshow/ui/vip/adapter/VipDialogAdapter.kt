/*
 * Renders the dialog's product list and keeps exactly one row styled as selected, binding each
 * item's description and formatted price. Tapping a row stores that item's position in
 * selectedPosition and rebinds every row, so each convert call recomputes the selected styling by
 * comparing positions. selectedPosition starts at 0, so the first row shows as selected until the
 * user taps another.
 */
package com.calnotia.chargingshow.ui.vip.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ext.description
import com.calnotia.chargingshow.ext.formattedPrice
import com.calnotia.chargingshow.ext.productId

/**
 * Description:v卡弹窗适配器
 *
 */
class VipDialogAdapter(data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_vip_dialog, data) {

    // 选中项位置
    var selectedPosition: Int = 0

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.tvTitle, item.description)
        holder.setText(R.id.tvContent, item.formattedPrice)

        // The check is a case-sensitive contains, so any id with "svip" anywhere in it gets the
        // gold background and icon.
        if (item.productId.contains("svip")) {
            holder.setBackgroundResource(R.id.llContent, R.drawable.bg_vip_gold)
            holder.setImageResource(R.id.ivIcon, R.drawable.ic_vip_product_gold)
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The position comes from looking the item up in the data list, not from the holder.
            selectedPosition = getItemPosition(item)
            // A full rebind is needed because the previously selected row must also drop its
            // selected styling.
            notifyDataSetChanged()
        }

        val isSelected = selectedPosition == getItemPosition(item)
        // 设置选中状态
        holder.setEnabled(R.id.llContentItem, isSelected)
        holder.getView<View>(R.id.llContent).isSelected = isSelected
        // 设置标题文本颜色
        holder.setTextColorRes(
            R.id.tvTitle, if (isSelected) R.color.vip_text_selected else R.color.white
        )
        // 设置内容文本颜色
        holder.setTextColorRes(
            R.id.tvContent, if (!isSelected) R.color.white else R.color.vip_text_selected
        )
    }
}
