package com.gl.baselibrary.utils

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * TLS settings for OkHttp that trust only the given certificates, with an optional BKS client key.
 */
object HttpsUtils {
    class SSLParams(val sslSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    fun getSslSocketFactory(certificates: Array<InputStream>, bksFile: InputStream?, password: String?): SSLParams {
        val trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
        val certificateFactory = CertificateFactory.getInstance("X.509")
        certificates.forEachIndexed { index, stream ->
            stream.use { trustStore.setCertificateEntry("certificate$index", certificateFactory.generateCertificate(it)) }
        }
        val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trustManagerFactory.init(trustStore)
        val trustManager = trustManagerFactory.trustManagers.filterIsInstance<X509TrustManager>().first()

        val keyManagers = bksFile?.use { stream ->
            val keyStore = KeyStore.getInstance("BKS").apply { load(stream, password?.toCharArray()) }
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                .apply { init(keyStore, password?.toCharArray()) }.keyManagers
        }
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(keyManagers, arrayOf(trustManager), null)
        return SSLParams(sslContext.socketFactory, trustManager)
    }
}
