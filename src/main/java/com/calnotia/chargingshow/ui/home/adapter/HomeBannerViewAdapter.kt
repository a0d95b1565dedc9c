/*
 * Renders each String page of a banner by inflating banner_item and writing the string into its
 * mBannerTv text view; a null holder is skipped.
 */
package com.calnotia.chargingshow.ui.home.adapter

import com.calnotia.chargingshow.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class HomeBannerViewAdapter : BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_item
    }

    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        holder?.setText(R.id.mBannerTv, data)
    }
}
