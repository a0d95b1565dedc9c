/*
 * Lets callers read description, price and product id from either a ProductDetails or a legacy
 * SkuDetails without knowing which one they hold; any other receiver yields an empty string.
 */
package com.calnotia.chargingshow.ext

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

val Any.description: String
    get() = when (this) {
        is ProductDetails -> this.description
        is SkuDetails -> this.description
        else -> ""
    }

val Any.formattedPrice: String
    get() = when (this) {
        is ProductDetails -> this.oneTimePurchaseOfferDetails?.formattedPrice.orEmpty()
        is SkuDetails -> this.price
        else -> ""
    }

val Any.productId: String
    get() = when (this) {
        is ProductDetails -> this.productId
        is SkuDetails -> this.sku
        else -> ""
    }
