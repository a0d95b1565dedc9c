package util

import com.calnotia.chargingshow.app.App

/**
 * Starts the analytics SDKs on a launch after the privacy policy was agreed; before that they
 * wait for the agree callback.
 */
object AnalyticsHelper {
    fun init(privacyAgreed: Boolean) {
        if (privacyAgreed) App.instance.initAfterPrivacy()
    }
}
