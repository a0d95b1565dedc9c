/*
 * Turns each stored setting into a property or a get/set function pair, fixing its key and its
 * default value. Every read and write goes straight to MMKVUtils, and this object keeps no copies.
 * Most keys come from SPKeys. Some keys are string literals, and some are built from an id so that
 * each animation, wallpaper or widget gets its own entry. Nullable strings go through putString
 * and getStringOrNull. Non-null string getters turn a missing value into an empty string.
 */
package com.calnotia.chargingshow.config.sp

import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.utils.MMKVUtils

/**
 * Typed access to the app's stored values, over MMKVUtils with the keys in SPKeys. Assigning null
 * to a nullable value removes it, so it reads back as null.
 */
object SpDataManager {

    /**
     * Writes a non-null value as given, including an empty string, which getStringOrNull then
     * reads back as null.
     */
    private fun putString(key: String, value: String?) {
        if (value == null) MMKVUtils.removeKey(key) else MMKVUtils.setString(key, value)
    }

    /**
     * Reads with an empty default and maps empty to null. A missing key, a null result and a
     * stored "" all come back as null; for example, after userName = "" it reads null.
     */
    private fun getStringOrNull(key: String): String? = MMKVUtils.getString(key, "")?.ifEmpty { null }

    // 用户信息
    var userId: Int
        get() = MMKVUtils.getInt(SPKeys.SP_KEY_UID, -1)
        set(value) = MMKVUtils.setInt(SPKeys.SP_KEY_UID, value)

    /**
     * userName, userToken, userCountry, userAvatar and inviteCode all follow the nullable string
     * pattern above.
     */
    var userName: String?
        get() = getStringOrNull(SPKeys.SP_USER_NAME)
        set(value) = putString(SPKeys.SP_USER_NAME, value)

    var userToken: String?
        get() = getStringOrNull(SPKeys.SP_USER_TOKEN)
        set(value) = putString(SPKeys.SP_USER_TOKEN, value)

    /**
     * Reads 0 until a status is stored.
     */
    var userStatus: Int
        get() = MMKVUtils.getInt(SPKeys.SP_USER_STATUS, 0)
        set(value) = MMKVUtils.setInt(SPKeys.SP_USER_STATUS, value)

    var userCountry: String?
        get() = getStringOrNull(SPKeys.SP_USER_COUNTRY)
        set(value) = putString(SPKeys.SP_USER_COUNTRY, value)

    var userAvatar: String?
        get() = getStringOrNull(SPKeys.SP_USER_AVATAR)
        set(value) = putString(SPKeys.SP_USER_AVATAR, value)

    /**
     * userVip and userSVip are separate keys; setting one does not change the other.
     */
    var userVip: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_USER_VIP, false)
        set(value) = MMKVUtils.setBoolean(SPKeys.SP_USER_VIP, value)

    var userSVip: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_USER_SVIP, false)
        set(value) = MMKVUtils.setBoolean(SPKeys.SP_USER_SVIP, value)

    /**
     * Reads 0 when no value is stored.
     */
    var vipLeftTime: Int
        get() = MMKVUtils.getInt(SPKeys.SP_USER_VIP_LEFT_TIME, 0)
        set(value) = MMKVUtils.setInt(SPKeys.SP_USER_VIP_LEFT_TIME, value)

    var userIsNoAd: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_USER_IS_NO_AD, false)
        set(value) = MMKVUtils.setBoolean(SPKeys.SP_USER_IS_NO_AD, value)

    /**
     * Reads -1 when never stored, so callers can tell "not loaded" apart from zero coupons.
     */
    var couponNum: Int
        get() = MMKVUtils.getInt(SPKeys.SP_USER_COUPON_NUM, -1)
        set(value) = MMKVUtils.setInt(SPKeys.SP_USER_COUPON_NUM, value)

    var inviteCode: String?
        get() = getStringOrNull(SPKeys.SP_USER_INVITE_CODE)
        set(value) = putString(SPKeys.SP_USER_INVITE_CODE, value)

    /**
     * The defaults of 20 here and 5 below apply only until a value is stored; after that the
     * stored value wins, even if it is 0.
     */
    var inviteReward: Int
        get() = MMKVUtils.getInt(SPKeys.SP_USER_INVITE_REWARD, 20)
        set(value) = MMKVUtils.setInt(SPKeys.SP_USER_INVITE_REWARD, value)

    var inputReward: Int
        get() = MMKVUtils.getInt(SPKeys.SP_USER_INPUT_REWARD, 5)
        set(value) = MMKVUtils.setInt(SPKeys.SP_USER_INPUT_REWARD, value)

    /**
     * Review mode holds until the server's auth reply says otherwise.
     */
    val isReviewMode: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_USER_IS_REVIEW_MODE, true)

    /**
     * isReviewMode is read-only, so this call is the only way to change it, and it stays true
     * until this is called with false.
     */
    fun setIsReviewMode(isReview: Boolean) = MMKVUtils.setBoolean(SPKeys.SP_USER_IS_REVIEW_MODE, isReview)

    /**
     * Reads false until the user agrees and true is stored.
     */
    var isPrivacyAgreed: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_IS_AGREE_PRIVACY_POLICY, false)
        set(value) = MMKVUtils.setBoolean(SPKeys.SP_IS_AGREE_PRIVACY_POLICY, value)

    // 应用状态
    val isFirstApp: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_IS_FIRST_APP, true)

    /**
     * Like review mode, isFirstApp reads true until this is called with false.
     */
    fun setIsFirstApp(isFirst: Boolean) = MMKVUtils.setBoolean(SPKeys.SP_IS_FIRST_APP, isFirst)

    /**
     * Reads true until false is stored.
     */
    var isFirstInSettingPage: Boolean
        get() = MMKVUtils.getBoolean(SPKeys.SP_IS_FIRST_IN_SETTING_PAGE, true)
        set(value) = MMKVUtils.setBoolean(SPKeys.SP_IS_FIRST_IN_SETTING_PAGE, value)

    // 第5次打开应用时的评分提示是否还需展示
    var isShowLaunchTip: Boolean
        get() = MMKVUtils.getBoolean("SP_SHOW_LAUNCH_TIP", true)
        set(value) = MMKVUtils.setBoolean("SP_SHOW_LAUNCH_TIP", value)

    // 邀请页：已邀请人数与累计奖励
    var inviteCount: Int
        get() = MMKVUtils.getInt("SP_INVITE_COUNT", 0)
        set(value) = MMKVUtils.setInt("SP_INVITE_COUNT", value)

    /**
     * inviteCount and inviteTotal use literal keys rather than SPKeys, and both start at 0.
     */
    var inviteTotal: Int
        get() = MMKVUtils.getInt("SP_INVITE_TOTAL", 0)
        set(value) = MMKVUtils.setInt("SP_INVITE_TOTAL", value)

    // 任务栏隐藏
    var isTaskHideEnabled: Boolean
        get() = MMKVUtils.getBoolean("SP_IS_TASK_HIDE_ENABLED", false)
        set(value) = MMKVUtils.setBoolean("SP_IS_TASK_HIDE_ENABLED", value)

    // 激励视频解锁: 按动画/壁纸id记录已看完的视频数
    fun getVideoCount(id: String): Int = MMKVUtils.getInt("SP_VIDEO_COUNT_$id", 0)

    /**
     * The key is built from the id; for example, id "a12" uses "SP_VIDEO_COUNT_a12", so each item
     * keeps its own count starting at 0.
     */
    fun setVideoCount(id: String, count: Int) = MMKVUtils.setInt("SP_VIDEO_COUNT_$id", count)

    /**
     * Reads 0 until a count is stored.
     */
    var appOpenNum: Int
        get() = MMKVUtils.getInt(SPKeys.SP_APP_OPEN_NUM, 0)
        set(value) = MMKVUtils.setInt(SPKeys.SP_APP_OPEN_NUM, value)

    /**
     * Reads 4 until another threshold is stored.
     */
    var openAnimationNumThreshold: Int
        get() = MMKVUtils.getInt(SPKeys.SP_OPEN_ANIMATION_NUM_THRESHOLD, 4)
        set(value) = MMKVUtils.setInt(SPKeys.SP_OPEN_ANIMATION_NUM_THRESHOLD, value)

    /** Wallpaper previews opened since the last interstitial. */
    var openWallpaperNum: Int
        get() = MMKVUtils.getInt(SPKeys.SP_OPEN_WALLPAPER_NUM, 0)
        set(value) = MMKVUtils.setInt(SPKeys.SP_OPEN_WALLPAPER_NUM, value)

    /**
     * getString is called without a default, and orEmpty turns a null result into "", so callers
     * never see null.
     */
    var chargingWallpaperUrl: String
        get() = MMKVUtils.getString(SPKeys.SP_CHARGING_WALLPAPER_URL).orEmpty()
        set(value) = MMKVUtils.setString(SPKeys.SP_CHARGING_WALLPAPER_URL, value)

    /**
     * The referrer reported by the store, or "-1" once it has been sent to the server.
     */
    var appInstallReferrer: String
        /**
         * Both accessors are renamed on the JVM. Otherwise the property's
         * getAppInstallReferrer()/setAppInstallReferrer(String) would have the same signatures as
         * the functions below.
         */
        @JvmName("appInstallReferrerValue")
        get() = MMKVUtils.getString(SPKeys.SP_APP_INSTALL_REFERRER_INFO).orEmpty()
        /**
         * Same JVM name as the getter; the two still differ because the setter takes a String
         * argument.
         */
        @JvmName("appInstallReferrerValue")
        set(value) = MMKVUtils.setString(SPKeys.SP_APP_INSTALL_REFERRER_INFO, value)

    /**
     * getAppInstallReferrer and setAppInstallReferrer only delegate to the property, so both paths
     * use the same key.
     */
    fun getAppInstallReferrer(): String = appInstallReferrer

    /**
     * Setting "-1" marks the referrer as sent, as the property's doc describes.
     */
    fun setAppInstallReferrer(referrer: String) {
        appInstallReferrer = referrer
    }

    /**
     * decimalDuration of the server's global animation config.
     */
    fun setGlobalConfig(decimalDuration: Long) = MMKVUtils.setLong(SPKeys.SP_GLOBAL_CONFIG, decimalDuration)

    /**
     * Reads 150000 until setGlobalConfig has stored a value.
     */
    fun getGlobalConfig(): Long = MMKVUtils.getLong(SPKeys.SP_GLOBAL_CONFIG, 150000)

    /**
     * How the charging current is read (see BatteryInfoUtils.getChargingCurrent); -2 until known.
     */
    var currentType: Int
        get() = MMKVUtils.getInt(SPKeys.SP_CHARGING_CURRENT, -2)
        set(value) = MMKVUtils.setInt(SPKeys.SP_CHARGING_CURRENT, value)

    // 动画与壁纸
    var animConfig: AnimationConfigBean
        get() = MMKVUtils.getObject(SPKeys.SP_ANIM_CONFIG, AnimationConfigBean::class.java) ?: AnimationConfigBean()
        set(value) = MMKVUtils.setObject(SPKeys.SP_ANIM_CONFIG, value)

    /**
     * Stored as an object. The getter returns null when nothing is stored, and assigning null
     * removes the key. AnimationApplier writes here when an animation is applied.
     */
    var currentAnim: AnimationInfoBean?
        get() = MMKVUtils.getObject(SPKeys.SP_CURRENT_ANIM, AnimationInfoBean::class.java)
        set(value) = if (value == null) MMKVUtils.removeKey(SPKeys.SP_CURRENT_ANIM) else MMKVUtils.setObject(SPKeys.SP_CURRENT_ANIM, value)

    /**
     * Renamed on the JVM so the getter does not clash with getCurrentChargingWallpaper() below.
     */
    val currentChargingWallpaper: ChargingWallpaperInfoBean?
        @JvmName("currentChargingWallpaperValue")
        get() = MMKVUtils.getObject(SPKeys.SP_CURRENT_CHARGING_WALLPAPER, ChargingWallpaperInfoBean::class.java)

    /**
     * Delegates to the property; returns null when no wallpaper was stored.
     */
    fun getCurrentChargingWallpaper(): ChargingWallpaperInfoBean? = currentChargingWallpaper

    /**
     * Takes a non-null bean only, so this object offers no way to clear the current wallpaper.
     */
    fun setCurrentChargingWallpaper(info: ChargingWallpaperInfoBean) =
        MMKVUtils.setObject(SPKeys.SP_CURRENT_CHARGING_WALLPAPER, info)

    /**
     * The whole list is replaced on each assignment. To add a path, read the list, append to a
     * copy and assign the result.
     */
    var unzipPathList: List<String>
        get() = MMKVUtils.getList(SPKeys.SP_DOWNLOAD_RESOURCE_PATH)
        set(value) = MMKVUtils.setList(SPKeys.SP_DOWNLOAD_RESOURCE_PATH, value)

    /**
     * The key is animId followed by "url" with no separator; for example, animId "7" uses the key
     * "7url".
     */
    fun setAnimationUrl(animId: String, url: String) = MMKVUtils.setString("${animId}url", url)

    /**
     * Returns null when no URL was stored or the stored one is empty.
     */
    fun getAnimationUrl(animId: String): String? = getStringOrNull("${animId}url")

    // 打开充电动画次数: 预览插屏广告的计数
    var openAnimationNum: Int
        get() = MMKVUtils.getInt(SPKeys.SP_OPEN_ANIMATION_NUM, 0)
        set(value) = MMKVUtils.setInt(SPKeys.SP_OPEN_ANIMATION_NUM, value)

    /**
     * Each animation id gets its own HTML path key; getHtmlFilePath returns "" when none is
     * stored.
     */
    fun setHtmlFilePath(animId: String, path: String) = MMKVUtils.setString("SP_HTML_PATH_$animId", path)

    /**
     * Returns "" rather than null when no path is stored.
     */
    fun getHtmlFilePath(animId: String): String = MMKVUtils.getString("SP_HTML_PATH_$animId").orEmpty()

    /**
     * Each animation id gets its own JSON path key, separate from the HTML one.
     */
    fun setJsonFilePath(animId: String, path: String) = MMKVUtils.setString("SP_JSON_PATH_$animId", path)

    /**
     * Returns "" rather than null when no path is stored.
     */
    fun getJsonFilePath(animId: String): String = MMKVUtils.getString("SP_JSON_PATH_$animId").orEmpty()

    /**
     * Each wallpaper id gets its own path key.
     */
    fun setChargingWallpaperPath(wallpaperId: String, path: String) =
        MMKVUtils.setString("SP_CHARGING_WALLPAPER_PATH_$wallpaperId", path)

    /**
     * Returns "" when no path was stored for this wallpaper.
     */
    fun getChargingWallpaperPath(wallpaperId: String): String =
        MMKVUtils.getString("SP_CHARGING_WALLPAPER_PATH_$wallpaperId").orEmpty()

    /**
     * Stores the version under a per-wallpaper key read by getChargingWallpaperVersion.
     */
    fun setChargingWallpaperVersion(wallpaperId: String, version: Int) =
        MMKVUtils.setInt("SP_CHARGING_WALLPAPER_VERSION_$wallpaperId", version)

    /** -1 when no version was stored for this wallpaper. */
    fun getChargingWallpaperVersion(wallpaperId: String): Int =
        MMKVUtils.getInt("SP_CHARGING_WALLPAPER_VERSION_$wallpaperId", -1)

    // 壁纸路径
    fun setWallpaperPath(path: String) = MMKVUtils.setString(SPKeys.SP_CURRENT_WALLPAPER_PATH, path)

    /**
     * The no-argument overload reads the current wallpaper path. The overload below, which takes
     * an id, reads a different key.
     */
    fun getWallpaperPath(): String = MMKVUtils.getString(SPKeys.SP_CURRENT_WALLPAPER_PATH).orEmpty()

    // 单张壁纸已下载文件的路径，以壁纸 id 为键；未缓存时为 null
    fun getWallpaperPath(wallpaperId: String): String? = getStringOrNull(wallpaperId)

    /**
     * The key is the wallpaper id itself with no prefix; getWallpaperPath(wallpaperId) reads it
     * back, and an empty path reads back as null there.
     */
    fun putWallpaperPath(wallpaperId: String, path: String) = MMKVUtils.setString(wallpaperId, path)

    /**
     * Returns "" when no video path is stored.
     */
    var wallpaperVideoPath: String
        get() = MMKVUtils.getString(SPKeys.SP_CURRENT_WALLPAPER_VIDEO_PATH).orEmpty()
        set(value) = MMKVUtils.setString(SPKeys.SP_CURRENT_WALLPAPER_VIDEO_PATH, value)

    /**
     * Returns "" when no panorama path is stored.
     */
    var wallpaperPanoramaPath: String
        get() = MMKVUtils.getString(SPKeys.SP_CURRENT_WALLPAPER_PANORAMA_PATH).orEmpty()
        set(value) = MMKVUtils.setString(SPKeys.SP_CURRENT_WALLPAPER_PANORAMA_PATH, value)

    // 小组件
    fun setAppWidgetPath(appWidgetId: String, path: String) = MMKVUtils.setString("SP_APP_WIDGET_PATH_$appWidgetId", path)

    /**
     * Returns "" when no path was stored for this widget id.
     */
    fun getAppWidgetPath(appWidgetId: String): String = MMKVUtils.getString("SP_APP_WIDGET_PATH_$appWidgetId").orEmpty()

    /**
     * Stores the URL under its own per-widget key, separate from the path key above.
     */
    fun setAppWidgetUrl(appWidgetId: String, url: String) = MMKVUtils.setString("SP_APP_WIDGET_URL_$appWidgetId", url)

    /**
     * The content chosen for a placed widget, by the system's widget id.
     */
    fun setCurrentAppWidget(widgetId: Int, info: AppWidgetInfo) = MMKVUtils.setObject("SP_APP_WIDGET_$widgetId", info)

    /**
     * Returns null when no content was stored for this widget id.
     */
    fun getCurrentAppWidget(widgetId: Int): AppWidgetInfo? =
        MMKVUtils.getObject("SP_APP_WIDGET_$widgetId", AppWidgetInfo::class.java)
}
