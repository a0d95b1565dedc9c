/*
 * One VIP product as optional content, price and productId strings, each defaulting to null.
 */
package com.calnotia.chargingshow.base.bean.vip

data class VipProductsItem(
    val content: String? = null,
    val price: String? = null,
    val productId: String? = null
)
