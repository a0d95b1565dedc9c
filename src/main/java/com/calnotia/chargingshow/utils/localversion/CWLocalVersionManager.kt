/*
 * Maps a fixed set of charging wallpaper ids to the integer version of the copy bundled with the
 * app. Ids must match as exact strings, and any id not listed, including null, yields 0.
 */
package com.calnotia.chargingshow.utils.localversion

object CWLocalVersionManager {

    /**
     * 根据充电壁纸id获取本地版本号，未知id返回0
     */
    fun getWallpaperVersionById(chargingWallpaperId: String?): Int {
        var version = 0
        // Versions are per id and need not be unique: two ids here both map to 1.
        when (chargingWallpaperId) {
            "503246679459786752" -> {
                version = 1
            }
            "571061657511997440" -> {
                version = 2
            }
            "613377410499899392" -> {
                version = 3
            }
            "503244564649766912" -> {
                version = 4
            }
            "544937265052807168" -> {
                version = 5
            }
            "491569596698537984" -> {
                version = 10
            }
            "506181565007081472" -> {
                version = 16
            }
            "491567018522783744" -> {
                version = 1
            }
        }
        return version
    }
}
