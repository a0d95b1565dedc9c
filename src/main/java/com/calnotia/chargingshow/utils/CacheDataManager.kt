/*
 * Measures and clears cached charging animation and wallpaper data, while keeping the animation
 * and wallpaper currently selected in SpDataManager. currentAnimPath() and
 * getCurrentWallpaperPath() resolve those kept paths first. clearAllCache() and
 * getTotalCacheSize() then pass them into every deletion and size walk, so matching paths are
 * skipped. On Android 13 (TIRAMISU) and later, both work over the paths recorded in
 * SpDataManager.unzipPathList; on older versions they walk the unzip folders plus the Html and zip
 * folders. Sizes become a string with two decimals in the largest unit that fits.
 */
package com.calnotia.chargingshow.utils

import android.content.Context
import android.os.Build
import android.os.Environment
import com.gl.baselibrary.ext.toast
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.myCacheDir
import java.io.File
import java.math.BigDecimal

/**
 * @Package:        com.calnotia.chargingshow.utils
 */
object CacheDataManager {

    /**
     * Animations with contentType 0 are kept by their HTML path and the others by their JSON path.
     * The result is null when no animation or id is set, and then deleteDir(File, String?) removes
     * the root folders too.
     */
    private fun currentAnimPath(): String? {
        return SpDataManager.currentAnim?.run {
            if (contentType == 0) {
                animationId?.let {
                    SpDataManager.getHtmlFilePath(it)
                }
            } else {
                animationId?.let {
                    SpDataManager.getJsonFilePath(it)
                }
            }
        }
    }

    private fun getCurrentWallpaperPath(): String {
        return SpDataManager.getChargingWallpaperPath(
            SpDataManager.currentChargingWallpaper?.superWallId ?: ""
        )
    }

    /**
     * 清除所有缓存
     */
    fun clearAllCache(context: Context, success: (() -> Unit)? = null) {
        val currentFile = currentAnimPath()
        val currentWallpaper = getCurrentWallpaperPath()
        // With two String? arguments this call resolves to the vararg overload, and this branch
        // shows no toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            //删除动画目录
            deleteDir(currentFile, currentWallpaper)
        } else {
            // 删除方法1
            val chargingAnimationFile = File(FileUtils.chargingAnimationUnzipPath)
            // A folder that does not exist counts as already cleared.
            val animDeleted = if (chargingAnimationFile.exists())
                deleteDir(chargingAnimationFile, currentFile) else true

            val chargingWallpaperFile = File(FileUtils.chargingWallpaperUnzipPath)
            val wallpaperDeleted = if (chargingWallpaperFile.exists())
                deleteDir(chargingWallpaperFile, currentWallpaper) else true


            // 删除方法2
            var htmlDeleted = true
            var zipDeleted = true

            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // With no cache dir, the failure toast shows and the method returns before success
                // is invoked.
                if (context.myCacheDir == null) {
                    context.getString(R.string.common_clean_cache_failed).toast()
                    return
                }
                context.myCacheDir?.absolutePath?.let { path ->
                    //  删除 网页的内容
                    File(path + "/Html").apply {
                        if (exists()){
                            htmlDeleted = deleteDir(this, currentFile)
                        }
                    }

                    // 删除 压缩包
                    File(path + "/zip").apply {
                        if (exists()){
                            zipDeleted = deleteDir(this, currentFile)
                        }
                    }
                }
            }

            // One toast covers all four results, and any single failure shows the failure message.
            if (animDeleted && wallpaperDeleted && htmlDeleted && zipDeleted) {
                context.getString(R.string.common_clean_cache_success).toast()
            } else {
                context.getString(R.string.common_clean_cache_failed).toast()
            }
        }
        // Runs after either branch, once deletion has finished synchronously on the calling
        // thread.
        success?.invoke()
    }

    /**
     * 获取 缓存总大小
     */
    fun getTotalCacheSize(context: Context): String {
        val currentFile = currentAnimPath()
        val currentWallpaper = getCurrentWallpaperPath()
        var cacheSize = 0.0
        // Android 13 and later counts only known files under the recorded unzip paths; older
        // versions walk whole folders.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            cacheSize = getTotalFolderSize(currentFile, currentWallpaper)
            getFormatSize(cacheSize)
        } else {
            val animDir = File(FileUtils.chargingAnimationUnzipPath)
            cacheSize += getFolderSize(animDir, currentFile, currentWallpaper)

            val wallpaperDir = File(FileUtils.chargingWallpaperUnzipPath)
            cacheSize += getFolderSize(wallpaperDir, currentFile, currentWallpaper)

            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                // 获取 网页的内容
                val htmlDir = File(context.filesDir.absolutePath + "/Html")
                cacheSize += getFolderSize(htmlDir, currentFile, currentWallpaper)

                // 获取 压缩包
                val zipDir = File(context.filesDir.absolutePath + "/zip")
                cacheSize += getFolderSize(zipDir, currentFile, currentWallpaper)
            }
            getFormatSize(cacheSize)
        }
    }

    /**
     * 删除文件夹所有内容
     */
    private fun deleteDir(vararg currentPath: String?) {
        // Paths equal to either kept path are skipped; every other recorded path is removed with
        // all its contents.
        SpDataManager.unzipPathList.forEach {path ->
            if (path in currentPath) return@forEach
            val file = File(path)
            if (file.exists()) {
                file.deleteRecursively()
            }
        }
        // Runs once after the loop, whatever was skipped or deleted.
        UserDataManager.clearUnzipPath()
    }

    private fun deleteDir(dir: File, currentPath: String?): Boolean {
        // A directory whose path equals currentPath is never entered, so the selected item's files
        // stay in place.
        if (dir.isDirectory && dir.absolutePath != currentPath) {
            // Children are removed depth-first, and the first child that fails stops the walk with
            // false, leaving later siblings in place.
            val children = dir.list()
            //递归删除目录中的子目录下
            children?.forEach { child ->
                when (deleteDir(File(dir, child), currentPath)) {
                    false -> return false
                    true -> {}
                }
            }
        }

        // 这是保留目录
        val isRemain = if (currentPath != null) {
            val path = dir.absolutePath
            path == App.instance.filesDir.absolutePath + "/anim"
                        || path == App.instance.filesDir.absolutePath + "/chargingWallpaper"
                        || path == App.instance.myCacheDir?.absolutePath + "/Html"

        } else false
        // Kept roots and the kept path itself report true without deletion. Every other entry
        // reports the result of File.delete(), which fails on a directory that still has children.
        // For anim holding the current item A and another item B: B and its contents go, A is
        // untouched, anim stays, and true is returned.
        val result =
            if (isRemain) true
            else if (currentPath != null) {
                dir.absolutePath == currentPath || dir.delete()
            } else {
                dir.delete()
            }



        // 目录此时为空，可以删除
        return result
    }


    /**
     * 获得文件夹大小
     * @param file 要统计的目录
     * @return 文件夹大小的字节数
     */
    private fun getFolderSize(file: File?, vararg currentPath: String?): Long {
        var size: Long = 0
        try {
            val fileList = file?.listFiles()
            if (fileList != null) {
                // Children equal to any kept path are matched by exact string equality, and their
                // whole subtree is left out of the total.
                for (child in fileList) {
                    //去除外包 其他 目下的 内容
                    if (child.absolutePath in currentPath) continue

                    // 如果下面还有文件(夹)
                    if (child.isDirectory) {
                        size += getFolderSize(child,*currentPath)
                    } else {
                        // 如果下面还是文件
                        size += child.length()
                    }
                }
            }
        } catch (e: Exception) {
            // An exception part way through returns the bytes summed so far.
            e.printStackTrace()
        }
        return size
    }

    /**
     * 以最大单位 获得输入字节数转换成什么后面是多大        的字符串
     * @param size 字节大小
     * @return the string
     */
    private fun getFormatSize(size: Double): String {
        val kiloByte = size / 1024
        // Below 1024 bytes the raw double is returned, for example "512.0Byte", or "0.0Byte" for
        // an empty cache.
        if (kiloByte < 1) { return "$size" + "Byte" }
        val megaByte = kiloByte / 1024
        if (megaByte < 1) {
            // Building the BigDecimal from the double's string form avoids its full binary
            // expansion. For example, 1536 bytes gives kiloByte 1.5 and the result "1.50KB".
            return BigDecimal(kiloByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "KB"
        }
        val gigaByte = megaByte / 1024
        if (gigaByte < 1) {
            // For example, 1,572,864 bytes gives megaByte 1.5 and the result "1.50MB"; rounding is
            // half-up to two places in every unit.
            return BigDecimal(megaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "MB"
        }
        val teraBytes = gigaByte / 1024
        if (teraBytes < 1) {
            return BigDecimal(gigaByte.toString()).setScale(2, BigDecimal.ROUND_HALF_UP)
                .toPlainString() + "GB"
        }
        return BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP)
            .toPlainString() + "TB"
    }

    private fun getTotalFolderSize(vararg currentPath: String?): Double {
        var size = 0.0
        // Each recorded unzip path that is not a kept path adds the sizes of a fixed set of
        // relative files; nothing else inside it is counted.
        SpDataManager.unzipPathList.forEach {path ->
            if (path in currentPath) return@forEach
            listOf(
                "/animation/animation.json",
                "/animation/images/",
                "/num1/num1.json",
                "/num1/images/",
                "/num2/num2.json",
                "/num2/images/",
                "/num3/num3.json",
                "/num3/images/",
                "/num4/num4.json",
                "/num4/images/",
                "/animation2/animation2.json",
                "/animation2/images/",
                "/time/time.json",
                "/time/images/",
                "/animation/wallpaper.json",
                "/bgm.mp3",
                "/config.json",
                "/background/background.webp",
                "/background/background.png",
                "/offsetImage/offsetImage.webp",
                "/offsetImage/offsetImage.png",
                "/offsetImage/offsetImage.png"
            )
                .forEach { fileName ->
                    val dataPath = path + fileName
                    val file = File(dataPath)
                    if (file.exists()){
                        // Entries under an images folder count only img_0.png through img_99.png,
                        // so other names and higher indices add nothing.
                        if (file.toString().contains("/images")){
                            for (i in 0 until 100){
                                val imageFile = File(file, "img_$i.png")
                                if (imageFile.exists()) {
                                    size += imageFile.length().toDouble()
                                }
                            }
                        } else {
                            size += file.length().toDouble()
                        }
                    }
                }
        }
        return size
    }

}
