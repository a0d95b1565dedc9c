/*
 * Retries device authorization by calling the activity view model's authDevice when invoked.
 */
package com.calnotia.chargingshow.ui.main.activity

class AuthDeviceRetryAction(private val activity: MainActivity) : (() -> Unit) {

    override fun invoke() {
        activity.mMainViewModel.authDevice()
    }
}
