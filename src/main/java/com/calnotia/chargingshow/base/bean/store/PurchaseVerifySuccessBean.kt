/*
 * Its key and value are read-only, while purchaseToken and message can change afterward.
 */
package com.calnotia.chargingshow.base.bean.store

data class PurchaseVerifySuccessBean(
    val serviceKey: String? = null,
    val serviceValue: Any? = null,
    var purchaseToken: String? = null,
    var message: String? = null
)
