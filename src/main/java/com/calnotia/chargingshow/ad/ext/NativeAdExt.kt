/*
 * Wraps native ads from two networks into GLNativeADModel and puts one model on screen. The two
 * transform functions tag each model with a source string and an empty adId. fillOneNativeAd picks
 * a layout by type, swaps the container's children for it, shows the container and hands the view
 * and the model to NativeAdInflateHelper.
 */
package com.calnotia.chargingshow.ad.ext

import android.view.LayoutInflater
import android.view.ViewGroup
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.google.android.gms.ads.nativead.NativeAd
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.ad.nativeAd.inflate.NativeAdInflateHelper
import com.calnotia.chargingshow.ext.visible

/**
 * 向容器中填充一条原生广告：2001 为小样式，2002 为大样式
 */
fun ViewGroup.fillOneNativeAd(model: GLNativeADModel, type: Int) {
    // Any type other than 2002 gets the small layout, not only 2001.
    val layoutId = if (type == 2002) R.layout.ad_admob_big_native else R.layout.ad_admob_small_native
    // Passing false keeps the new view detached, so it joins the container only through addView,
    // after the old children are removed.
    val adView = LayoutInflater.from(context).inflate(layoutId, this, false)
    removeAllViews()
    addView(adView)
    visible()
    NativeAdInflateHelper.inflateAdView(adView, model)
}

/**
 * AppLovin 原生广告转为通用广告模型
 */
fun transFromApplovinNativeAds(nativeAds: List<MaxNativeAd>): List<GLNativeADModel> {
    // Gives one model per ad, in input order; an empty list gives an empty list.
    return nativeAds.map { ad ->
        GLNativeADModel().apply {
            this.ad = ad
            adFrom = "GLADFromApplovin"
            adId = ""
        }
    }
}

/**
 * AdMob 原生广告转为通用广告模型
 */
fun transFromAdMobNativeAds(nativeAds: List<NativeAd>): List<GLNativeADModel> {
    return nativeAds.map { ad ->
        GLNativeADModel().apply {
            this.ad = ad
            adFrom = "GLADFromAdMob"
            adId = ""
        }
    }
}
