package com.calnotia.chargingshow.ui.wallpaper.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.luck.picture.lib.entity.LocalMedia
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.databinding.FragmentWallpaperBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperPageAdapter
import fileutil.FileUtils
import wallpaperstore.WallpaperSetter
import shared.AdManager
import shared.MediaPicker
import viewbinding.ActivityViewBindingProperty
import settings.AppSettings
import viewext.ViewUtils
import java.io.File

/**
 * Wallpaper screen with tabbed pages, a local image picker, and banner, carousel and no-ad areas
 * driven by the shared ad view model.
 */
class WallpaperActivity : BaseActivity() {

    private val binding by ActivityViewBindingProperty(FragmentWallpaperBinding::class.java, this)

    private fun updateWebGameLayout() {
        val ads = AdManager.sharedViewModel().carouselAdList.value
        // Shown only when the stored carousel list is non-empty and isNoAd() is true; a null list
        // hides it.
        binding.mWebGameLayout.root.visibility = if (!ads.isNullOrEmpty() && AppSettings.isNoAd()) View.VISIBLE else View.GONE
    }


    private fun updateNoAdLayout() {
        binding.mNoAdLayout.root.visibility = if (AppSettings.isNoAd()) View.VISIBLE else View.GONE
    }

    override fun initImmersionBar() {
        applyImmersiveBar(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadInitialState()
        bindClicks()
        initPager()
    }

    private fun loadInitialState() {
        if (AppSettings.isNoAd()) loadBanner()
        AdManager.sharedViewModel().carouselAdList.value?.let { showCarouselAds(it) }
        updateNoAdLayout()
    }

    private fun bindClicks() {
        binding.titleText.setOnClickListener {
            startActivity(Intent(this, WallpaperCollectActivity::class.java))
        }
        binding.image.setOnClickListener {
            MediaPicker.pick(this) { result -> onMediaSelected(result) }
        }
        binding.statusText.setOnClickListener { finish() }
        val noAdRoot = binding.mNoAdLayout.root
        noAdRoot.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated taps within one second
            if (currentTimeMillis - ViewUtils.getLastClickTime(noAdRoot) > 1000L || noAdRoot is Checkable) {
                ViewUtils.setLastClickTime(noAdRoot, currentTimeMillis)
                val intent = Intent(this, VipDetailActivity::class.java)
                // CLEAR_TOP reuses an existing VipDetailActivity, finishing any activities above
                // it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    private fun initPager() {
        binding.mViewPager2.adapter = WallpaperPageAdapter(this)
        ViewPager2Delegate.install(binding.mViewPager2, binding.tabLayout)
    }

    private fun onMediaSelected(result: List<LocalMedia>) {
        // Only the first picked item is used; an empty result, a missing source or a copy that
        // returns null or no file opens nothing.
        if (result.isNotEmpty()) {
            val mediaPath = result[0].realPath

            val mediaFile = File(mediaPath)

            if (mediaFile.exists()) {
                // The current time in milliseconds names the copy, so each pick gets a new file.
                val fileName = System.currentTimeMillis().toString()
                val avatarPath = WallpaperSetter.directory() + fileName

                val copyFile = FileUtils.copyFile(mediaFile, WallpaperSetter.directory(), fileName)
                if (copyFile?.exists() == true) {
                    WallpaperExampleActivity.start(this, avatarPath)
                }
            }
        }
    }

    private fun loadBanner() {
        // Cleared first so repeated calls, such as from closeEvent, never stack banners.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(BannerView(this, lifecycle, "wallpaperList", adType = 1004))
    }

    private fun showCarouselAds(ads: List<CarouselAd>) {
        // updateWebGameLayout then sets the final visibility from the stored list and isNoAd().
        binding.mWebGameLayout.root.visibility = if (ads.isNotEmpty()) View.VISIBLE else View.GONE
        updateWebGameLayout()
    }

    override fun postInit() {
        val sharedViewModel = AdManager.sharedViewModel()
        // Observers follow this activity's lifecycle.
        sharedViewModel.closeEvent.observe(this) {
            loadBanner()
        }
        sharedViewModel.openEvent.observe(this) {
            binding.contentLayout.removeAllViews()
        }
        sharedViewModel.showEvent.observe(this) {
            updateNoAdLayout()
            updateWebGameLayout()
        }
        sharedViewModel.carouselAdList.observe(this) {
                showCarouselAds(it)
        }
    }

}
