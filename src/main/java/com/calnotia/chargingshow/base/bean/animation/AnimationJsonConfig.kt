/*
 * Groups an animation's configuration: five optional Segments ranges for start, cycle, end and two
 * lock variants, background fields, a wallpaper config, and boolean flags that default to false.
 */
package com.calnotia.chargingshow.base.bean.animation

data class AnimationJsonConfig(
    val num1Progressive: Boolean = false,
    val background: String? = null,
    val backgroundImg: Boolean? = false,
    val startSegments: Segments? = null,
    val cycleSegments: Segments? = null,
    val endSegments: Segments? = null,
    val lockStartSegments: Segments? = null,
    val lockEndSegments: Segments? = null,
    val batteryMoveIn: Boolean = false,
    val batteryEaseIn: Boolean = false,
    val wallpaperConfig: AnimWallpaperConfig? = null,
)
