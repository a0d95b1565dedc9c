/*
 * Holds a category's numeric id and its optional display name.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimCategoryItem(
    val categoryId: Int = 0,
    val name: String? = null
)
