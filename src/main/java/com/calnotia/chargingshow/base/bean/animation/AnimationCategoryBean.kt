/*
 * Holds an optional category list and a mutable refresh flag.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimationCategoryBean(
    val items: List<AnimCategoryItem>? = null,
    var isRefresh: Boolean = false // 是否刷新了
)
