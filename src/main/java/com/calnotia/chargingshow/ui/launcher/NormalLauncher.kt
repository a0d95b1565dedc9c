/*
 * Same hand-off as HiddenLauncher: starts SplashActivity with NEW_TASK and CLEAR_TOP, then
 * finishes at once.
 */
package com.calnotia.chargingshow.ui.launcher

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calnotia.chargingshow.ui.splash.activity.SplashActivity

class NormalLauncher : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //启动页面
        val splashIntent = Intent(this, SplashActivity::class.java)
        splashIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(splashIntent)
        // Finishing here keeps this launcher out of the back stack, so Back cannot return to it.
        finish()
    }
}
