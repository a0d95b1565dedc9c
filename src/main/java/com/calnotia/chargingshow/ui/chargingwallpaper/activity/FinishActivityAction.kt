/*
 * Finishes the activity on top of the stack, notifying the helper first only when the service
 * setting is enabled. It does nothing without a current activity.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import activities.ActivityStack
import core.ActivityHelper
import settings.AppSettings

object FinishActivityAction : () -> Unit {

    override fun invoke() {
        ActivityStack.currentActivity()?.let { activity ->
            if (AppSettings.isServiceEnabled()) {
                ActivityHelper.instance.onActivityFinish(activity)
            }
            activity.finish()
        }
    }
}
