/*
 * Groups an integer interaction type with optional segment settings for lock screen start and
 * cycle, desktop start and cycle, and left and right slides.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimWallpaperConfig(
    val interactiveType: Int = 0,
    val lockStartSegments: Segments? = null,
    val lockCycleSegments: Segments? = null,
    val deskStartSegments: Segments? = null,
    val deskCycleSegments: Segments? = null,
    val leftSlideSegments: Segments? = null,
    val rightSlideSegments: Segments? = null
)
