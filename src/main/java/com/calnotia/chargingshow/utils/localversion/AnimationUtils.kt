/*
 * Chooses the bundled animation archive that fits the device screen and looks up animation version
 * strings. Versions come either from a fixed table of built-in ids or from a url's version query
 * parameter. The three functions share no state and can be called in any order.
 */
package com.calnotia.chargingshow.utils.localversion

import android.net.Uri

import com.gl.baselibrary.utils.DeviceUtils

import java.math.BigDecimal

object AnimationUtils {

    /**
     * 根据屏幕宽和高判断壁纸类型：
     * 0.56 = 上下边框比较小的手机，例如iPhone7、8、iPhone SE，华为、oppo的一些手机，黑色屏幕的比较多的手机，
     * 0.46 = 四边边框都比较窄的全面屏手机，例如华为nova5，不是还有挖孔的yu那种，都属于这类型
     * 大于0.74 = ipad
     */
    @JvmStatic
    fun getAnimationSizeType(): String {
        // The ratio below is screen width over screen height in dp.
        val screenHeightDp = DeviceUtils.px2dp(DeviceUtils.getScreenHeight())
        val screenWidthDp = DeviceUtils.px2dp(DeviceUtils.getScreenWidth())
        // The result stays iphonex.zip when either dp size is zero. That check also stops the
        // divide below from running with a zero divisor.
        var entryName = "iphonex.zip"
        if (screenWidthDp != 0 && screenHeightDp != 0) {
            val width = BigDecimal(screenWidthDp)
            val height = BigDecimal(screenHeightDp)

            val iphoneZip = "iphone.zip"
            val defaultZip = "iphonex.zip"
            val ipadMinRatio = BigDecimal(0.74)
            val ipadZip = "ipad.zip"
            val iphoneMinRatio = BigDecimal(0.56)
            val fullScreenZip = "iphonex.zip"
            val fullScreenMinRatio = BigDecimal(0.46)
            // The ratio keeps three decimals and is rounded away from zero. For example, 360x640
            // dp gives 0.5625, which becomes 0.563 and falls in the iphone.zip band. 768x1024 dp
            // gives 0.75, which is above 0.74, so the result is ipad.zip.
            val ratio = width.divide(height, 3, BigDecimal.ROUND_UP)
            entryName = if (ratio.compareTo(ipadMinRatio) > 0) ipadZip else defaultZip
            if (ratio.compareTo(iphoneMinRatio) >= 0 && ratio.compareTo(ipadMinRatio) < 0) {
                entryName = iphoneZip
            }
            // A ratio below 0.46 matches neither band and keeps iphonex.zip, the same archive this
            // band picks.
            if (ratio.compareTo(fullScreenMinRatio) >= 0 && ratio.compareTo(iphoneMinRatio) < 0) {
                entryName = fullScreenZip
            }
        }
        return entryName
    }

    /**
     * 根据动画id，获取本地内置动画的版本号
     */
    fun getAnimationVersionById(animationId: String?): String? {
        // Any id not listed, and a null id, give null.
        return when (animationId) {
            "227" -> "3"
            "10" -> "3"
            "11" -> "3"
            "41" -> "3"
            "72" -> "2"
            "105" -> "2"
            "85" -> "2"
            "116" -> "2"
            "149" -> "3"
            "144" -> "2"
            "151" -> "2"
            "160" -> "2"
            "198" -> "3"
            "209" -> "3"
            "235" -> "3"
            "239" -> "4"
            "248" -> "2"
            "274" -> "3"
            "279" -> "4"
            "280" -> "4"
            "283" -> "3"
            "290" -> "3"
            "293" -> "3"
            "298" -> "5"
            "12" -> "5"
            "70" -> "6"
            "68" -> "7"
            "437" -> "6"
            "7" -> "5"
            "225" -> "5"
            else -> null
        }
    }

    /**
     * 根据动画url中的version参数获取版本号，没有时返回"-1"
     */
    fun getAnimationVersionByUrl(url: String?): String {
        // A null url, or a query with no version, gives "-1". A url whose query holds version=3
        // gives "3". Uri.getQueryParameter throws on non-hierarchical uris.
        val version = url?.let { Uri.parse(it).getQueryParameter("version") }
        return (version ?: "-1")
    }
}
