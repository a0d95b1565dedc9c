/*
 * Builds and shows a CommonTipsDialog with three strings from the activity's resources, and its
 * confirm action retries device authorization.
 */
package com.calnotia.chargingshow.ui.main.activity

import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import np.NPFog

class NetworkErrorDialogLambda(private val activity: MainActivitu443) : (Unit) -> Unit {

    fun showNetworkErrorDialog(unit: Unit) {
        CommonTipsDialog(
            activity,
            activity.getString(NPFog.d(2134530850)),
            activity.getString(NPFog.d(2134530851)),
            activity.getString(NPFog.d(2134530852)),
            null
        ).apply {
            // Back presses and touches outside the dialog do not close it.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setConfirmAction(AuthDeviceRetryAction(activity))
            show()
        }
    }

    override fun invoke(unit: Unit) {
        showNetworkErrorDialog(unit)
    }
}
