package com.calnotia.chargingshow.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {

    /**
     * Extracts every entry of the zip into destPath and returns the extracted files (folders not
     * included). Entries that would land outside destPath are refused; any failure throws.
     */
    @Throws(IOException::class)
    fun unzipFile(zipPath: String, destPath: String): List<File> {
        val destDir = File(destPath)
        if (!destDir.exists()) destDir.mkdirs()
        val destCanonical = destDir.canonicalPath + File.separator
        val files = mutableListOf<File>()
        ZipInputStream(File(zipPath).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(destDir, entry.name)
                if (!target.canonicalPath.startsWith(destCanonical)) {
                    throw IOException("Entry is outside the target dir: ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { zip.copyTo(it) }
                    files.add(target)
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
        return files
    }
}
