package com.gl.baselibrary.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import java.util.Locale

/**
 * Device, system and app facts for request headers and the device parameters.
 */
object SystemUtils {

    @SuppressLint("HardwareIds")
    fun getAndroidID(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    /**
     * Upper-case ISO country of the SIM, else of the network, else of the default locale.
     */
    fun getCountry(context: Context?): String {
        val tm = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        val country = tm?.simCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: tm?.networkCountryIso.takeUnless { it.isNullOrEmpty() }
            ?: Locale.getDefault().country
        return country.uppercase(Locale.ROOT)
    }

    fun getFingerprint(): String = Build.FINGERPRINT

    fun getBoard(): String = Build.BOARD

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getPhoneBrand(): String = Build.BRAND

    fun getPhoneModel(): String = Build.MODEL

    fun getBId(): String = Build.ID

    fun getBuildVersion(): String = Build.VERSION.RELEASE

    fun getProduct(): String = Build.PRODUCT

    fun getBuildLevel(): Int = Build.VERSION.SDK_INT

    fun getBootloader(): String = Build.BOOTLOADER

    fun getDisplay(): String = Build.DISPLAY

    /**
     * The serial number, or Build.UNKNOWN where the app may not read it.
     */
    @SuppressLint("HardwareIds", "MissingPermission")
    fun getSerial(): String = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Build.getSerial() else @Suppress("DEPRECATION") Build.SERIAL
    } catch (e: SecurityException) {
        Build.UNKNOWN
    }

    /**
     * "tablet" from a smallest width of 600dp up, else "phone".
     */
    fun getDeviceType(context: Context?): String =
        if ((context?.resources?.configuration?.smallestScreenWidthDp ?: 0) >= 600) "tablet" else "phone"

    fun getPackageName(context: Context?): String = context?.packageName.orEmpty()

    fun getVersionCode(context: Context?): String {
        val info = context?.let { it.packageManager.getPackageInfo(it.packageName, 0) } ?: return ""
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode.toString()
        else @Suppress("DEPRECATION") info.versionCode.toString()
    }

    fun getVersionName(context: Context?): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName }.orEmpty()

    fun getSystemLanguage(): String = LanguageUtils.getSystemLanguage()

    fun getScreenDensity(context: Context?): Int = context?.resources?.displayMetrics?.densityDpi ?: 0

    fun getPhoneWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

    fun getPhoneHeight(context: Context?): Int = context?.resources?.displayMetrics?.heightPixels ?: 0
}
