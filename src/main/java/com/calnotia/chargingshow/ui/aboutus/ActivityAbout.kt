package com.calnotia.chargingshow.ui.aboutus

import android.os.Bundle
import android.view.View
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityAboutUsBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.openUrl
import config.LinkConfig
import util.AppInfoUtils
import viewbinding.ActivityViewBindingProperty

class ActivityAbout : BaseActivity() {

    private val binding: ActivityAboutUsBinding by ActivityViewBindingProperty(ActivityAboutUsBinding::class.java, this)

    override fun initView(savedInstanceState: Bundle?) {
        // This holds the version name string, which is shown after the app name.
        val versionCode = AppInfoUtils.getVersionName(this)
        val appName = AppInfoUtils.getAppName(this)
        binding.contentText.text = "$appName $versionCode"
        // The logo acts as the back button and closes this screen.
        binding.logoImage.setOnClickListener {
            onBackClick(it)
        }
        // Tapping the title opens the privacy policy link, not a back action.
        binding.titleText.setOnClickListener {
            onPolicyClick(it)
        }
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onPolicyClick(view: View) {
        openUrl(LinkConfig.privacy)
    }
}
