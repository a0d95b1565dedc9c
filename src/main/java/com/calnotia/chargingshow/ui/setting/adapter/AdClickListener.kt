/*
 * Passes a carousel ad's action URL to openUrl on the clicked view's context.
 */
package com.calnotia.chargingshow.ui.setting.adapter

import android.view.View
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.ext.openUrl

class AdClickListener(private val ad: CarouselAd?) : View.OnClickListener {
    override fun onClick(v: View) {
        // A null ad or null URL makes the click do nothing.
        ad?.actionUrl?.let {
            v.context.openUrl(it)
        }
    }
}
