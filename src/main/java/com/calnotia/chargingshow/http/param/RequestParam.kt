/*
 * Each builder makes one Params with only the named arguments set, leaving every other field at
 * its default, and returns it as a BaseParam. Several builders rename a value on the way in, so
 * the field it lands in can differ from the parameter name.
 */
package com.calnotia.chargingshow.http.param

import com.gl.baselibrary.http.baseParam.BaseParam
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.utils.encryp.AdsParamUtils

/**
 * Builders of the request bodies (Params) that BaseRepository.launch encrypts and sends.
 */
object RequestParam {
    // 设备认证: the device facts and the auth type
    fun requestParamAuthDeviceParam(type: Int): BaseParam =
        Params(device = AdsParamUtils.setupAdParams(App.instance), type = type)

    fun requestInstallReferrer(callbackData: String): BaseParam = Params(callbackData = callbackData)

    /**
     * name is stored as userName; the other four keep their names.
     */
    fun requestLoginParam(account: String, avatar: String, name: String, accountType: Int, mail: String): BaseParam =
        Params(account = account, avatar = avatar, userName = name, accountType = accountType, mail = mail)

    fun requestInviteValidation(inviteCode: String): BaseParam = Params(inviteCode = inviteCode)

    // 广告位: tagId 5 is the internal open ad, 6 the H5 game ads
    fun requestBannerAdId(tagId: Int): BaseParam = Params(tagId = tagId)

    /**
     * adId and operateType are sent as given; unlike requestParamAuthDeviceParam, no device data
     * is added.
     */
    fun requestGLBannerActionParam(adId: String, operateType: Int): BaseParam =
        Params(adId = adId, operateType = operateType)

    /**
     * The caller's currentNum is sent as currentCount.
     */
    fun requestLuckyDrawReward(currentNum: Int): BaseParam = Params(currentCount = currentNum)

    fun requestPurchaseVerifyParam(payload: String, extraData: String): BaseParam =
        Params(payload = payload, extraData = extraData)

    fun requestRewardVideoParam(productId: String, currentCount: Int): BaseParam =
        Params(productId = productId, currentCount = currentCount)

    // 分页
    fun requestParamByPage(pageNum: Int): BaseParam = Params(pageNum = pageNum)

    /**
     * Builds the same body as requestChargingWallpaperListParam below.
     */
    fun requestAnimListParam(pageNum: Int, pageSize: Int): BaseParam = Params(pageNum = pageNum, pageSize = pageSize)

    fun requestChargingWallpaperListParam(pageNum: Int, pageSize: Int): BaseParam =
        Params(pageNum = pageNum, pageSize = pageSize)

    fun requestAnimWithCategory(pageNum: Int, pageSize: Int, categoryId: Int): BaseParam =
        Params(pageNum = pageNum, pageSize = pageSize, categoryId = categoryId)

    /**
     * Unlike requestAnimWithCategory, no pageSize is set here, so it stays at the Params default.
     */
    fun requestCWWithCategory(pageNum: Int, categoryId: Int): BaseParam =
        Params(pageNum = pageNum, categoryId = categoryId)

    // 动画
    fun requestFindAnimationFromIdParam(animationId: String, type: Int): BaseParam =
        Params(animationId = animationId, type = type)

    /**
     * Same two fields as requestFindAnimationFromIdParam above.
     */
    fun requestUnLockAnim(animationId: String, type: Int): BaseParam = Params(animationId = animationId, type = type)

    /**
     * The charging wallpaper id goes into the swId field.
     */
    fun requestUnlockChargingWallpaperParam(chargingWallpaperId: String): BaseParam = Params(swId = chargingWallpaperId)

    // 壁纸
    fun requestWallpaperCollectParam(wallpaperType: Int, pageNum: Int): BaseParam =
        Params(wallpaperType = wallpaperType, pageNum = pageNum)

    /**
     * Collecting uses the singular wallpaperId field; compare requestCancelCollectWallpaper.
     */
    fun requestCollectWallpaper(wallpaperId: String, wallpaperType: Int): BaseParam =
        Params(wallpaperId = wallpaperId, wallpaperType = wallpaperType)

    /**
     * The single id goes into the plural wallpaperIds field, not wallpaperId as in
     * requestCollectWallpaper.
     */
    fun requestCancelCollectWallpaper(wallpaperId: String, wallpaperType: Int): BaseParam =
        Params(wallpaperIds = wallpaperId, wallpaperType = wallpaperType)

    // 小组件
    fun requestAppWidgetListParam(type: Int, pageNum: Int): BaseParam = Params(type = type, pageNum = pageNum)

    /**
     * The widget id is sent as partsId.
     */
    fun requestAppWidgetSetRecord(partsId: String): BaseParam = Params(partsId = partsId)
}
