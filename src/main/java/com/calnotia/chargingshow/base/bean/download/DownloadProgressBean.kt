/*
 * Pairs an integer progress, default 0, with a nullable downloadRsId.
 */
package com.calnotia.chargingshow.base.bean.download

data class DownloadProgressBean(
    var progress: Int = 0,
    var downloadRsId: String? = null
)
