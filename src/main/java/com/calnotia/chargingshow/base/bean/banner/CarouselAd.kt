/*
 * Describes one carousel ad as Serializable data; its text fields default to null and its three
 * integer settings default to 1.
 */
package com.calnotia.chargingshow.base.bean.banner

import java.io.Serializable

data class CarouselAd(
    val actionUrl: String? = null,
    val adId: String? = null,
    val backgroundImg: String? = null,
    val tag: Int? = null,
    val resType: Int = 1,
    val resDirection: Int = 1,
    val browserType: Int = 1
) : Serializable
