/*
 * Groups the ad identifiers as compile-time string constants, with one nested object for each ad
 * network.
 */
package com.calnotia.chargingshow.ad.config

/**
 * 广告位 ID：此处使用各广告平台公开的测试 ID
 */
object AdConstants {

    /**
     * Two pairs share a value: SMALL_BANNER_ID with BIG_BANNER_ID, and HOME_NATIVE_ID with
     * DETAIL_PAGE_NATIVE_ID. They are still separate constants, so changing one leaves the other
     * as it is.
     */
    object AdMob {
        const val SMALL_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
        const val BIG_BANNER_ID = "ca-app-pub-3940256099942544/6300978111"
        const val ADAPTIVE_BANNER_ID = "ca-app-pub-3940256099942544/9214589741"
        const val INTER_PAGE_ID_2 = "ca-app-pub-3940256099942544/1033173712"
        const val HOME_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
        const val DETAIL_PAGE_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110"
        const val REWARD_VIDEO_ID_2 = "ca-app-pub-3940256099942544/5224354917"
        const val OPEN_APP_ID = "ca-app-pub-3940256099942544/9257395921"
    }

    /**
     * APP_ID and APP_KEY go together, and each placement id is paired with the unit id beside it,
     * for the insert page and for the reward video.
     */
    object MTG {
        const val APP_ID = "144002"
        const val APP_KEY = "7cad8b70657811087aa2a5b70792e85a"
        const val NEW_INSERT_PAGE_PLACEMENT_ID = "290653"
        const val NEW_INSERT_PAGE_UNIT_ID = "462374"
        const val REWARD_VIDEO_PLACEMENT_ID = "290651"
        const val REWARD_VIDEO_UNIT_ID = "462372"
    }
}
