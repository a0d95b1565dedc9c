/*
 * Reports whether the device should count as locked, from the keyguard state and the default
 * display's power state, caching both system managers after the first call.
 */
package com.calnotia.chargingshow.utils

import android.app.KeyguardManager
import android.content.Context
import android.hardware.display.DisplayManager
import android.view.Display
import com.calnotia.chargingshow.app.App

object LockScreenUtils {

    private var keyguardManager: KeyguardManager? = null
    private var displayManager: DisplayManager? = null

    fun getIsLock(): Boolean {
        if (null == keyguardManager) {
            keyguardManager = (App.instance.getSystemService(Context.KEYGUARD_SERVICE)
                    as? KeyguardManager)
        }
        if (null == displayManager) {
            displayManager = (App.instance.getSystemService(Context.DISPLAY_SERVICE)
                    as? DisplayManager)
        }
        val isLocked = keyguardManager?.isKeyguardLocked
        val screenState = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)?.state
        // A null keyguard result counts as locked, because null != false; an unlocked device
        // returns false unless the default display reports STATE_OFF.
        return (isLocked != false || (screenState != null && screenState == Display.STATE_OFF))
    }

}
