package unnamed

/**
 * Build-time settings of the analytics SDKs.
 */
object AppConfig {
    // Like the Flurry key in App, a placeholder until the app is registered with Umeng.
    fun getUmengAppKey(): String = "YOUR_UMENG_APP_KEY"
}
