/*
 * Builds new lists that mix native ad models from SingletonGLNativeADHelper into lists of items.
 * Each method copies the input, works out from the item count how many ads fit, and asks
 * getNativeAdUseIn for that many. The two detail methods pass 102 and the list methods pass 101.
 * Each ad then goes in at a computed index with dataList.add. Indexes refer to the list as it
 * grows, so each stride counts one extra slot for every ad already placed.
 */
package com.calnotia.chargingshow.ad

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.ad.nativeAd.singletonHelper.SingletonGLNativeADHelper
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

/**
 * 向列表数据中注入Native广告
 */
object AdInjectionHelper {

    /**
     * 为详情传进来的列表项配置Native广告
     */
    fun injectDetailWithNative(items: List<BaseMultiBean>): ArrayList<BaseMultiBean> {
        // The copy is what gets returned and what grows as ads go in, so the caller always
        // receives a new list, even when no ad is added.
        val dataList: ArrayList<BaseMultiBean> = ArrayList<BaseMultiBean>()
        dataList.addAll(items)
        if (items.isEmpty()) {
            return dataList
        }
        // itemsPerAd is the number of items between ads, capped at 2. With one item it is 1, so the
        // ad goes after it.
        val itemsPerAd = if (items.size >= 2) 2 else items.size//每两项插入一个广告
        // Example: 5 items gives itemsPerAd 2 and 2 ads.
        val adsToInsert = items.size / itemsPerAd //需要插入的广告数量
        //此处假设返回的广告集合一定大于需要添加的数量
        val adList: List<GLNativeADModel> =
            SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(102, adsToInsert)
        // When the helper returns no ads, the copy comes back with only the original items.
        if (adList.isNotEmpty()) {
            for (i in 0 until adsToInsert) {
                val adData = adList[i]
                // The stride itemsPerAd + 1 counts ads already inserted. With 5 items, ads go to
                // index 2 and then 5, so every pair is followed by an ad.
                var insertPosition = (itemsPerAd + 1) * i + itemsPerAd
                dataList.add(insertPosition, adData) //第一个广告因为没有前置数据 不用算上索引
            }
        }
        return dataList
    }


    /**
     * feed向详情页面填充Native广告
     */
    fun injectFeedDetailWithNative(items: List<BaseMultiBean>): ArrayList<BaseMultiBean> {
        val dataList: ArrayList<BaseMultiBean> = ArrayList<BaseMultiBean>()
        dataList.addAll(items)
        // With no empty check here, zero or one item gives adsToInsert 0 and the loop adds
        // nothing.
        val adsToInsert = items.size / 2 //平分原始List


        val adList: List<GLNativeADModel> =
            SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(102, adsToInsert)
        if (adList.isNotEmpty()) {
            for (i in 0 until adsToInsert) {
                val adData = adList[i]
                // This is the detail stride with two items per ad: 4 items put ads at index 2 and
                // then 5, giving a list of 6.
                var insertPosition = 3 * i + 2
                dataList.add(insertPosition, adData) //第一个广告因为没有前置数据 不用算上索引
            }
        }
        return dataList
    }


    /**
     * 为本地Feed流 填充Native广告
     */
    fun injectFeedListWithNative(items: List<BaseMultiBean>): ArrayList<BaseMultiBean> {
        val dataList: ArrayList<BaseMultiBean> = ArrayList<BaseMultiBean>()
        dataList.addAll(items)
        if (items.isEmpty()) {
            return dataList
        }
        // Below 9 items the whole list forms one group, so 5 items give itemsPerAd 5 and one ad at
        // index 5, the end.
        val itemsPerAd = if (items.size >= 9) 9 else items.size//每九项插入一个广告
        val adsToInsert = items.size / itemsPerAd //需要请求的广告数量
        //此处假设返回的广告集合一定大于需要添加的数量
        val adList: List<GLNativeADModel> =
            SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(101, adsToInsert)
        if (adList.isNotEmpty()) {
            // The loop bound is the returned ad count, not adsToInsert. Example: 20 items gives
            // itemsPerAd 9, so ads go at index 9 and 19.
            for (i in 0 until adList.size) {
                val adData = adList[i]
                var insertPosition = (itemsPerAd + 1) * i + itemsPerAd
                dataList.add(insertPosition, adData) //第一个广告因为没有前置数据 不用算上索引
            }
        }
        return dataList
    }

    /**
     * 列表尾部插入一条Native广告
     */
    fun injectListWithNativeAtLast(items: List<MultiItemEntity>): List<MultiItemEntity> {
        // An empty input is returned as the same object, and no ad is requested.
        if (items.isEmpty()) {
            return items
        }
        val tempList = ArrayList<MultiItemEntity>()
        tempList.addAll(items)
        val adList: List<GLNativeADModel> =
            SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(101, 1)
        // With no ad available, the original list object is returned rather than the copy.
        if (adList.isEmpty()) {
            return items
        }
        // Only the first returned ad is used, and it goes after every item.
        tempList.add(adList.first())
        return tempList

    }

    /**
     * 为短视频列表填充Native广告（不使用Gallop来源的广告）
     */
    fun injectShortVideoListWithNative(items: List<BaseMultiBean>): ArrayList<BaseMultiBean> {
        val dataList: ArrayList<BaseMultiBean> = ArrayList<BaseMultiBean>()
        dataList.addAll(items)
        if (items.isEmpty()) {
            return dataList
        }
        // Example: 25 items gives itemsPerAd 10 and 2 ads, placed at index 10 and then 21.
        val itemsPerAd = if (items.size >= 10) 10 else items.size
        val adsToInsert = items.size / itemsPerAd
        val adList: List<GLNativeADModel> =
            SingletonGLNativeADHelper.INSTANCE.getNativeAdUseIn(101, adsToInsert)
        if (adList.isNotEmpty()) {
            val secondAdList = ArrayList<GLNativeADModel>()
            // Ads whose adFrom is GLADFromGallop are dropped, so fewer ads than requested may
            // remain. The loop runs to the smaller of adsToInsert and the filtered count.
            adList.forEach {
                if (it.adFrom != "GLADFromGallop") {
                    secondAdList.add(it)
                }
            }
            if (secondAdList.isNotEmpty()) {
                for (i in 0 until minOf(adsToInsert, secondAdList.size)) {
                    val adData = secondAdList[i]
                    var insertPosition = (itemsPerAd + 1) * i + itemsPerAd
                    dataList.add(insertPosition, adData)
                }
            }

        }
        return dataList
    }

}
