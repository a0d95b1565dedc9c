/*
 * Pairs an integer start and end, both zero by default; AnimationJsonConfig uses it for each
 * segment range.
 */
package com.calnotia.chargingshow.base.bean.animation

data class Segments(
    val start: Int = 0,
    val end: Int = 0,
)
