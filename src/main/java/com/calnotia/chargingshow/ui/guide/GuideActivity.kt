/*
 * Full-screen guide screen that picks a Lottie animation by system language and plays it. The
 * screen closes when the guide text is tapped. initStatusBar hides the system bars after the base
 * setup.
 */
package com.calnotia.chargingshow.ui.guide

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityGuideBinding
import com.gl.baselibrary.utils.LanguageUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class GuideActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityGuideBinding::class.java, this)

    override fun init(savedInstanceState: Bundle?) {
        initLottie()
        initListener()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
    }

    private fun initListener() {
        binding.guideText.setOnClickListener {
            finish()
        }
    }

    private fun initLottie() {
        // "zh-CN" gets the simplified set, and "zh-TW" or "zh-HK" gets the traditional set. Any
        // other value, including other Chinese tags, falls back to English.
        when (LanguageUtils.getSystemLanguage()) {
            "zh-CN" -> setupAnim(
                "guide/simpleGuide/images",
                "guide/simpleGuide/data.json"
            )
            "zh-TW", "zh-HK" -> setupAnim(
                "guide/traditionalGuide/images",
                "guide/traditionalGuide/data.json"
            )
            else -> setupAnim(
                "guide/englishGuide/images",
                "guide/englishGuide/data.json"
            )
        }
        // Playback starts only after setupAnim has set both the image folder and the data for the
        // chosen branch.
        binding.guideAnimation.playAnimation()
    }

    private fun setupAnim(images: String, animation: String) {
        binding.guideAnimation.apply {
            setImageAssetsFolder(images)
            setAnimation(animation)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // This is an exact string match, so only release "8.0.0" has its in-memory target SDK set
        // to O. Releases "8.0.1" or "8.1.0" are untouched.
        if ("8.0.0" == Build.VERSION.RELEASE) {
            applicationInfo.targetSdkVersion = Build.VERSION_CODES.O
        }
    }
}
