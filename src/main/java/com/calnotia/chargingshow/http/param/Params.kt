/*
 * Holds the fields for a request in one class that extends BaseParam. Every field is nullable and
 * defaults to null, so a caller sets only the fields a given request needs, by name, and leaves
 * the rest unset.
 */
package com.calnotia.chargingshow.http.param

import androidx.annotation.Keep
import com.gl.baselibrary.utils.encryp.AndroidAdsParam
import com.gl.baselibrary.http.baseParam.BaseParam

@Keep
class Params(
    val device: AndroidAdsParam? = null,
    val inviteCode: String? = null,
    val pageNum: Int? = null,
    val animationId: String? = null, //动画Id
    val type: Int? = null,
    val payload: String? = null,
    val productId: String? = null,
    val tagId: Int? = null,
    val wallpaperType: Int? = null,
    val wallpaperId: String? = null,
    val wallpaperIds: String? = null,
    val categoryId: Int? = null,
    val extraData: String? = null,
    val version: Int? = null,
    val partsId: String? = null,
    val callbackData: String? = null,
    val swId: String? = null,
    val pageSize: Int? = null,
    val currentCount: Int? = null,
    val adId: String? = null,
    val operateType: Int? = null,
    val account: String? = null,
    val idToken: String? = null,
    val accountType: Int? = null,
    val avatar: String? = null,
    val userName: String? = null,
    val mail: String? = null
) : BaseParam()
