/*
 * Maps a Boolean loading state onto the activity's auth loading dialog; invoke forwards to
 * onAuthLoadingChanged.
 */
package com.calnotia.chargingshow.ui.main.activity

class AuthLoadingObserver(private val activity: MainActivitu443) : (Boolean) -> Unit {

    fun onAuthLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // Checking isShowing first means a repeated true value does not call show again.
            if (!activity.authLoadingDialog.isShowing) {
                activity.authLoadingDialog.show()
            }
        } else {
            activity.dismissAuthLoading()
        }
    }

    override fun invoke(isLoading: Boolean) {
        onAuthLoadingChanged(isLoading)
    }
}
