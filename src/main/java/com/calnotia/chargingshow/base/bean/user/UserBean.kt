/*
 * Immutable holder that pairs an optional User with update and ad settings.
 */
package com.calnotia.chargingshow.base.bean.user

/**
 * preEnabled defaults to null rather than false, so an unset value stays distinguishable from an
 * explicit false.
 */
data class UserBean constructor(
    val user: User? = null,
    val hasUpdate: Boolean = false,
    val force: Boolean = false,
    val updateUrl: String? = null,
    val adClickDuration: Int = 4,
    val reviewMode: Boolean = false,
    val noAdKey: String? = null,
    val preEnabled: Boolean? = null,
    val chargingUrl: String? = "https://play.google.com/store/apps/details?id=com.pika.chargingwallpaper",
)
