/*
 * Derives per-item download keys by hashing a fixed prefix plus an item id with
 * MD5Utils.encrypt32. Each prefix is assembled from private char arrays and separators, and a
 * slice is cut from the joined array.
 */
package com.calnotia.chargingshow.ui.animation.manager

import com.gl.baselibrary.utils.MD5Utils

object DownloadConfigs {
    private const val underscoreSeparatorA = '_'
    private const val wSeparatorA = 'w'
    private const val underscoreSeparatorB = '_'
    private const val wSeparatorB = 'w'

    private val md5PartU8 = charArrayOf('x', 'x', 'x', 'x')
    private val md5PartGy5 = charArrayOf('x', 'x', 'x', 'x')
    private val md5PartG5 = charArrayOf('x', 'x')
    private val md5PartGk = charArrayOf('x', 'x', 'x')
    private val md5PartUj = charArrayOf('x', 'x', 'x')
    private val md5PartFg = charArrayOf('x', 'x')

    private val wallpaperPartVb = charArrayOf('x', 'x', 'x', 'x')
    private val wallpaperPartTg = charArrayOf('x', 'x', 'x', 'x', 'x', 'x')
    private val wallpaperPartBf = charArrayOf('x', 'x')
    private val wallpaperPartDi5 = charArrayOf('x', 'x', 'x', 'x')
    private val wallpaperPartY7 = charArrayOf('x', 'x', 'x')
    private val wallpaperPartTh = charArrayOf('x', 'x')
    private val wallpaperPartNd = charArrayOf('x', 'x', 'x')

    /**
     * Getter runs on every access: the joined arrays total 21 chars (4+4+3+1+2+1+3+1+2), and the
     * slice 5 until 19 keeps 14 of them; changing any array length or order changes the key.
     */
    private val md5Str: String
        get() = (md5PartU8 + md5PartGy5 + md5PartUj + wSeparatorA + md5PartFg +
                underscoreSeparatorA + md5PartGk +
                underscoreSeparatorB + md5PartG5).concatToString(5, 19)

    /**
     * Joined length is 27 chars (4+6+3+1+2+1+4+1+2+3); the slice 7 until 22 keeps 15, so the
     * wallpaper prefix differs from the animation one.
     */
    private val wallpaperMd5Str: String
        get() = (wallpaperPartVb + wallpaperPartTg + wallpaperPartY7 + wSeparatorB +
                wallpaperPartTh + underscoreSeparatorA + wallpaperPartDi5 +
                underscoreSeparatorB + wallpaperPartBf +
                wallpaperPartNd).concatToString(7, 22)

    /**
     * The same keyId always yields the same key; an empty keyId hashes the prefix alone.
     */
    fun getChargingAnimaKey(keyId: String): CharArray {
        val s = MD5Utils.encrypt32("$md5Str$keyId")
        return s.toCharArray()
    }

    /**
     * Mirrors getChargingAnimaKey but uses the wallpaper prefix, so equal ids give different keys
     * per content type.
     */
    fun getChargingWallpaperKey(keyId: String): CharArray {
        val s = MD5Utils.encrypt32("$wallpaperMd5Str$keyId")
        return s.toCharArray()
    }
}
