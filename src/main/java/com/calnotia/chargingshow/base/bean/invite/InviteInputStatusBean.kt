/*
 * Immutable value pairing a disable flag, false by default, with an optional code.
 */
package com.calnotia.chargingshow.base.bean.invite

data class InviteInputStatusBean(
    val disable: Boolean = false,
    val inviteCode: String? = null
)
