/*
 * Wraps PrefsStore with typed getters and setters for user account data, VIP flags, animation and
 * wallpaper selections, counters and reward amounts. Each fixed property reads and writes one
 * constant key and supplies its own default when the key is absent. Setters that take a nullable
 * value skip null, so passing null leaves the stored value unchanged. Several helpers take the key
 * from the caller, so they share one key space with each other and with the fixed keys.
 */
package unnamed

import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

object AppPreferences {

    /**
     * Returns -1 when no user id has been stored.
     */
    fun getUserId(): Int = PrefsStore.getInt("sp_key_uid", -1)

    /**
     * A null value writes nothing, so the previous id stays in place rather than being cleared.
     */
    fun setUserId(value: Int?) {
        value?.let {
            PrefsStore.putInt("sp_key_uid", it)
        }
    }

    var userToken: String?
        get() = PrefsStore.getString("sp_user_token")
        set(value) {
            value?.let { PrefsStore.putString("sp_user_token", it) }
        }

    fun setUserStatus(value: Int?) {
        value?.let { PrefsStore.putInt("sp_user_status", it) }
    }

    var userInviteCode: String?
        get() = PrefsStore.getString("sp_user_invite_code")
        set(value) {
            value?.let { PrefsStore.putString("sp_user_invite_code", it) }
        }

    fun getUserCouponNum(): Int = PrefsStore.getInt("sp_user_coupon_num", -1)

    fun setUserCouponNum(value: Int?) {
        value?.let { PrefsStore.putInt("sp_user_coupon_num", it) }
    }

    /**
     * An unset flag reads as true, so review mode is on until something writes false.
     */
    var isUserReviewMode: Boolean
        get() = PrefsStore.getBoolean("SP_USER_IS_REVIEW_MODE", true)
        set(value) = PrefsStore.putBoolean("SP_USER_IS_REVIEW_MODE", value)

    var isUserVip: Boolean
        get() = PrefsStore.getBoolean("SP_USER_VIP", false)
        set(value) = PrefsStore.putBoolean("SP_USER_VIP", value)

    var isUserSvip: Boolean
        get() = PrefsStore.getBoolean("SP_USER_SVIP", false)
        set(value) = PrefsStore.putBoolean("SP_USER_SVIP", value)

    var userVipLeftTime: Int
        get() = PrefsStore.getInt("SP_USER_VIP_LEFT_TIME", 0)
        set(value) = PrefsStore.putInt("SP_USER_VIP_LEFT_TIME", value)

    fun setUserCountry(value: String?) {
        value?.let { PrefsStore.putString("SP_USER_COUNTRY", it) }
    }

    /**
     * When nothing is stored or the object cannot be read, a new default AnimationConfigBean is
     * returned. Changes to that returned instance are kept only once it is assigned back through
     * the setter.
     */
    var animationConfig: AnimationConfigBean
        get() = PrefsStore.getObject("SP_ANIM_CONFIG", AnimationConfigBean::class.java) ?: AnimationConfigBean()
        set(value) = PrefsStore.putObject("SP_ANIM_CONFIG", value)

    var openAnimationNum: Int
        get() = PrefsStore.getInt("SP_OPEN_ANIMATION_NUM", 0)
        set(value) = PrefsStore.putInt("SP_OPEN_ANIMATION_NUM", value)

    /**
     * Defaults to 4 when unset.
     */
    var openAnimationNumThreshold: Int
        get() = PrefsStore.getInt("SP_OPEN_ANIMATION_NUM_THRESHOLD", 4)
        set(value) = PrefsStore.putInt("SP_OPEN_ANIMATION_NUM_THRESHOLD", value)

    var openWallpaperNum: Int
        get() = PrefsStore.getInt("SP_OPEN_WALLPAPER_NUM", 0)
        set(value) = PrefsStore.putInt("SP_OPEN_WALLPAPER_NUM", value)

    /**
     * The input reward defaults to 5 and the invite reward to 20 when unset.
     */
    var userInputReward: Int
        get() = PrefsStore.getInt("SP_USER_INPUT_REWARD", 5)
        set(value) = PrefsStore.putInt("SP_USER_INPUT_REWARD", value)

    var userInviteReward: Int
        get() = PrefsStore.getInt("SP_USER_INVITE_REWARD", 20)
        set(value) = PrefsStore.putInt("SP_USER_INVITE_REWARD", value)

    fun getCurrentAnim(): AnimationInfoBean? =
        PrefsStore.getObject("SP_CURRENT_ANIM", AnimationInfoBean::class.java)

    fun setCurrentAnim(anim: AnimationInfoBean) {
        PrefsStore.putObject("SP_CURRENT_ANIM", anim)
    }

    /**
     * Defaults to 15000 when unset.
     */
    var globalConfig: Int
        get() = PrefsStore.getInt("SP_GLOBAL_CONFIG", 15000)
        set(value) = PrefsStore.putInt("SP_GLOBAL_CONFIG", value)

    /**
     * Defaults to -2 when unset.
     */
    var chargingCurrent: Int
        get() = PrefsStore.getInt("SP_CHARGING_CURRENT", -2)
        set(value) = PrefsStore.putInt("SP_CHARGING_CURRENT", value)

    /**
     * The caller supplies the key, so these booleans share the store with every other key; an
     * unset key reads as false.
     */
    fun setBooleanValue(type: String, value: Boolean) {
        PrefsStore.putBoolean(type, value)
    }

    fun getBooleanValue(type: String): Boolean {
        return PrefsStore.getBoolean(type, false)
    }

    /**
     * The key is animId with "url" appended, so animId "42" is stored under "42url". This keeps it
     * apart from setStringValue("42", …), which writes the bare "42".
     */
    fun setAnimationUrl(animId: String, value: String) {
        PrefsStore.putString("${animId}url", value)
    }

    fun getAnimUrl(animId: String): String {
        return PrefsStore.getString("${animId}url") ?: ""
    }

    /**
     * Writes under the bare animId, the same key that getStringValue, getKeyedString and
     * setKeyedValue use.
     */
    fun setStringValue(animId: String, value: String) {
        PrefsStore.putString(animId, value)
    }

    fun getStringValue(animId: String): String {
        return PrefsStore.getString(animId) ?: ""
    }

    fun getCurrentWallpaperPath(): String? = PrefsStore.getString("SP_CURRENT_WALLPAPER_PATH")

    fun setCurrentWallpaperPath(path: String) {
        PrefsStore.putString("SP_CURRENT_WALLPAPER_PATH", path)
    }

    fun getCurrentWallpaperVideoPath(): String? = PrefsStore.getString("SP_CURRENT_WALLPAPER_VIDEO_PATH")

    fun setCurrentWallpaperVideoPath(path: String) {
        PrefsStore.putString("SP_CURRENT_WALLPAPER_VIDEO_PATH", path)
    }

    fun getCurrentWallpaperPanoramaPath(): String? = PrefsStore.getString("SP_CURRENT_WALLPAPER_PANORAMA_PATH")

    fun setCurrentWallpaperPanoramaPath(path: String) {
        PrefsStore.putString("SP_CURRENT_WALLPAPER_PANORAMA_PATH", path)
    }

    fun setWallpaperValue(wallpaperId: String, value: String) {
        PrefsStore.putString(wallpaperId, value)
    }

    /**
     * Returns null for a missing key, while getStringValue and getKeyedString return an empty
     * string.
     */
    fun getWallpaperValue(wallpaperId: String): String? {
        return PrefsStore.getString(wallpaperId)
    }

    fun getKeyedString(animId: String): String = PrefsStore.getString(animId) ?: ""

    fun setKeyedValue(animId: String, value: String) {
        PrefsStore.putString(animId, value)
    }
}
