/*
 * Wraps a nullable list of StoreItem entries, so a missing list differs from an empty one.
 */
package com.calnotia.chargingshow.base.bean.store

data class StoreProductsBean(val items: List<StoreItem>? = null)
