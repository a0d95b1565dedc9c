// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.out

import android.content.Context

object MBridgeSDKFactory {
    private val sdk = MBridgeSDK()

    @JvmStatic
    fun getMBridgeSDK() = sdk
}

class MBridgeSDK internal constructor() {
    /** The app's credentials as the map init takes. */
    fun getMBConfigurationMap(appId: String, appKey: String): Map<String, String> = mapOf("appId" to appId, "appKey" to appKey)

    /** Test ads need no set-up, so there is nothing to start. */
    fun init(configuration: Map<String, String>, context: Context) {}
}
