/*
 * Provides a writable destination Uri in the shared Downloads folder, under a PikWallpaper
 * subfolder, for the repository to open an output stream on. On Android 10 and above it inserts a
 * MediaStore Downloads row carrying the name, MIME type and relative path, and returns that row's
 * content Uri. Below Android 10 it creates the folder and file directly and returns a file Uri.
 */
package com.calnotia.chargingshow.http.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException

class DownloadBuild(
        private val ctx: Context,
        private val displayName: String
) : IDownloadBuild() {

    override fun getContext(): Context {
        return ctx
    }

    @Throws(IOException::class)
    override fun getUri(contentType: String): Uri? {
        // An empty name yields no Uri, which sends the repository to its path-based branch.
        if (displayName.isEmpty()) {
            return null
        }
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //Android 10 使用ContentValues方式写入
            //设置保存参数到ContentValues中
            val contentValues = ContentValues()
            //设置文件名
            contentValues.put(MediaStore.Downloads.DISPLAY_NAME, displayName)
            //设置文件类型
            contentValues.put(MediaStore.Downloads.MIME_TYPE, contentType)
            //设置下载目录下的相对路径
            contentValues.put(MediaStore.Downloads.RELATIVE_PATH, "${Environment.DIRECTORY_DOWNLOADS}/PikWallpaper/")

            //保存到系统公用下载目录，并返回Uri
            //返回ContentResolver中插入文件的Uri，接下来可以通过该Uri获取指向该文件的输出流并写入内容
            getContext().contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
        } else {
            //Android 10以下 通过路径的方式
            val singleton = MimeTypeMap.getSingleton()
            val extensionFromMimeType = singleton.getExtensionFromMimeType(contentType)
            val separator = File.separator
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath +
                separator + "PikWallpaper" + separator)
            // The extension comes from the MIME type, e.g. image/png gives name.png.
            val fileName = "$displayName.$extensionFromMimeType"
            if (!file.exists()) {
                file.mkdir()
            }
            val targetFile = File(file, fileName)
            // An existing file with this name is reused, and the stream opened on it later
            // overwrites its contents.
            if (!targetFile.exists()) {
                targetFile.createNewFile()
            }
            Uri.fromFile(targetFile)
        }
    }
}
