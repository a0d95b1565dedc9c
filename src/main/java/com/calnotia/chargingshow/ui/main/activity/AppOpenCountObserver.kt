package com.calnotia.chargingshow.ui.main.activity

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.calnotia.chargingshow.config.sp.SpDataManager

/**
 * A [DefaultLifecycleObserver] that counts the number of times an activity is opened.
 *
 * This observer updates the [SpDataManager.appOpenNum] with the new open count
 * when the activity is created. If the count exceeds 6, the count is not updated.
 */
class AppOpenCountObserver : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        var i = SpDataManager.appOpenNum
        i += 1
        // The count stops at 6. A stored 5 becomes 6, but from 6 the new 7 is dropped, so nothing
        // above 6 is written here.
        if (i <= 6) {
            SpDataManager.appOpenNum = i
        }
    }

    /**
     * These callbacks only delegate to super and add no behaviour.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
