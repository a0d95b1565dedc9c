/*
 * Pairs a payload with a token, both required and non-null, for PurchaseState.
 */
package com.calnotia.chargingshow.base.bean.store

data class RetryData(val payload: String, val token: String)
