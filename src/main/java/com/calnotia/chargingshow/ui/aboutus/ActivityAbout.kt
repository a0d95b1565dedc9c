/*
 * Shows the about screen with the app name and version on one text line. The logo image acts as a
 * back control that closes the screen, and the title text opens the privacy policy URL from
 * Configs through openUrl.
 */
package com.calnotia.chargingshow.ui.aboutus

import android.os.Bundle
import android.view.View
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityAboutUsBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.config.Configs
import com.gl.baselibrary.utils.SystemUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class ActivityAbout : BaseActivity() {

    private val binding: ActivityAboutUsBinding by ActivityViewBinding(ActivityAboutUsBinding::class.java, this)

    override fun initView(savedInstanceState: Bundle?) {
        val versionName = SystemUtils.getVersionName(this)
        val appName = getString(R.string.app_name)
        // The name and version are joined with a single space, so a name "App" and version "1.2"
        // give "App 1.2".
        binding.contentText.text = "$appName $versionName"
        binding.logoImage.setOnClickListener {
            onBackClick(it)
        }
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
        openUrl(Configs.PRIVACY_POLICY_URL)
    }
}
