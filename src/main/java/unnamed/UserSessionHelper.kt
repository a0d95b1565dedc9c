/*
 * Copies the fields of a User into AppPreferences and reads most of them back as read-only
 * properties. Each getter reads AppPreferences on every access, so the session is held only in
 * preferences.
 */
package unnamed

import com.calnotia.chargingshow.base.bean.user.User

object UserSessionHelper {
    fun saveUser(user: User?) {
        // A null user returns without writing anything, leaving whatever AppPreferences already
        // holds.
        user?.let {
            AppPreferences.userStatus = it.status
            AppPreferences.userToken = it.token
            AppPreferences.userId = it.uid
            AppPreferences.userCouponNum = it.couponNum
            AppPreferences.userInviteCode = it.inviteCode
            AppPreferences.isUserVip = it.vip
            AppPreferences.isUserSvip = it.sVip
            AppPreferences.userVipLeftTime = it.vipLeftTime
            AppPreferences.userCountry = it.country
            AppPreferences.userInviteReward = it.inviteReward
            AppPreferences.userInputReward = it.inputReward
        }
    }

    /**
     * Computed on each access rather than cached, so a later saveUser shows up at once.
     */
    val token: String
        get() = AppPreferences.userToken
    val uid: Int
        get() = AppPreferences.userId
    val couponNum: Int
        get() = AppPreferences.userCouponNum
    val inviteCode: String
        get() = AppPreferences.userInviteCode
    val isVip: Boolean
        get() = AppPreferences.isUserVip
    val isSVip: Boolean
        get() = AppPreferences.isUserSvip
    val vipLeftTime: Int
        get() = AppPreferences.userVipLeftTime
    val inviteReward: Int
        get() = AppPreferences.userInviteReward
    val inputReward: Int
        get() = AppPreferences.userInputReward
}
