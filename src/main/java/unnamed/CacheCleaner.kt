/*
 * Deletes and measures the app's cache: the internal cache directory, the external cache directory
 * when external storage is mounted, and the "anim" folder under filesDir. clearCache removes all
 * three through deleteRecursively and reports the outcome with a toast. getFormattedCacheSize adds
 * the same locations through getDirectorySize and turns the byte total into a readable string with
 * formatFileSize.
 */
package unnamed

import android.content.Context
import android.os.Environment

import com.calnotia.chargingshow.R

import java.io.File
import java.math.BigDecimal

object CacheCleaner {

    /**
     * 清除本应用内部缓存(/data/data/com.xxx.xxx/cache)
     * */
    fun clearCache(context: Context, clearSuc: (() -> Unit)?) {
        // 获取内部缓存路径
        val cacheDir = context.cacheDir
        // This also deletes the cache directory itself, not only its contents.
        deleteRecursively(cacheDir)
        // When external storage is not mounted, nothing further runs, so neither a toast nor the
        // callback follows.
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            // The failure toast and early return happen before the anim folder is touched, so that
            // folder is left in place.
            if(context.externalCacheDir == null) {
                ToastUtils.show(context.getString(R.string.common_clean_cache_failed))
                return
            }

            // 内部缓存+外部缓存
            val externalCacheDir:File? = context.externalCacheDir
            externalCacheDir?.let { dir->
                // 获取sd卡应用缓存路径
                val externalClean = deleteRecursively(dir)

                // 清理动画目录
                val animCleanResult = if (File(context.filesDir.absolutePath + "/anim").exists().not()) {
                    true
                } else {
                    deleteRecursively(File(context.filesDir.absolutePath + "/anim"))
                }

                // The success toast and callback run only when both the external cache and the
                // anim folder deletions returned true.
                if (externalClean && animCleanResult) {
                    ToastUtils.show(context.getString(R.string.common_clean_cache_success))
                    clearSuc?.invoke()
                }
            }
        }
    }

    /**
     * 循环递归目录和文件
     * */
    fun deleteRecursively(file: File): Boolean {
        // Children are deleted first because File.delete fails on a non-empty directory. The first
        // failed child stops the walk, leaving its remaining siblings and the parent in place.
        if (file.isDirectory) {
            for (child in file.list()) {
                val success = deleteRecursively(File(file, child))
                if (!success) {
                    return false
                }
            }
        }
        // 当前文件(目录)删除
        return file.delete()
    }

    /**
     * 获取文件夹大小
     * @param file File实例
     * @return long 单位B
     */
    fun getDirectorySize(file: File?): Long {
        // A null file gives 0. Any exception while listing is caught, and the size summed up to
        // that point is returned.
        var size: Long = 0
        if (file != null) {
            try {
                val fileList = file.listFiles()
                fileList.forEach {
                    size += if (it.isDirectory) {
                        getDirectorySize(it)
                    } else {
                        it.length()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return size
    }

    /**
     * 调整文件大小显示
     */
    fun formatFileSize(size: Double): String {
        // For example, 1536.0 gives kb = 1.5, shown as "1.50KB". Below 1024 the raw double prints,
        // as in "512.0Byte".
        val kb: Double = size / 1024
        if (kb < 1) { //Byte
            return "${size}Byte"
        }

        val mb: Double = kb / 1024
        if (mb < 1) { //KB
            // The BigDecimal is built from the double's string form, so rounding applies to the
            // printed decimal. For example, kb 1.005 becomes "1.01".
            return "${BigDecimal(kb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}KB"
        }

        val gb: Double = mb / 1024
        if (gb < 1) { //MB
            return "${BigDecimal(mb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}MB"
        }

        val tb: Double = gb / 1024
        if (tb < 1) { //GB
            return "${BigDecimal(gb.toString()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}GB"
        }
        return "${BigDecimal(tb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()}TB"
    }

    /**
     * Example: 1 MiB of internal cache, 512 KiB in the anim folder and 512 KiB of mounted external
     * cache add up to 2097152 bytes, which formats as "2.00MB".
     */
    fun getFormattedCacheSize(context: Context) : String {
        val cacheDir = context.cacheDir

        // 获取内部动画路径
        val cacheSd = getDirectorySize(File(context.filesDir.absolutePath + "/anim"))

        val cacheInner = getDirectorySize(cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            val cacheOut = getDirectorySize(context.externalCacheDir)
            return formatFileSize(cacheInner + cacheOut + cacheSd.toDouble())
        }
        return formatFileSize(cacheInner.toDouble() + cacheSd.toDouble())
    }
}
