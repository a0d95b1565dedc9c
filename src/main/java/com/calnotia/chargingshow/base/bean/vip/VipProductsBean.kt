/*
 * Holds the list of VIP product entries, empty by default.
 */
package com.calnotia.chargingshow.base.bean.vip

data class VipProductsBean(
    val item: List<VipProductsItem> = emptyList()
)
