package com.calnotia.chargingshow.config

/**
 * Settings shared by the request code: the server's base URL and the AES key of the request
 * protocol (the rcs header and the per-request aes value are encrypted with it; the server holds
 * the same key).
 */
object Configs {
    const val AESKey = "cs-request-key16"

    fun getAESKey(): String = AESKey

    const val PRIVACY_POLICY_URL = "https://privacy.example/PrivacyPolicy.html"

    const val HELP_URL = "https://help.example/cdx/view/help/android"

    const val CONTACT_ME_URL = "https://help.example/cdx/view/contact"

    /**
     * The server's base URL, read from the system property "chargingshow.baseUrl". Without it the
     * app talks to the server on this machine.
     */
    val BASE_URL: String
        get() = System.getProperty("chargingshow.baseUrl") ?: "http://127.0.0.1:8787/"
}
