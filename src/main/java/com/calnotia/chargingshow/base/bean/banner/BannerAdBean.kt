/*
 * Holds a nullable list of carousel ads that defaults to empty.
 */
package com.calnotia.chargingshow.base.bean.banner

data class BannerAdBean(val ads: List<CarouselAd>? = emptyList())
