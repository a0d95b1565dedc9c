/*
 * Exposes the signed-in user's profile, VIP flags and reward data as read-only properties that
 * read through to SpDataManager, and writes them back from server responses. handleAuthDevice
 * applies a device-auth response: it caches the preview flag in memory, stores the ad threshold
 * and wallpaper URL, then passes the user record and review flag to UserInfoHelper and posts any
 * update notice. saveUserInfo copies a User's fields into SpDataManager. removeUserInfo deletes
 * the listed keys straight from MMKV by raw name, bypassing SpDataManager.
 */
package com.calnotia.chargingshow.config.user

import android.os.Build
import com.calnotia.chargingshow.base.bean.user.User
import com.calnotia.chargingshow.base.bean.user.UserBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.UserInfoHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.utils.MMKVUtils

object UserDataManager {
    /**
     * Held only in memory and null until handleAuthDevice runs; handlerPreview acts only on true,
     * so null and false behave alike.
     */
    var previewEnabled: Boolean? = null

    val userId get() = SpDataManager.userId
    val userName get() = SpDataManager.userName
    val userToken get() = SpDataManager.userToken
    val userStatus get() = SpDataManager.userStatus
    val userCountry get() = SpDataManager.userCountry
    val userAvatar get() = SpDataManager.userAvatar
    val userVip get() = SpDataManager.userVip
    val userSVip get() = SpDataManager.userSVip
    val userVipLeftTime get() = SpDataManager.vipLeftTime
    val userIsNoAd get() = SpDataManager.userIsNoAd
    /**
     * Ads are allowed only when the user has no VIP, SVIP or no-ad status and review mode is off;
     * for example, a plain user in review mode gets false.
     */
    val canShowAd get() = !userVip && !userSVip && !userIsNoAd && !SpDataManager.isReviewMode
    val userCouponNum get() = SpDataManager.couponNum
    val inviteCode get() = SpDataManager.inviteCode
    val inviteReward get() = SpDataManager.inviteReward
    val inputReward get() = SpDataManager.inputReward

    fun removeUserInfo() {
        MMKVUtils.remove(
            "sp_user_status",
            "sp_user_token",
            "sp_key_uid",
            "sp_user_coupon_num",
            "sp_user_invite_code",
            "SP_USER_VIP",
            "SP_USER_SVIP",
            "SP_USER_VIP_LEFT_TIME",
            "SP_USER_COUNTRY",
            "SP_USER_INVITE_REWARD",
            "SP_USER_INPUT_REWARD"
        )
    }

    /**
     * chargingWallpaperUrl is overwritten only when the response carries a URL, so a null keeps
     * the stored value. The update notice is posted as a (force, url) pair, with a missing url
     * sent as an empty string.
     */
    fun handleAuthDevice(userBean: UserBean) {
        previewEnabled = userBean.preEnabled
        with(SpDataManager) {
            openAnimationNumThreshold = userBean.adClickDuration
            userBean.chargingUrl?.let {
                chargingWallpaperUrl = it
            }
        }
        UserInfoHelper.updateUserInfo(userBean.user)
        UserInfoHelper.updateIsReview(userBean.reviewMode)
        if (userBean.hasUpdate)
            SharedHelper.instance.updateData.postValue(userBean.force to userBean.updateUrl.orEmpty())
    }

    fun updateUnzipPath(path: String) {
        // Unzip paths are only tracked on Android 13 (API 33) and above
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        // Builds a fresh copy of the stored list plus the new path and writes the whole list back,
        // so each call rewrites the stored value and duplicate paths are kept.
        val unzipList = mutableListOf<String>().apply {
            addAll(SpDataManager.unzipPathList)
            add(path)
        }
        SpDataManager.unzipPathList = unzipList
    }

    fun clearUnzipPath() {
        SpDataManager.unzipPathList = listOf()
    }

    /**
     * A null user is ignored and stored values stay as they were; otherwise each listed field
     * overwrites its stored counterpart.
     */
    fun saveUserInfo(userInfo: User?) {
        userInfo?.also {
            with(SpDataManager) {
                userStatus = it.status
                userToken = it.token
                userId = it.uid
                couponNum = it.couponNum
                inviteCode = it.inviteCode
                userVip = it.vip
                userSVip = it.sVip
                vipLeftTime = it.vipLeftTime
                userCountry = it.country
                userIsNoAd = it.isNoAd
                inviteReward = it.inviteReward
                inputReward = it.inputReward
                userName = it.userName
                userAvatar = it.avatar
            }
        }
    }
}
