// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.out

import android.content.Context

object MIntegralSDKFactory {
    private val sdk = MIntegralSDK()

    @JvmStatic
    fun getMIntegralSDK() = sdk
}

class MIntegralSDK internal constructor() {
    /** The app's credentials as the map init takes. */
    fun getMTGConfigurationMap(appId: String, appKey: String): Map<String, String> = mapOf("appId" to appId, "appKey" to appKey)

    /** Test ads need no set-up, so there is nothing to start. */
    fun init(configuration: Map<String, String>, context: Context) {}

    /** Test ads load at once, so there is nothing to fetch ahead. */
    fun preload(properties: Map<String, Any?>) {}
}
