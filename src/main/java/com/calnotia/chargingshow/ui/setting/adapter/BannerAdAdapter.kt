/*
 * Binds carousel ad items into banner pages: each page inflates banner_ad_item and loads the ad's
 * background image with a default horizontal placeholder. A tap first posts the ad id paired with
 * 2 to a shared event, then opens the ad's action URL.
 */
package com.calnotia.chargingshow.ui.setting.adapter

import android.widget.ImageView
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdAdapter : BaseBannerAdapter<CarouselAd>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_ad_item
    }

    override fun bindData(holder: BaseViewHolder<CarouselAd>?, data: CarouselAd?, position: Int, pageSize: Int) {
        val mBgImg = holder?.itemView?.findViewById<ImageView>(R.id.ad_bg_image)

        data?.let {
            if (it.backgroundImg != null && mBgImg != null) {
                mBgImg.loadImage(it.backgroundImg!!, R.drawable.background_default_horizontal)
            }
        }

        // The listener reads data at click time and each step checks its own field, so a null
        // actionUrl still posts the id event and a null adId still opens the URL.
        holder?.itemView?.setOnClickListener { view ->
            data?.let {
                if (it.adId != null) {
                    SharedHelper.instance.pairEvent.postValue(it.adId!! to 2)
                }
            }

            data?.let {
                if (it.actionUrl != null) {
                    view.context.openUrl(it.actionUrl!!)
                }
            }
        }
    }
}
