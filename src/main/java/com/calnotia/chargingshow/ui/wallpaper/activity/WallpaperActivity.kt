/*
 * Hosts the wallpaper screen: a tab pager of wallpaper pages, an optional banner ad, a carousel
 * tab and a no-ad tab, plus a gallery picker that copies the chosen image into the cache and opens
 * a preview. initView loads the starting state, binds clicks and then builds the pager.
 * SharedHelper.instance is the shared state: its carousel list and UserDataManager.canShowAd
 * decide which tabs show. The observers set up in postInit keep the banner slot and the tab
 * visibility in step with later events.
 */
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
import com.calnotia.chargingshow.base.helper.PictureSelectorHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime
import com.calnotia.chargingshow.utils.FileUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File

class WallpaperActivity : BaseActivity() {

    private val binding by ActivityViewBinding(FragmentWallpaperBinding::class.java, this)

    private fun updateWebGameLayout() {
        val ads = SharedHelper.instance.carouselAdList.value
        // Shown only when the stored carousel list is non-empty and canShowAd is true; a null list
        // hides it.
        binding.webGameTab.root.visibility = if (!ads.isNullOrEmpty() && UserDataManager.canShowAd) View.VISIBLE else View.GONE
    }


    /**
     * Shows the no-ad tab whenever ads may be shown. It runs at startup and again on each
     * showEvent.
     */
    private fun updateNoAdLayout() {
        binding.noAdTab.root.visibility = if (UserDataManager.canShowAd) View.VISIBLE else View.GONE
    }

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun initView(savedInstanceState: Bundle?) {
        loadInitialState()
        bindClicks()
        initPager()
    }

    private fun loadInitialState() {
        // The banner is added only when ads are allowed. The carousel list is read from the shared
        // value so the tabs reflect data loaded before this screen opened.
        if (UserDataManager.canShowAd) loadBanner()
        SharedHelper.instance.carouselAdList.value?.let { showCarouselAds(it) }
        updateNoAdLayout()
    }

    private fun bindClicks() {
        binding.titleText.setOnClickListener {
            startActivity(Intent(this, WallpaperCollectActivity::class.java))
        }
        binding.image.setOnClickListener {
            PictureSelectorHelper.openGallery(this) { result -> onMediaSelected(result) }
        }
        binding.statusText.setOnClickListener { finish() }
        val noAdRoot = binding.noAdTab.root
        noAdRoot.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated taps within one second
            if (currentTimeMillis - noAdRoot.getLastClickTime() > 1000L || noAdRoot is Checkable) {
                noAdRoot.setLastClickTime(currentTimeMillis)
                val intent = Intent(this, VipDetailActivity::class.java)
                // CLEAR_TOP reuses an existing VipDetailActivity in the task instead of stacking a
                // second copy.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            }
        }
    }

    private fun initPager() {
        binding.viewPager.adapter = WallpaperPageAdapter(this)
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
    }

    private fun onMediaSelected(result: List<LocalMedia>) {
        // Only the first selected item is used. An empty result or a path whose file does not
        // exist does nothing.
        if (result.isNotEmpty()) {
            val mediaPath = result[0].realPath

            val mediaFile = File(mediaPath)

            if (mediaFile.exists()) {
                // The cache file is named with the current time in milliseconds. copiedPath is
                // built from the same two parts passed to copyFile, for example the cache path
                // plus "123456". The preview opens only when copyFile returns a file that exists.
                val fileName = System.currentTimeMillis().toString()
                val copiedPath = FileUtils.imageCachePath + fileName

                val copyFile = ando.file.core.FileUtils.copyFile(mediaFile, FileUtils.imageCachePath, fileName)
                if (copyFile?.exists() == true) {
                    WallpaperExampleActivity.start(this, copiedPath)
                }
            }
        }
    }

    private fun loadBanner() {
        // Clearing first keeps a single banner when loadBanner runs again from closeEvent.
        binding.contentLayout.removeAllViews()
        binding.contentLayout.addView(BannerView(this, lifecycle, "wallpaperList", bannerSize = 1004))
    }

    private fun showCarouselAds(ads: List<CarouselAd>) {
        // updateWebGameLayout then sets the final visibility from the stored list and canShowAd.
        binding.webGameTab.root.visibility = if (ads.isNotEmpty()) View.VISIBLE else View.GONE
        updateWebGameLayout()
    }

    override fun postInit() {
        val sharedViewModel = SharedHelper.instance
        // closeEvent puts the banner back and openEvent empties the same container, so the two
        // events switch the banner slot on and off. showEvent recomputes both tab visibilities
        // from canShowAd.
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
