/*
 * Collects, as compile-time string constants, the name of a SharedPreferences file and the keys
 * under which the app stores its settings and user data, so every reader and writer of a value
 * shares one spelling.
 */
package com.calnotia.chargingshow.config.sp

/**
 * 自定义全局SharedPreferences
 */
object SPKeys {
    //默认SP名
    const val SP_GLOBAL_CONFIG = "SP_GLOBAL_CONFIG"
    /**
     * Each value is the literal key written to storage; renaming the constant is harmless, but
     * changing the string leaves values saved earlier unreachable under the new key.
     */
    const val SP_CHARGING_WALLPAPER_URL = "SP_CHARGING_WALLPAPER_URL" //缓存的壁纸下载地址
    const val SP_CHARGING_CURRENT = "SP_CHARGING_CURRENT" //当前电量
    const val SP_CURRENT_ANIM = "SP_CURRENT_ANIM" //当前使用的动画名
    const val SP_RING_BAR_IS_SHOW = "SP_RING_BAR_IS_SHOW" //动画底部电量进度条是否显示
    /**
     * This key and SP_AGREE_PRIVACY_POLICY hold different strings, so they name two separate
     * stored entries.
     */
    const val SP_IS_AGREE_PRIVACY_POLICY = "SP_IS_AGREE_PRIVACY_POLICY" //隐私政策是否已同意
    const val SP_USER_IS_REVIEW_MODE = "SP_USER_IS_REVIEW_MODE" //审核模式
    const val SP_IS_HIDDEN_APP = "SP_IS_HIDDEN_APP" //应用是否已隐藏
    const val SP_IS_FIRST_IN_SETTING_PAGE = "SP_IS_FIRST_IN_SETTING_PAGE" //首次进入更多页
    const val SP_OPEN_ANIMATION_NUM = "SP_OPEN_ANIMATION_NUM" //打开充电动画次数
    /**
     * Stored apart from SP_OPEN_ANIMATION_NUM, so the count and its threshold are read and written
     * as independent values.
     */
    const val SP_OPEN_ANIMATION_NUM_THRESHOLD = "SP_OPEN_ANIMATION_NUM_THRESHOLD" //充电动画次数阈值
    const val SP_OPEN_WALLPAPER_NUM = "SP_OPEN_WALLPAPER_NUM" //打开壁纸次数
    const val SP_CURRENT_CHARGING_WALLPAPER = "SP_CURRENT_CHARGING_WALLPAPER" //当前使用的充电动画
    const val SP_USER_IS_NO_AD = "SP_USER_IS_NO_AD" //是否有免广告权益
    const val SP_APP_OPEN_NUM = "SP_APP_OPEN_NUM" //App打开次数
    //是否是第一次安装应用
    const val SP_IS_FIRST_APP = "SP_IS_FIRST_APP"
    //当前使用的壁纸地址
    const val SP_CURRENT_WALLPAPER = "SP_CURRENT_WALLPAPER"
    //专场是否已结束领取
    const val SP_INVITE_REWARD = "SP_INVITE_REWARD"
    //邀请好友奖励专场是否已打开
    const val SP_INVITE_FRIEND = "SP_INVITE_FRIEND"
    //用户是否已经获取到过奖励
    const val SP_USER_INPUT_REWARD = "SP_USER_INPUT_REWARD"
    //用户是否已经获取到过邀请好友奖励
    const val SP_USER_INVITE_REWARD = "SP_USER_INVITE_REWARD"


    //用户绑定的固定、浮动组件
    const val SP_ANIM_CONFIG = "SP_ANIM_CONFIG"

    //用户住所国家
    const val SP_USER_COUNTRY = "SP_USER_COUNTRY"

    //应用商店返回数据缓存
    const val SP_APP_INSTALL_REFERRER_INFO = "SP_APP_INSTALL_REFERRER_INFO"
    //用户信息
    const val SP_USER_VIP = "SP_USER_VIP"
    const val SP_USER_SVIP = "SP_USER_SVIP"
    const val SP_KEY_LOCALE = "SP_KEY_LOCALE"
    const val SP_USER_AVATAR = "SP_USER_AVATAR"
    const val SP_USER_NAME = "SP_USER_NAME"
    /**
     * From here several constants have uppercase names but lowercase values, so the stored key is
     * the lowercase string; for example, SP_USER_STATUS writes "sp_user_status".
     */
    const val SP_USER_STATUS = "sp_user_status"
    const val SP_USER_TOKEN = "sp_user_token"
    const val SP_KEY_UID = "sp_key_uid"
    const val SP_USER_INVITE_CODE = "sp_user_invite_code"
    const val SP_USER_VIP_LEFT_TIME = "SP_USER_VIP_LEFT_TIME"
    const val SP_USER_COUPON_NUM = "sp_user_coupon_num"
    const val SP_LAST_CHARGE = "sp_last_charge"
    const val SP_FOREGROUND_STATUS = "SP_FOREGROUND_STATUS"
    /**
     * Distinct from SP_IS_AGREE_PRIVACY_POLICY; see the note on that key.
     */
    const val SP_AGREE_PRIVACY_POLICY = "SP_AGREE_PRIVACY_POLICY"
    //下载的资源压缩包地址
    const val SP_DOWNLOAD_RESOURCE_PATH = "SP_DOWNLOAD_RESOURCE_PATH"
    //动态壁纸所使用的视频路径
    const val SP_CURRENT_WALLPAPER_VIDEO_PATH = "SP_CURRENT_WALLPAPER_VIDEO_PATH"
    //全景壁纸所使用的路径
    const val SP_CURRENT_WALLPAPER_PANORAMA_PATH = "SP_CURRENT_WALLPAPER_PANORAMA_PATH"

    //当前正在使用的普通壁纸信息
    const val SP_CURRENT_WALLPAPER_PATH = "SP_CURRENT_WALLPAPER_PATH"
}
