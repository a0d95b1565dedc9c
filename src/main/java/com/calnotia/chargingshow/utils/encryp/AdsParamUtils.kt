/*
 * Builds a snapshot of device and app details as an AndroidAdsParam. Each field comes from one
 * SystemUtils or SignatureUtils call made at the moment setupAdParams runs.
 */
package com.calnotia.chargingshow.utils.encryp

import android.content.Context
import com.gl.baselibrary.utils.SystemUtils
import com.gl.baselibrary.utils.encryp.AndroidAdsParam
import com.calnotia.chargingshow.utils.SignatureUtils

object AdsParamUtils {
    /**
     * The context may be null and is passed unchanged to every context-based getter.
     */
    fun setupAdParams(context: Context?): AndroidAdsParam {
        return AndroidAdsParam().apply {
            androidId = SystemUtils.getAndroidID(context)
            country = SystemUtils.getCountry(context)
            fingerprint = SystemUtils.getFingerprint()
            board = SystemUtils.getBoard()
            manufacturer = SystemUtils.getManufacturer()
            brand = SystemUtils.getPhoneBrand()
            model = SystemUtils.getPhoneModel()
            osBid = SystemUtils.getBId()
            osRelease = SystemUtils.getBuildVersion()
            product = SystemUtils.getProduct()
            // The SDK level, screen density and screen size are all stored as strings.
            minSdk = SystemUtils.getBuildLevel().toString()
            phoneType = SystemUtils.getDeviceType(context)
            source = SystemUtils.getPackageName(context)
            sourceSub = SystemUtils.getVersionCode(context)
            lang = SystemUtils.getSystemLanguage()
            serialno = SystemUtils.getSerial()
            screenDensity = SystemUtils.getScreenDensity(context).toString()
            screenSize =
                "${SystemUtils.getPhoneWidth(context)}*${SystemUtils.getPhoneHeight(context)}"
            bootloader = SystemUtils.getBootloader()
            romDisplay = SystemUtils.getDisplay()
            // This is always reported as 0, and no emulator check is made here.
            isEmulator = 0
            advertise = SignatureUtils.getAppSignature(context)
        }
    }
}
