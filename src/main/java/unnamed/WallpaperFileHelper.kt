/*
 * Manages wallpaper files under the app's external cache directory and internal files directory.
 * It builds directory paths, creates empty html and zip files, appends downloaded response bytes
 * to a file, and asks the media scanner to index a file. To apply a wallpaper, it copies the
 * source into the internal wallpaper directory, stores the copy's path in AppConfig and then
 * starts the control service. setDefaultWallpaper decodes a bundled asset, saves it in the image
 * directory and passes it through the same apply path.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.content.Intent
import android.provider.MediaStore
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile

/**wallpaper file helper */
object WallpaperFileHelper {


    // file ===============
    /**getHtmlFile*/
    fun getHtmlFile(animationId: String): File =
        File(getHtmlDirPath()).run {
            // mkdir creates only the last directory level, so it relies on the external cache
            // directory already existing.
            if (!exists()) {
                mkdir()
                File(getHtmlDirPath(), "$animationId.html").apply { createNewFile() }
            } else {
                // An existing file is deleted and recreated, so callers always get an empty file
                // for this animationId.
                File(getHtmlDirPath(), "$animationId.html").apply { delete() }.apply { createNewFile() }
            }
    }

    /**getZipFile*/
    fun getZipFile(fileName: String): File =
        File(getZipDirPath()).run {
            // Zip files follow the same create-or-empty rule as html files, with the given name
            // plus .zip.
            if (!exists()) {
                mkdir()
                File(getZipDirPath(), "$fileName.zip").apply { createNewFile() }
            } else {
                File(getZipDirPath(), "$fileName.zip").apply { delete() }.apply { createNewFile() }
            }
        }


    /**getExternalCacheDirPath*/
    private fun getExternalCacheDirPath(): String = App.getInstance().externalCacheDir?.absolutePath ?: ""

    /**getCacheImageDirPath */
    fun getCacheImageDirPath(): String = (getExternalCacheDirPath() + "/image/").apply { File(this).mkdirs() }

    /**getFilesDirPath*/
    private fun getFilesDirPath() = App.getInstance().filesDir?.absolutePath ?: ""

    /**所有html文件的保存路径*/
    private fun getHtmlDirPath() = getExternalCacheDirPath() + "/Html/"

    /**getImageDirPath*/
    fun getImageDirPath() = getExternalCacheDirPath() + "/Image/"

    /**getVideoDirPath*/
    fun getVideoDirPath() = getExternalCacheDirPath() + "/Video/"

    /**getWallpaperDirPath*/
    private fun getWallpaperDirPath() = (getFilesDirPath() + "/wallpaper/").also { File(it).mkdirs() }

    /**getZipDirPath*/
    fun getZipDirPath() = getExternalCacheDirPath() + "/zip/"



    // graph utils
    /**
     * 扫描某个文件，以达到UI更新的效果
     *
     * @param context  Context
     * @param filePath 文件路径
     */
    fun scanMediaFile(
        context: Context,
        filePath: String?,
        bean: BaseMultiBean?,
    ) {
        try {
            val file = File(filePath)
            // A missing file does nothing. Errors such as a null filePath reaching the File
            // constructor are printed and swallowed.
            if (file.exists()) {
                val uri: Uri? = if (bean is WallpaperVideoInfo) {
                    MediaStore.Video.Media.getContentUri(file.name)
                } else {
                    MediaStore.Images.Media.getContentUri(file.name)
                }

                // The MIME types are passed as null, and the result arrives later in
                // MediaScanListener on the scanner's callback.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(file.absolutePath),
                    null,
                    MediaScanListener(context)
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private class MediaScanListener(private val context: Context) : MediaScannerConnection.OnScanCompletedListener {

        /**
         * The uri comes from the scanner and can be null. It is broadcast as-is with
         * ACTION_MEDIA_SCANNER_SCAN_FILE.
         */
        override fun onScanCompleted(path: String?, uri: Uri?) {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = uri
            context.sendBroadcast(mediaScanIntent)
        }
    }


    /**
     * 将流写入磁盘
     * ====================
     */
    fun writeResponseToFile(responseBody: ResponseBodyWrapper, file: File): File {
        // IO errors are printed and rethrown once the streams are closed, so a partial download is
        // never returned. The two closes are guarded separately so a failing close cannot skip the
        // other.
        var inputStream: InputStream? = null
        var accessFile: RandomAccessFile? = null

        try {
            accessFile = RandomAccessFile(file.absolutePath, "rw")
            inputStream = responseBody.byteStream()
            val reads = ByteArray(4096)
            var read: Int
            // Writing starts at the file's current length, so bytes are appended. For a file
            // already holding 1000 bytes, the stream is written from offset 1000 onward, which
            // means the response must begin at that byte.
            val seek = file.length()
            accessFile.seek(seek) //断点续传
            // Each read fills up to 4096 bytes, and only the read count is written, until read
            // returns -1 at the end of the stream.
            while (inputStream.read(reads).also { read = it } != -1) {
                accessFile.write(reads, 0, read)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            throw e
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                accessFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        // The same File is returned, now containing the previous bytes followed by the streamed
        // ones.
        return file
    }


    /**
     * type picks the target name: 1 gives wallpaperHd, 2 gives wallpaperVideo and 3 gives
     * wallpaperPanorama. Any other type, a missing source file or a failed copy does nothing.
     */
    fun applyWallpaper(context: Context, rawFilePath: String, type: Int) {

        val originalFile = File(rawFilePath)
        if (originalFile.exists()) {
            when (type) {
                2 -> {
                    // The AppConfig path is set before startService, so it is already updated when
                    // the service is started.
                    if (WallpaperDownloader.copyWallpaper(originalFile, getWallpaperDirPath(), "wallpaperVideo")) {
                        //startControllerService ==========
                        AppConfig.currentWallpaperVideoPath = getWallpaperDirPath() + "wallpaperVideo"
                        ControlServiceHelper.startService(context)
                    }
                }

                3 -> {

                    if (WallpaperDownloader.copyWallpaper(originalFile, getWallpaperDirPath(), "wallpaperPanorama")) {

                        //startControllerService ==========
                        AppConfig.currentWallpaperPanoramaPath = getWallpaperDirPath() + "wallpaperPanorama"
                        ControlServiceHelper.startService(context)
                    }
                }

                1 -> {

                    if (WallpaperDownloader.copyWallpaper(originalFile, getWallpaperDirPath(), "wallpaperHd")) {

                        AppConfig.currentWallpaperPath = getWallpaperDirPath() + "wallpaperHd"
                        ControlServiceHelper.startService(context)
                    }
                }
            }
        }
    }

    /**
     * When the asset cannot be opened or decoded, wallpaperBitmap stays null and nothing is saved
     * or applied.
     */
    fun setDefaultWallpaper(context: Context, type: Int) {

        var wallpaperBitmap: Bitmap? = null
        try {
            val open: InputStream = context.assets.open("image_default_wallpaper.jpg")
            wallpaperBitmap = BitmapFactory.decodeStream(open)
            open.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val filepath = getImageDirPath() + "default.jpg"

        if (wallpaperBitmap != null) {

            File(getImageDirPath()).run {

                // The Image directory is created before saveBitmap writes default.jpg into it.
                if (!exists()) {
                    mkdir()
                }
            }
            WallpaperDownloader.saveBitmap(wallpaperBitmap, filepath)

            // The saved copy under the cache Image directory, not the asset, is passed as the
            // source to applyWallpaper.
            applyWallpaper(context, filepath, type)
        }
    }
}
