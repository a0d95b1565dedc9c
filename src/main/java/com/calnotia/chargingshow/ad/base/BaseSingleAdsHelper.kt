/*
 * Collects the codes of ready ads into one pool, where each code appears as many times as its
 * weight.
 */
package com.calnotia.chargingshow.ad.base

/**
 * 对于单一数量的广告管理
 */
open class BaseSingleAdsHelper {

    val readyAdsList: MutableList<Int> by lazy {
        mutableListOf()
    }

    /**
     * 将已经加载好的广告对应的code添加到储存列表中
     * @param: adCode  广告提供商对应code
     * @param: weight  权重，权重越大，被随机选出的概率越大，若为0，则为保底广告
     */
    fun BaseSubInterRewardHelper?.addReadyAds(adCode: Int, weight: Int = 1) {
        // A null or not-ready helper adds nothing.
        if (this == null || !this.ready) {
            return
        }

        when {
            weight < 0 -> {

            }
            // A code with weight 3 gets three entries, while weight 0 adds the code only if the
            // pool is still empty. Negative weights add nothing.
            weight == 0 -> {
                if (readyAdsList.isEmpty()) {
                    readyAdsList.add(adCode)
                }
            }
            weight == 1 -> {
                readyAdsList.add(adCode)
            }
            else -> {
                repeat(weight) {
                    readyAdsList.add(adCode)
                }
            }
        }

    }


}
