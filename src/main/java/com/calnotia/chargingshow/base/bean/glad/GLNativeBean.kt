/*
 * Nested immutable value classes wrapping a list of ads, each carrying text, links, image, icon
 * and integer type codes.
 */
package com.calnotia.chargingshow.base.bean.glad

data class GLNativeBean(
    val data: Data
) {
    data class Data(
        val ads: List<Ad>
    )

    /**
     * Every field is non-null with no default, so each must be supplied.
     */
    data class Ad(
        val actionTitle: String,
        val actionType: Int,
        val body: String,
        val icon: String,
        val id: String,
        val image: String,
        val shortUrl: String,
        val sourceType: Int,
        val title: String,
        val webUrl: String
    )
}
