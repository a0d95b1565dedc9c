package com.calnotia.chargingshow.ad

import com.calnotia.chargingshow.utils.MMKVUtils

/**
 * 广告屏蔽方案：Banner开始屏蔽后，在屏蔽时长内不加载
 */
object AdBlockHelper {

    /**
     * 是否可以开启广告（当前始终返回false）
     */
    fun isCanLoadAd(type: String): Boolean {
        // Banner loading is gated separately through isCanLoadBanner.
        return false
    }

    /**
     * 是否可以开启Banner广告
     */
    fun isCanLoadBanner(code: Int): Boolean {
        //时间差
        val beginBlockTime = MMKVUtils.getLong(when (code) {
          0 -> {
              "ADMOB_BANNER_BEGIN_BLOCK_TIME"
          }
          1 -> {
              "FACEBOOK_BANNER_BEGIN_BLOCK_TIME"
          }
            else -> ""
        }, 0)
        // With no stored block start the default 0 makes the gap huge, so loading is allowed.
        val diffTime = System.currentTimeMillis() - beginBlockTime
        val adBlockDuration = MMKVUtils.getInt("AD_BLOCK_DURATION", 600) * 1000L
        // True once the elapsed milliseconds reach the stored duration in seconds, whose default
        // is 600.
        return diffTime >= adBlockDuration
    }


}
