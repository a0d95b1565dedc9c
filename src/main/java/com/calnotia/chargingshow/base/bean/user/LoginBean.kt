package com.calnotia.chargingshow.base.bean.user

/**
 * 用户登录信息返回封装
 */
data class LoginBean(
    val userInfo: User? = null
)
