package com.calnotia.chargingshow.base.bean.download

/**
 * 下载对象
 */
data class DownloadInfoBean(
    var realUrl: String? = null,
    var originUrl: String? = null,
    var total: Long = 0L,
    var progress: Long = 0L,
    var fileName: String? = null,
    var savePath: String? = null,
    var isFinished: Boolean = false,
    var state: Int = -1,
    var isAutoOpen: Boolean = true
)
