/*
 * Shows a full-screen preview of a wallpaper image given by path and lets the user set it through
 * WallpaperService. start packs the path and an example flag into the intent; initView loads the
 * image, wires the clicks and, in example mode, loads localized animations from assets and shows a
 * button that leads to WallpaperActivity. Tapping the overlay toggles its selected state, which
 * fades the controls out or back in. Setting a wallpaper first records the choice, then either
 * asks for confirmation when the service is already active or launches setup through
 * serviceLauncher, whose result ends in a success dialog that closes the screen.
 */
package com.calnotia.chargingshow.ui.wallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.databinding.ActivityWallpaperExampleBinding
import com.calnotia.chargingshow.service.WallpaperService
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.LanguageUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding

/**
 * 默认壁纸效果
 */
class WallpaperExampleActivity : BaseWallpaperPreviewActivity() {
    companion object {
        /**
         * isExample defaults to false; both extras are read back by the lazy path and isExample
         * properties under these same keys, so a renamed key must change in both places.
         */
        fun start(context: Context, path: String, isExample: Boolean = false) {
            context.startActivity(
                android.content.Intent(context, WallpaperExampleActivity::class.java).apply {
                    putExtra("PARAM_WALLPAPER_PATH", path)
                    putExtra("PARAM_WALLPAPER_IS_EXAMPLE", isExample)
                }
            )
        }
    }

    /**
     * Lazy because the intent is only available once the activity exists; a missing extra becomes
     * an empty string rather than null, so loadImage and SpDataManager always receive a non-null
     * String.
     */
    private val path by lazy {
        intent.getStringExtra("PARAM_WALLPAPER_PATH").orEmpty()
    }
    private val isExample by lazy {
        intent.getBooleanExtra("PARAM_WALLPAPER_IS_EXAMPLE", false)
    }
    private val binding by ActivityViewBinding(ActivityWallpaperExampleBinding::class.java, this)

    /**
     * Every mode gets the preview and click handlers; only example mode sets up and starts both
     * animation views and makes the apply button visible, otherwise the button keeps its layout
     * visibility.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadPreview()
        bindClicks()
        if (isExample) {
            loadLanguageAssets()
            binding.applyButton.isVisible = true
        }
    }

    /**
     * Makes the bars transparent and hides both the status and navigation bars for a full-bleed
     * preview.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    /**
     * Re-applies the bar hiding each time the window regains focus, and only on devices that
     * report a navigation bar, so the bars stay hidden after focus returns.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (ImmersionBar.hasNavigationBar(this)) {
            //尝试隐藏虚拟导航栏
            if (hasFocus) {
                ImmersionBar.with(this)
                    .hideBar(BarHide.FLAG_HIDE_BAR).init()
            }
        }
    }

    /**
     * The overlay's selected flag is the only record of whether the controls are hidden: the first
     * tap turns it from false to true and hides them, the next tap turns it back and shows them.
     */
    private fun onPreviewClick(view: View) {
        view.isSelected = !view.isSelected
        animateControls(view.isSelected)
    }

    private fun bindClicks() {
        // Clicks within 1000 ms of the last handled one are ignored, unless the view is Checkable
        val setUpIv = binding.iconImage
        setUpIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Worked case: after a handled click at t=1000, a click at t=1500 is only 500 ms later
            // and is dropped, while one at t=2100 passes and becomes the new reference time.
            if (currentTimeMillis - setUpIv.lastClickTime > 1000L || setUpIv is Checkable) {
                setUpIv.lastClickTime = currentTimeMillis
                setWallpaper()
            }
        }
        val closeIv = binding.closeImage
        closeIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - closeIv.lastClickTime > 1000L || closeIv is Checkable) {
                closeIv.lastClickTime = currentTimeMillis
                if (isExample) {
                    finish()
                } else {
                    finish()
                }
            }
        }
        // Not throttled, so every tap toggles; a new animate() call on a view replaces its running
        // animation, so quick taps reverse the fade midway.
        binding.overlayImage.setOnClickListener {
            onPreviewClick(it)
        }
        val moreWallpaperBtn = binding.applyButton
        moreWallpaperBtn.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - moreWallpaperBtn.lastClickTime > 1000L || moreWallpaperBtn is Checkable) {
                moreWallpaperBtn.lastClickTime = currentTimeMillis
                // With NEW_TASK and CLEAR_TOP, an existing WallpaperActivity in the task has the
                // activities above it cleared instead of a second copy being stacked; this screen
                // finishes either way.
                startActivity(android.content.Intent(this, WallpaperActivity::class.java).apply {
                    flags =
                        android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
                })
                finish()
            }
        }
    }

    /**
     * shouldHide = true fades the controls out over 500 ms and hides each one when its fade ends.
     */
    private fun animateControls(shouldHide: Boolean) {
        // Each fade-out listener calls gone() on its own view at the end, so a hidden control no
        // longer takes touches.
        if (shouldHide) {
            binding.closeImage.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.closeImage.gone()
                    }
                })
            binding.firstAnimationView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.firstAnimationView.gone()
                    }
                })
            binding.secondAnimationView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.secondAnimationView.gone()
                    }
                })
            binding.iconImage.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.iconImage.gone()
                    }
                })
        } else {
            // setListener(null) is required because a ViewPropertyAnimator keeps its listener for
            // later animations; without it, the fade-out listener would run again and call gone()
            // when this fade-in ends. visible() runs immediately so the fade-in can be seen.
            binding.closeImage.animate().alpha(1f).setDuration(500).setListener(null)
            binding.closeImage.visible()
            binding.firstAnimationView.animate().alpha(1f).setDuration(500).setListener(null)
            binding.firstAnimationView.visible()
            binding.secondAnimationView.animate().alpha(1f).setDuration(500).setListener(null)
            binding.secondAnimationView.visible()
            binding.iconImage.animate().alpha(1f).setDuration(500).setListener(null)
            binding.iconImage.visible()
        }
    }

    private fun loadLanguageAssets() {
        "language --> ${LanguageUtils.getSystemLanguage()}"
        // Six exact tags are matched first, then any "pt-" or "es-" prefix; every other tag falls
        // back to English. For example "pt-BR" loads the portuguese assets, while "zh-SG" matches
        // no exact tag or prefix and loads English.
        when (val language = LanguageUtils.getSystemLanguage()) {
            "zh-CN" -> {
                setViewMoreAnimation("viewMoreWallpaper/simple/images", "viewMoreWallpaper/simple/data.json")
                setSetWallpaperAnimation("setWallpaper/simple/images", "setWallpaper/simple/data.json")
            }

            "zh-HK", "zh-TW" -> {
                setViewMoreAnimation("viewMoreWallpaper/traditional/images", "viewMoreWallpaper/traditional/data.json")
                setSetWallpaperAnimation("setWallpaper/traditional/images", "setWallpaper/traditional/data.json")
            }

            "fil-PH" -> {
                setViewMoreAnimation("viewMoreWallpaper/filipino/images", "viewMoreWallpaper/filipino/data.json")
                setSetWallpaperAnimation("setWallpaper/filipino/images", "setWallpaper/filipino/data.json")
            }

            "ms-MY" -> {
                setViewMoreAnimation("viewMoreWallpaper/malayan/images", "viewMoreWallpaper/malayan/data.json")
                setSetWallpaperAnimation("setWallpaper/malayan/images", "setWallpaper/malayan/data.json")
            }

            "ru-RU" -> {
                setViewMoreAnimation("viewMoreWallpaper/russian/images", "viewMoreWallpaper/russian/data.json")
                setSetWallpaperAnimation("setWallpaper/russian/images", "setWallpaper/russian/data.json")
            }

            "de-DE" -> {
                setViewMoreAnimation("viewMoreWallpaper/german/images", "viewMoreWallpaper/german/data.json")
                setSetWallpaperAnimation("setWallpaper/german/images", "setWallpaper/german/data.json")
            }

            else -> {
                if (language.startsWith("pt-")) {
                    setViewMoreAnimation("viewMoreWallpaper/portuguese/images", "viewMoreWallpaper/portuguese/data.json")
                    setSetWallpaperAnimation("setWallpaper/portuguese/images", "setWallpaper/portuguese/data.json")
                } else if (language.startsWith("es-")) {
                    setViewMoreAnimation("viewMoreWallpaper/spanish/images", "viewMoreWallpaper/spanish/data.json")
                    setSetWallpaperAnimation("setWallpaper/spanish/images", "setWallpaper/spanish/data.json")
                } else {
                    setViewMoreAnimation("viewMoreWallpaper/english/images", "viewMoreWallpaper/english/data.json")
                    setSetWallpaperAnimation("setWallpaper/english/images", "setWallpaper/english/data.json")
                }
            }
        }
        // Runs after the when block so each view already has its image folder and animation file
        // set before playAnimation starts it.
        binding.secondAnimationView.visible()
        binding.secondAnimationView.playAnimation()
        binding.firstAnimationView.visible()
        binding.firstAnimationView.playAnimation()
    }

    private fun loadPreview() {
        binding.backgroundImage.loadImage(path)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. The result goes to
     * WallpaperUtils.handlerSetupWallpaperFinish together with a callback that opens the success
     * dialog.
     */
    private val serviceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            WallpaperUtils.handlerSetupWallpaperFinish(
                this,
                WallpaperService::class.java,
                it,
                {
                    showSetSuccess()
                }
            )
        }

    private fun applyWallpaper() {
        // Example mode uses the default-wallpaper call; otherwise the path is saved in
        // SpDataManager and then passed to FileUtils.setCurrentWallpaper. Both branches pass the
        // same numeric argument.
        if (isExample) {
            FileUtils.setDefaultWallpaper(this, 1)
        } else {
            SpDataManager.setWallpaperPath(path)
            FileUtils.setCurrentWallpaper(this, path, 1)
        }
    }

    /**
     * Configures firstAnimationView; the folder holds the images that the JSON animation file
     * refers to, so both must come from the same language directory.
     */
    private fun setSetWallpaperAnimation(folder: String, fileName: String) {
        binding.firstAnimationView.setImageAssetsFolder(folder)
        binding.firstAnimationView.setAnimation(fileName)
    }

    private fun setViewMoreAnimation(imageAssetsFolder: String, animFileName: String) {
        binding.secondAnimationView.setImageAssetsFolder(imageAssetsFolder)
        binding.secondAnimationView.setAnimation(animFileName)
    }

    private fun setWallpaper() {
        // On API 33 and above, it scans up to 9 running services for WallpaperService's class
        // name; below that, it compares the current live wallpaper's service name. A static
        // wallpaper has null wallpaperInfo, so the comparison is false.
        val isServiceRunning = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(9).any {
                it.service.className == WallpaperService::class.java.name
            }
        } else {
            WallpaperManager.getInstance(this).wallpaperInfo?.serviceName == WallpaperService::class.java.name
        }

        // When the service is already active, no setup screen is launched: confirming records the
        // choice and shows success right away, and cancelling changes nothing.
        if (isServiceRunning) {
            CommonTipsDialog(
                this,
                getString(R.string.wallpaper_change_tip),
                "",
                getString(R.string.common_confirm),
                getString(R.string.button_cancel)
            ).apply {
                setConfirmAction {
                    applyWallpaper()
                    showSetSuccess()
                }
            }.show()
        } else {
            // The choice is recorded before the launch, so it stays saved even if launching
            // throws; the exception only produces an error toast and no success dialog.
            applyWallpaper()
            try {
                serviceLauncher.launcherWallpaper(this, WallpaperService::class.java)
            } catch (e: Exception) {
                getString(R.string.wallpaper_live_wallpaper_error).toast()
            }
        }
    }

    /**
     * Confirming closes this screen, and an ad follows only when UserDataManager.canShowAd allows
     * it.
     */
    private fun showSetSuccess() {
        // The cancel text is null, leaving confirm as the only labeled action.
        CommonTipsDialog(this, getString(R.string.animation_set_success), "", getString(R.string.common_confirm), null).apply {
            setConfirmAction {
                finish()
                // The activity is finished before the interstitial is requested, and the ad is
                // shown with this activity passed as its host.
                if (UserDataManager.canShowAd) {
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(this@WallpaperExampleActivity)
                }
            }
        }.show()
    }
}
