/*
 * Turns screen-off, screen-on and user-present broadcasts into LiveEventBus posts under three
 * string keys, so observers of those keys react without a receiver of their own. Only the
 * screen-on post carries data, namely whether the keyguard is locked.
 */
package com.calnotia.chargingshow.broadcast

import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.jeremyliao.liveeventbus.LiveEventBus

class ScreenReceiver : BroadcastReceiver() {
    /**
     * Looked up on the first screen-on broadcast and reused after that.
     */
    var keyguardManager: KeyguardManager? = null

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // 屏幕关闭
            Intent.ACTION_SCREEN_OFF -> {
                LiveEventBus.get("ChargingWallpaperScreenOff", String::class.java).post("")
            }

            // 屏幕亮起
            Intent.ACTION_SCREEN_ON -> {
                if (keyguardManager == null) {
                    keyguardManager =
                        context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
                }
                // Null when the service lookup failed, and in that case null is what gets posted.
                val isLock = keyguardManager?.isKeyguardLocked

                LiveEventBus.get("ChargingWallpaperScreenOn", Boolean::class.java).post(isLock)
            }

            // 屏幕解锁
            Intent.ACTION_USER_PRESENT -> {
                LiveEventBus.get("ChargingWallpaperUnLock", String::class.java).post("")
            }
        }
    }
}
