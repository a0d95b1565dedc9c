/*
 * Sends Firebase Analytics events with fixed names. Each method turns an integer code or a boolean
 * from its caller into a string value under event_action, or under progress_action in one case.
 * All methods share one lazily obtained analytics instance. A code that matches no branch still
 * logs the event, just with no parameter attached.
 */
package com.calnotia.chargingshow.manager

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object FirebaseAnalyticsManager {

    /**
     * Resolved on first use, so the default Firebase app must be initialized before any method
     * here runs.
     */
    private val firebaseAnalytics by lazy {
        Firebase.analytics
    }

    /**
     * 邀请分享
     */
    fun analyticsInvite(type: Int) {
        // Codes 0 and 1 map to link and QR-code sharing. Any other value logs invite_event without
        // an event_action.
        firebaseAnalytics.logEvent("invite_event") {
            when (type) {
                0 -> param("event_action", "share_by_link")
                1 -> param("event_action", "share_by_qrcode")
            }
        }
    }

    /**
     * 动画预览
     */
    fun analyticsAnimationPreview(type: Int) {
        firebaseAnalytics.logEvent("animation_preview") {
            when (type) {
                0 -> param("event_action", "charging_animation")
                1 -> param("event_action", "charging_wallpaper")
            }
        }
    }

    /**
     * 启动动画
     */
    fun analyticsAnimationUnlockAction(type: Int) {
        // Codes start at 1 here, unlike the 0-based invite and preview methods. A value of 0 or
        // above 5 sends setup_animation with no parameters.
        firebaseAnalytics.logEvent("setup_animation") {
            when (type) {
                1 -> param("event_action", "vip_button")
                2 -> param("event_action", "gold_button")
                3 -> param("event_action", "video_button")
                4 -> param("event_action", "setup_success")
                5 -> param("event_action", "setup_fail")
            }
        }
    }

    /**
     * 设置权限
     */
    fun analyticsPermissionAction(type: Int, progress: Int = 0) {
        firebaseAnalytics.logEvent("permission_event") {
            when (type) {
                1 -> param("event_action", "floating_permission_done")
                2 -> param("event_action", "wallpaper_permission_done")
                3 -> param("event_action", "appwidget_permission_done")
                4 -> param("event_action", "ignore_battery_optimization_done")
                // Type 5 uses a separate progress_action key that carries progress as a string;
                // for example, progress 40 sends progress_action="40". Other types ignore
                // progress, which defaults to 0.
                5 -> param("progress_action", progress.toString())
            }
        }
    }

    /**
     * 商店按钮
     */
    fun analyticsStoreAction(type: Int) {
        firebaseAnalytics.logEvent("store_event") {
            when (type) {
                0 -> param("event_action", "ad_free_click")
                1 -> param("event_action", "vip_click")
            }
        }
    }

    /**
     * 免费动画设置结果
     */
    fun analyticsFreeAnimationAction(isSuccess: Boolean) {
        firebaseAnalytics.logEvent("setup_free_animation") {
            if (isSuccess) {
                param("event_action", "success")
            } else {
                param("event_action", "fail")
            }
        }
    }

    /**
     * 充电壁纸解锁与设置
     */
    fun analyticsChargingWallpaperUnlockAction(type: Int) {
        // Codes 1 to 3 match analyticsAnimationUnlockAction, but success and fail sit at 5 and 6
        // here because 4 is setup_click.
        firebaseAnalytics.logEvent("setup_charging_wallpaper") {
            when (type) {
                1 -> param("event_action", "vip_button")
                2 -> param("event_action", "gold_button")
                3 -> param("event_action", "video_button")
                4 -> param("event_action", "setup_click")
                5 -> param("event_action", "setup_success")
                6 -> param("event_action", "setup_fail")
                7 -> param("event_action", "change_wallpaper")
            }
        }
    }

    /**
     * 免费充电壁纸设置
     */
    fun analyticsFreeChargingWallpaperAction(type: Int) {
        // setup_click, setup_success, setup_fail and change_wallpaper sit three codes lower than
        // in analyticsChargingWallpaperUnlockAction, and 0 is taken by tip_ok_click.
        firebaseAnalytics.logEvent("setup_free_charging_wallpaper") {
            when (type) {
                0 -> param("event_action", "tip_ok_click")
                1 -> param("event_action", "setup_click")
                2 -> param("event_action", "setup_success")
                3 -> param("event_action", "setup_fail")
                4 -> param("event_action", "change_wallpaper")
            }
        }
    }

    fun analyticsOpenMain() {
        // Takes no argument, so every call records the identical main_open event.
        firebaseAnalytics.logEvent("main_open") {
            param("event_action", "open")
        }
    }

}
