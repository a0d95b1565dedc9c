/*
 * Immutable user record of account, membership and reward values, compared and copied by value.
 */
package com.calnotia.chargingshow.base.bean.user

/**
 * All parameters have defaults, so User() is valid and gives inviteReward 20 and inputReward 1.
 */
data class User constructor(
    val couponNum: Int = 0,
    val inviteCode: String? = null,
    val status: Int = 0,
    val token: String? = null,
    val uid: Int = 0,
    val vip: Boolean = false,
    val sVip: Boolean = false,
    val vipLeftTime: Int = 0,
    val country: String? = null,
    val inviteReward: Int = 20,
    val inputReward: Int = 1,
    val isNoAd: Boolean = false,
    val userName: String? = null,
    val avatar: String? = null
)
