/*
 * Builds the app's cache and data folder paths, creates files there for HTML and zip downloads,
 * streams response bodies or zip entries into them, and checks whether animation and charging
 * wallpaper content is already on disk. Setting a wallpaper copies a chosen or bundled default
 * image into the wallpaper folder under a fixed name per type, stores that path in SpDataManager
 * and notifies WallpaperServiceHelper. Several data path getters create their folder on every
 * read, while the cache path getters only build strings, so createHtmlFile, createZipFile and
 * setDefaultWallpaper create those folders themselves. The remaining helpers scan a file into the
 * media store, read text from a content Uri and turn a path into a shareable Uri.
 */
package com.calnotia.chargingshow.utils

import ando.file.core.FileOperator

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import com.calnotia.chargingshow.base.helper.WallpaperServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.myCacheDir
import com.calnotia.chargingshow.ext.myFileDir

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.zip.ZipInputStream

import okhttp3.ResponseBody

object FileUtils {

    // region 获取文件缓存路径

    val cacheDirPath: String
        get() = App.instance.myCacheDir?.absolutePath.orEmpty()

    /**
     * Each cache subfolder path ends with a slash, so callers append a bare file name, as
     * isZipExists does with "$zipCachePath$id.zip".
     */
    val imageCachePath: String
        get() = "$cacheDirPath/Image/"

    val videoCachePath: String
        get() = "$cacheDirPath/Video/"

    val htmlCachePath: String
        get() = "$cacheDirPath/Html/"

    val zipCachePath: String
        get() = "$cacheDirPath/zip/"

    // endregion

    // region 获取文件路径

    /**
     * 获取文件存储路径
     */
    val fileDirPath: String
        get() = App.instance.myFileDir?.absolutePath.orEmpty()

    val imageFilePath: String
        get() = "$fileDirPath/Image/"

    /**
     * 获取文件存放路径
     */
    val fileDataDirPath: String
        get() = App.instance.filesDir?.absolutePath.orEmpty()

    /**
     * zipCachePath already ends in a slash, so the string holds a double slash, e.g.
     * ".../zip//a.zip"; java.io.File collapses repeated separators when it parses the path.
     */
    fun getZipFilePath(fileName: String): String {
        return "$zipCachePath/$fileName"
    }

    // endregion

    /**
     * 模版存放文件夹路径
     */
    val chargingAnimationUnzipPath: String
        get() {
            // Unlike the cache getters, this runs mkdirs on every read, so the folder exists
            // before first use; mkdirs simply returns false when the folder is already there.
            val chargingAnimationAbsolutePath = "$fileDataDirPath/anim"
            File(chargingAnimationAbsolutePath).mkdirs()
            return chargingAnimationAbsolutePath
        }

    /**
     * 壁纸存放文件夹路径
     */
    val chargingWallpaperUnzipPath: String
        get() {
            val chargingWallpaperPath = "$fileDataDirPath/chargingWallpaper"
            File(chargingWallpaperPath).mkdirs()
            return chargingWallpaperPath
        }

    // 获取当前壁纸路径
    private fun getCurrentWallpaperPath(wallpaperType: Int): String {
        // Types 1, 2 and 3 map to the same fixed file names that setCurrentWallpaper copies into;
        // any other type gives an empty string.
        return when (wallpaperType) {
            1 -> wallpaperPath + "wallpaperHd"
            2 -> wallpaperPath + "wallpaperVideo"
            3 -> wallpaperPath + "wallpaperPanorama"
            else -> ""
        }
    }

    val wallpaperPath: String
        /**
         * 本机壁纸存放文件夹路径
         */
        get() {
            // The trailing slash lets the per-type names be appended directly, e.g.
            // ".../wallpaper/wallpaperHd".
            val wallpaperPath = "$fileDataDirPath/wallpaper/"
            File(wallpaperPath).mkdirs()
            return wallpaperPath
        }

    // 获取压缩文件目录
    val compressCachePath: String
        get() {
            // This lower-case "image" folder is separate from imageCachePath's "Image" on a
            // case-sensitive file system.
            val compressPath = "$cacheDirPath/image/"
            File(compressPath).mkdirs()
            return compressPath
        }

    /**
     * 其他文件存放目录
     */
    val otherPath: String
        get() {
            val otherPath = "$fileDataDirPath/other/"
            File(otherPath).mkdirs()
            return otherPath
        }

    // 判断动画文件是否存在
    fun isAnimationExists(id: String, type: Int): Boolean {
        // Type 0 is an HTML animation, checked by its single file; any other type is a JSON
        // animation folder, which counts as ready only when it holds files and no zip for the id
        // remains in the zip cache.
        return if (type == 0) {
            // 判断html文件是否存在
            File(SpDataManager.getHtmlFilePath(id)).exists()
        } else {
            // 判断json文件是否存在
            val array = File(SpDataManager.getJsonFilePath(id)).listFiles()
            if (array != null && array.isNotEmpty()) {
                // json文件是否存在且下载完成
                !isZipExists(id)
            } else false
        }
    }

    // 判断zip文件是否存在
    private fun isZipExists(id: String): Boolean {
        // Both "<id>.zip" and a bare "<id>" entry are checked; either one makes isAnimationExists
        // report the animation as not ready.
        return File("$zipCachePath$id.zip").exists()
                || File(zipCachePath + id).exists()
    }

    // 判断充电壁纸文件是否存在
    fun isChargingWallpaperExists(id: String): Boolean {
        // listFiles returns null when the path is not a readable directory, so a missing folder
        // and an empty one both count as absent.
        val array = File(SpDataManager.getChargingWallpaperPath(id)).listFiles()
        return array != null && array.isNotEmpty()
    }

    fun createHtmlFile(animationId: String): File {
        val directory = File(htmlCachePath)
        val htmlFile: File
        // 判断 要保存的文件夹 是否存在，不存在则创建
        if (!directory.exists()) {
            // mkdir creates only this last level, so the cache folder above it must already exist
            // for the file to be created.
            directory.mkdir()
            htmlFile = File(directory, "$animationId.html")
            htmlFile.createNewFile()
        } else {
            htmlFile = File(directory, "$animationId.html")
            // Deleting and recreating leaves an empty file, which matters because
            // saveFileToCacheByResponseBody appends at the file's current length.
            htmlFile.delete()
            htmlFile.createNewFile()
        }
        return htmlFile
    }

    fun createZipFile(fileName: String): File {
        val directory = File(zipCachePath)
        val zipFile: File
        // 判断 要保存的压缩包文件夹 是否存在，不存在则创建
        if (!directory.exists()) {
            directory.mkdir()
            zipFile = File(directory, "$fileName.zip")
            zipFile.createNewFile()
        } else {
            // Same reset as createHtmlFile, so the appending writer starts a fresh archive at
            // offset 0.
            zipFile = File(directory, "$fileName.zip")
            zipFile.delete()
            zipFile.createNewFile()
        }
        return zipFile
    }

    /**
     * Copies the response body into the file in 4 KB chunks and returns the same File; with a file
     * freshly reset by createHtmlFile or createZipFile the data lands from offset 0.
     */
    fun saveFileToCacheByResponseBody(responseBody: ResponseBody, file: File): File {
        var raf: RandomAccessFile? = null
        var inputStream: InputStream? = null
        try {
            raf = RandomAccessFile(file.absolutePath, "rw")
            inputStream = responseBody.byteStream()
            var len: Int
            val buf = ByteArray(1024 * 4) // 每次写文件大小
            // Seeking to the current length appends instead of overwriting, e.g. a 10,000-byte
            // file receives new data from offset 10,000.
            raf.seek(file.length())
            // read returns -1 at end of stream; only len bytes are written, so a short final chunk
            // adds no stale bytes from the previous read.
            while (inputStream.read(buf).also { len = it } != -1) {
                raf.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            // Errors are logged and rethrown once the streams are closed, so a partial download is
            // never returned as if it were complete.
            e.printStackTrace()
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // Each close has its own try, so a failure closing the input stream still lets the
            // file be closed.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                raf?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * Same appending copy as saveFileToCacheByResponseBody, but read and write errors are only
     * logged, so the File is returned even after a partial write, and the ZipInputStream is closed
     * here, leaving the caller unable to read any later entries.
     */
    fun saveFileToCacheByAssets(zipIs: ZipInputStream, file: File): File {
        var raf: RandomAccessFile? = null
        try {
            raf = RandomAccessFile(file.absolutePath, "rw")
            val buf = ByteArray(1024 * 4)
            raf.seek(file.length())
            var len: Int
            // ZipInputStream.read returns -1 at the end of the current entry, so only the entry
            // the stream is positioned on is copied.
            while (zipIs.read(buf).also { len = it } != -1) {
                raf.write(buf, 0, len)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                zipIs.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                raf?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return file
    }

    /**
     * 获取指定文件路径下的文件
     *
     * @param path 文件路径
     * @return 文件
     */
    fun getFileByPath(path: String): File? {
        val file = File(path)
        // A path that does not exist yields null rather than a File.
        return if (file.exists()) file
        else null
    }

    /**
     * 设置当前壁纸
     *
     * @param context 上下文
     * @param path 图片或视频路径
     * @param wallpaperType 壁纸类型
     */
    fun setCurrentWallpaper(context: Context, path: String, wallpaperType: Int) {
        // Each type is copied into wallpaperPath under its own fixed name; the stored path and the
        // service notification happen only when the copy returns an existing file, and a missing
        // source or a type other than 1, 2 or 3 does nothing.
        val file = File(path)
        if (file.exists()) {
            if (wallpaperType == 1) {
                val temp = ando.file.core.FileUtils.copyFile(file, wallpaperPath, "wallpaperHd")
                if (temp != null && temp.exists()) {
                    // 发送通知设置壁纸，SP保存设置壁纸路径
                    SpDataManager.setWallpaperPath(wallpaperPath + "wallpaperHd")
                    WallpaperServiceHelper.notifyUpdateWallpaper(context)
                }
            } else if (wallpaperType == 2) {
                val temp = ando.file.core.FileUtils.copyFile(file, wallpaperPath, "wallpaperVideo")
                if (temp != null && temp.exists()) {
                    // 发送通知设置壁纸，SP保存设置壁纸路径
                    SpDataManager.wallpaperVideoPath = wallpaperPath + "wallpaperVideo"
                    WallpaperServiceHelper.notifyUpdateWallpaper(context)
                }
            } else if (wallpaperType == 3) {
                val temp = ando.file.core.FileUtils.copyFile(file, wallpaperPath, "wallpaperPanorama")
                if (temp != null && temp.exists()) {
                    // 发送通知设置壁纸，SP保存设置壁纸路径
                    SpDataManager.wallpaperPanoramaPath = wallpaperPath + "wallpaperPanorama"
                    WallpaperServiceHelper.notifyUpdateWallpaper(context)
                }
            }
        }
    }

    /**
     * 设置壁纸为默认壁纸
     */
    fun setDefaultWallpaper(context: Context, wallpaperType: Int) {
        var inputStream: InputStream? = null
        var bitmap: Bitmap? = null
        // 先从assets中获取
        try {
            // The bundled image is decoded to a bitmap first; if the asset cannot be opened or
            // decodes to null, nothing is written or set.
            inputStream = context.assets.open("image_default_wallpaper.jpg")
            bitmap = BitmapFactory.decodeStream(inputStream)
            inputStream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val imagePath = imageCachePath + "default.jpg"
        bitmap?.let {
            val directory = File(imageCachePath)
            // imageCachePath is not created by its getter, so the folder is made here before
            // writing default.jpg.
            if (!directory.exists()) {
                directory.mkdir()
            }
            ando.file.core.FileUtils.write2File(it, imagePath)
            // The default goes through the same copy, store and notify path as a user-chosen
            // wallpaper.
            setCurrentWallpaper(context, imagePath, wallpaperType)
        }
    }

    fun refreshAlbum(context: Context, path: String?, wallpaperInfo: BaseMultiBean?) {
        try {
            // File(path) throws for a null path, which the outer catch logs along with any other
            // failure.
            val file = File(path)
            if (file.exists()) {
                if (wallpaperInfo is WallpaperVideoInfo) {
                    MediaStore.Video.Media.getContentUri(file.name)
                } else {
                    MediaStore.Images.Media.getContentUri(file.name)
                }
                // The scanner indexes the file and then calls back on completion; the callback's
                // uri can be null when the scan fails, so the broadcast may carry no data.
                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath), null
                ) { _: String?, uri: Uri? ->
                    val mediaScanIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
                    mediaScanIntent.data = uri
                    context.sendBroadcast(mediaScanIntent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun readFileText(uri: Uri?): String? {
        // A null Uri gives null; otherwise the content resolver opens the stream and the library
        // reads it as text.
        return uri?.let { ando.file.core.FileUtils.readFileText(FileOperator.getContext().getContentResolver().openInputStream(it)) }
    }

    fun pathToUri(path: String) : Uri{
        return if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            FileProvider.getUriForFile(App.instance,
                App.instance.applicationInfo.packageName + ".fileprovider",
                File(path))
        }else{
            Uri.fromFile(File(path))
        }

    }
}
