/*
 * Hooks a download destination provider overrides, each returning null by default.
 * DownloadRepository uses a non-null download file first, then a Uri when no path is given, and
 * otherwise builds a file under the path using getFileName.
 */
package com.calnotia.chargingshow.http.download

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.IOException

abstract class IDownloadBuild {
    /**
     * 获取Context，用于访问ContentResolver
     */
    abstract fun getContext(): Context

    /**
     * 根据内容类型构建目标文件Uri
     */
    @Throws(IOException::class)
    open fun getUri(contentType: String): Uri? {
        return null
    }

    /**
     * 构建下载目标文件，返回非空时直接写入该文件
     */
    open fun getDownloadFile(): File? {
        return null
    }

    /**
     * 用于构建下载文件的文件名称
     * 当返回为空时使用当前时间戳加MIME类型对应的扩展名作为文件名
     */
    open fun getFileName(): String? {
        return null
    }
}
