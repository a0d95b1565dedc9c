/*
 * Binds each product's formatted price and description into a card, styles the card gold or silver
 * by its product id, and labels the button from the user's VIP flag. Tapping a card resolves the
 * hosting activity from the adapter's context and passes the item to
 * VipHelper.instance.startRecharge. No selection state is kept here, unlike the dialog adapter.
 */
package com.calnotia.chargingshow.ui.vip.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.description
import com.calnotia.chargingshow.ext.formattedPrice
import com.calnotia.chargingshow.ext.productId
import com.calnotia.chargingshow.ui.vip.helper.VipHelper

/**
 * Description: vip适配器
 *
 */
class VipProductsAdapter(data: MutableList<Any>) :
    BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_vip_products, data) {

    override fun convert(holder: BaseViewHolder, item: Any) {
        holder.setText(R.id.tvPriceWeek, item.formattedPrice)
        holder.setText(R.id.tvPriceMonth, item.description)


        // UserDataManager.userVip is read at bind time, so every row shows the same label, and it
        // changes only when rows are bound again.
        if (UserDataManager.userVip) {
            holder.setText(R.id.tvSubscribeTime, context.getString(R.string.open_vip_success))
        } else {
            holder.setText(R.id.tvSubscribeTime, context.getString(R.string.purchase_vip))
        }

        // The prefix test ignores case: "SVIP_month" is styled gold, while "vip_svip" is silver,
        // unlike the dialog adapter's contains check.
        if (item.productId.startsWith("svip", ignoreCase = true)) {
            // 金色卡
            holder.setImageResource(R.id.ivProductIcon, R.drawable.ic_vip_gold)
            holder.setTextColor(R.id.tvPriceWeek, ContextCompat.getColor(context, R.color.white))
            holder.setTextColor(R.id.tvPriceMonth, ContextCompat.getColor(context, R.color.white))
            holder.setBackgroundResource(R.id.tvSubscribeTime, R.drawable.bg_gold)
            holder.setTextColor(R.id.tvSubscribeTime, ContextCompat.getColor(context, R.color.black))
        } else {
            // 银色卡
            holder.setImageResource(R.id.ivProductIcon, R.drawable.ic_vip_silver)
            // This branch sets the same five properties as the gold branch, so a recycled holder
            // does not keep gold colors.
            holder.setTextColor(R.id.tvPriceWeek, ContextCompat.getColor(context, R.color.c_999999))
            holder.setTextColor(R.id.tvPriceMonth, ContextCompat.getColor(context, R.color.c_232323))
            holder.setBackgroundResource(R.id.tvSubscribeTime, R.drawable.bg_silver)
            holder.setTextColor(R.id.tvSubscribeTime, ContextCompat.getColor(context, R.color.c_232323))
        }

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // If the context does not resolve to an activity, the tap does nothing.
            val activity = context.getActivity()
            activity?.let {
                VipHelper.instance.startRecharge(it, item)
            }
        }
    }
}
