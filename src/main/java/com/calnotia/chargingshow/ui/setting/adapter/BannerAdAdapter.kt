package com.calnotia.chargingshow.ui.setting.adapter

import android.widget.ImageView
import androidx.core.b24
import androidx.core.gf0
import androidx.core.uy4
import androidx.core.vm4
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

class BannerAdAdapter : BaseBannerAdapter<CarouselAd>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.banner_ad_item
    }

    override fun bindData(holder: BaseViewHolder<CarouselAd>?, data: CarouselAd?, position: Int, pageSize: Int) {
        val mBgImg = holder?.itemView?.findViewById<ImageView>(R.id.ad_bg_image)

        // The background is set only when both the image value and the ImageView exist; otherwise
        // the view is left unchanged.
        data?.let {
            if (it.backgroundImg != null && mBgImg != null) {
                uy4.w(mBgImg, it.backgroundImg!!, R.drawable.background_default_horizontal)
            }
        }

        // Rebound on every bind so clicks use this page's data. The ad id is posted before the
        // action URL opens, and each step is skipped when null.
        holder?.itemView?.setOnClickListener { view ->
            data?.let {
                if (it.adId != null) {
                    b24.b.a().k().postValue(vm4.a(it.adId!!, 2))
                }
            }

            data?.let {
                if (it.actionUrl != null) {
                    gf0.e(view.context, it.actionUrl!!)
                }
            }
        }
    }
}
