/*
 * Describes one store entry: description, price, productId and image can change later, the rest
 * stay fixed, and type defaults to 1.
 */
package com.calnotia.chargingshow.base.bean.store

data class StoreItem(
    val createTime: String? = null,
    var description: String? = null,
    val id: Int = 0,
    val number: Int = 0,
    var price: String? = null,
    var productId: String? = null,
    var image: String? = null,
    val type: Int = 1,
    val status: Boolean = false
)
