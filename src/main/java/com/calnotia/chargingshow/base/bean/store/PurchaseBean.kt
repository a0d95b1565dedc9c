/*
 * Pairs nullable data and signature strings, both defaulting to null.
 */
package com.calnotia.chargingshow.base.bean.store

data class PurchaseBean(
    val data: String? = null,
    val signature: String? = null
)
