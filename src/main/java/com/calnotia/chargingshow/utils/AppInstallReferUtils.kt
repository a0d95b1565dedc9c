/*
 * Reads the install referrer from Google Play through one shared, lazily created instance and
 * saves the referrer string to SpDataManager.appInstallReferrer as a JSON map. start() builds a
 * client and opens the connection. Only an OK setup result leads to getArgs(), which reads through
 * that same client and then ends the connection. A service disconnect clears the client, so a
 * later read finds nothing and saves nothing.
 */
package com.calnotia.chargingshow.utils

import android.app.Application
import android.os.RemoteException
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.gl.baselibrary.utils.GsonUtils
import com.calnotia.chargingshow.config.sp.SpDataManager
import java.util.HashMap

/**
 * @Package:        com.calnotia.chargingshow.utils
 */
class AppInstallReferUtils private constructor() {

    companion object {

        /**
         * The custom getter builds the instance on its first read, so the !! in get() does not
         * fail.
         */
        private var instance: AppInstallReferUtils? = null
            get() {
                if (field == null) {
                    field = AppInstallReferUtils()
                }
                return field
            }

        fun get(): AppInstallReferUtils {
            return instance!!
        }
    }

    private var mReferrerClient: InstallReferrerClient? = null


    /**
     * Each call builds a new client and replaces the field, so getArgs() reads from the most
     * recent connection.
     */
    fun start(context: Application) {
        mReferrerClient = InstallReferrerClient.newBuilder(context).build()
        mReferrerClient?.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        // The referrer details can only be read after setup reports OK, so the
                        // read is started here and nowhere else.
                        getArgs()
                    }
                    // For these codes, and any other unlisted code, nothing is saved and the
                    // connection is not ended here.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {}
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {}
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
                // With the field null, every safe call in getArgs() does nothing.
                mReferrerClient = null
            }

        })
    }

    private fun getArgs() {
        try {
            val response: ReferrerDetails? = mReferrerClient?.installReferrer
            response?.run {
                // While the saved value is "-1" nothing is written; any other saved value,
                // including a referrer written earlier, is overwritten on each successful read.
                if (SpDataManager.appInstallReferrer != "-1") {
                    val referrerUrl = installReferrer
                    val referrerClickTime = referrerClickTimestampSeconds
                    val appInstallTime = installBeginTimestampSeconds
                    val instantExperienceLaunched = googlePlayInstantParam

                    // Only the referrer string goes into the map, so the saved JSON holds the
                    // single key referrerUrl.
                    val referrerArgs = HashMap<String, String>().apply {
                        put("referrerUrl", referrerUrl)
                    }
                    SpDataManager.appInstallReferrer = GsonUtils.toJson(referrerArgs)
                }
            }
            // The connection is ended on both the normal path and RemoteException; any other
            // exception propagates and leaves it open.
            mReferrerClient?.endConnection()
        } catch (e: RemoteException) {
            mReferrerClient?.endConnection()
        }
    }

}
