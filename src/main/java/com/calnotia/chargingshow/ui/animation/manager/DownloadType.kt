/*
 * Integer codes telling apart the three kinds of downloadable content.
 */
package com.calnotia.chargingshow.ui.animation.manager

object DownloadType {
    const val isHtml = 1001
    const val isChargingAnima = 1002
    const val isChargingWallpaper = 1003
}
