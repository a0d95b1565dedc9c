/*
 * Pairs a changeable icon URL with a details object of any type.
 */
package com.calnotia.chargingshow.base.bean.store

data class SkuItem(var iconUrl: String? = null, val skuDetails: Any? = null)
