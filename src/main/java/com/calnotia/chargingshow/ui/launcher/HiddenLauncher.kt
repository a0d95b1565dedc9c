/*
 * Hands each launch straight to SplashActivity and finishes itself, so this activity never shows a
 * screen of its own.
 */
package com.calnotia.chargingshow.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnotia.chargingshow.ui.splash.activity.SplashActivity

class HiddenLauncher : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //启动页面
        val splashIntent = Intent(this, SplashActivity::class.java)
        // CLEAR_TOP removes activities above an existing SplashActivity in the task instead of
        // stacking a second splash.
        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(splashIntent)
        finish()
    }
}
