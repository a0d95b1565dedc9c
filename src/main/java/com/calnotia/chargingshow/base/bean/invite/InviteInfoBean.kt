/*
 * Immutable value holding a single integer count that defaults to zero.
 */
package com.calnotia.chargingshow.base.bean.invite

data class InviteInfoBean(
    val count: Int = 0
)
