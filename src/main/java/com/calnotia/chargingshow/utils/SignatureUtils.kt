/*
 * Computes a lowercase hex SHA1 fingerprint of the app's first signing certificate, and returns an
 * empty string when anything fails.
 */
package com.calnotia.chargingshow.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

object SignatureUtils {

    /**
     * 应用签名证书的 SHA1（小写十六进制），取不到时返回空串
     */
    @Suppress("DEPRECATION")
    fun getAppSignature(context: Context?): String {
        context ?: return ""
        return try {
            // From API 28, signingInfo is read. If it is missing, this yields null and the result
            // is empty.
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val cert = signatures?.firstOrNull() ?: return ""
            // Each digest byte becomes two hex digits, so the result has 40 characters.
            MessageDigest.getInstance("SHA1").digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
