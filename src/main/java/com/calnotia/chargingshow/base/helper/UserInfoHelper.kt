/*
 * Turns user and review-mode changes into ad SDK setup or teardown, broadcasting each change as a
 * Unit on SharedHelper's LiveData channels. updateUserInfo compares the flags stored before the
 * save with the incoming user.
 */
package com.calnotia.chargingshow.base.helper

import com.gl.baselibrary.base.manager.ActivityManager
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.user.User
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.calnotia.chargingshow.ui.vip.helper.VipHelper

object UserInfoHelper {

    /**
     * 更新优惠券数量
     */
    fun updateCouponCount() {
        SharedHelper.instance.updateCouponCount.postValue(Unit)
    }

    /**
     * 审核模式
     */
    fun updateIsReview(isReview: Boolean) {
        SpDataManager.setIsReviewMode(isReview)
        if (isReview) {
            SharedHelper.instance.removeAllAd.postValue(Unit)
        } else {
            // Ads restart only for users who are neither VIP nor no-ad; activity-bound setup runs
            // on the current top activity.
            if (!UserDataManager.userVip && !UserDataManager.userIsNoAd) {
                AdSdkHelper.initSdk(App.instance)
                AdSdkHelper.preLoadNative()

                AdSdkHelper.preLoadAd(App.instance)
                ActivityManager.runOnTopActivity {
                    AdSdkHelper.initWithActivity(it)
                    AdSdkHelper.preLoadAdWithActivity(it)
                }
                SharedHelper.instance.reloadAllAd.postValue(Unit)
            }
        }
    }

    /**
     * 更新用户信息
     */
    fun updateUserInfo(user: User?) {
        // Read before saveUserInfo overwrites them, so the transition checks below compare the old
        // flags against the new user.
        val beforeVipStatus = UserDataManager.userVip
        val beforeNoAdStatus = UserDataManager.userIsNoAd

        // Treated as a fresh login: no stored token yet and the incoming user carries one, so
        // lists reload and the store and VIP helpers initialise after the save.
        if (UserDataManager.userToken.isNullOrEmpty() && !user?.token.isNullOrEmpty()) {
            UserDataManager.saveUserInfo(user)
            SharedHelper.instance.reloadList.postValue(Unit)
            StoreHelper.instance.init()
            VipHelper.instance.init()
        } else {
            UserDataManager.saveUserInfo(user)
        }

//         处理去广告状态
        if ((!beforeVipStatus && user?.vip == true) || (!beforeNoAdStatus && user?.isNoAd == true)) {
            SharedHelper.instance.updateNoAdStatus.postValue(Unit)
            SharedHelper.instance.removeAllAd.postValue(Unit)
        } else if (beforeVipStatus) {
            // Only a non-null user with both flags explicitly false restarts ads; a null user or
            // null flags leave them untouched.
            if (user?.vip == false && user.isNoAd == false) {
                AdSdkHelper.initSdk(App.instance)
                AdSdkHelper.preLoadNative()

                AdSdkHelper.preLoadAd(App.instance)
                ActivityManager.runOnTopActivity {
                    AdSdkHelper.initWithActivity(it)
                    AdSdkHelper.preLoadAdWithActivity(it)
                }
                SharedHelper.instance.reloadAllAd.postValue(Unit)
                SharedHelper.instance.refreshVipStatus.postValue(Unit)
            }
        }
        // Posted on every call, whichever branch ran.
        SharedHelper.instance.updateUserInfo.postValue(Unit)
    }

}
