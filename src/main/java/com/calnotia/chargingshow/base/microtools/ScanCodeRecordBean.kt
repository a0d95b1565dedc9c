/*
 * Persists one scan record as a LitePal row; all four fields default to null or zero.
 */
package com.calnotia.chargingshow.base.microtools

import org.litepal.crud.LitePalSupport

data class ScanCodeRecordBean(
    var createTime: String? = null,
    var type: Int = 0,
    var title: String? = null,
    var content: String? = null
) : LitePalSupport()
