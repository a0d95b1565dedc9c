/*
 * Binds each SkuItem to an item_store_product row, showing the formatted price with a leading plus
 * sign, the original price when the detail object is a SkuDetails, and an icon when a URL is
 * present. Row clicks go to a listener registered through setItemClickListener, with the position
 * shifted past any header views.
 */
package com.calnotia.chargingshow.ui.store.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.store.SkuItem

import com.android.billingclient.api.SkuDetails
import com.calnotia.chargingshow.ext.formattedPrice
import com.calnotia.chargingshow.ext.loadImage

/**
 * Adapter for displaying a list of store products.
 *
 */
class StoreProductsListAdapter(data: MutableList<SkuItem>) :
    BaseQuickAdapter<SkuItem, BaseViewHolder>(
        R.layout.item_store_product,
        data
    ) {

    // Item click listener
    private var itemClickListener: ((View, Int) -> Unit)? = null
    fun setItemClickListener(listener: (View, Int) -> Unit) {
        itemClickListener = listener
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SkuItem) {
        // Both strings stay null when skuDetails is null, and originalPriceStr is also null for
        // any detail object that is not a SkuDetails.
        val priceStr: String?
        val originalPriceStr: String?

        item.skuDetails.let {
            // price
            priceStr = it?.let { skuDetail -> skuDetail.formattedPrice }
            // original price
            // Only SkuDetails carries an original price; ProductDetails has none.
            val oriInfo = it?.let { detail ->
                (detail as? SkuDetails)?.originalPrice
            }
            originalPriceStr = oriInfo
        }

        // Set into ViewHolder
        helper.setText(R.id.tv_price, "+$priceStr")
        helper.setText(R.id.tv_original_price, originalPriceStr)

        val weeklyImage = helper.getView<ImageView>(R.id.img_ic_weekly)
        item.iconUrl?.let {
            weeklyImage.loadImage(
                it,
                R.drawable.store_weekly_first_cn
            )
        }
        // Reports the click with the position excluding header views
        helper.itemView.setOnClickListener { view ->
            val position = helper.layoutPosition - headerLayoutCount
            // The listener is read at click time, so registering it after rows are bound still
            // works; with one header, layoutPosition 3 reports position 2.
            itemClickListener?.invoke(view, position)
        }
    }
}
