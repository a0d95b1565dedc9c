/*
 * Wraps one immutable sign flag, false unless the constructor sets it.
 */
package com.calnotia.chargingshow.base.bean.user

data class SignStateBean(
    val signFlag: Boolean = false
)
