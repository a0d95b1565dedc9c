/*
 * Holds an integer status, defaulting to -1, and optional RetryData, defaulting to null.
 */
package com.calnotia.chargingshow.base.bean.store

data class PurchaseState(val status: Int = -1, val retryData: RetryData? = null)
