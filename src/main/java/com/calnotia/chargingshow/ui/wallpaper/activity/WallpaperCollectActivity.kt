package com.calnotia.chargingshow.ui.wallpaper.activity

import android.os.Bundle
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityWallpaperCollectBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperCollectPageAdapter
import viewbinding.ActivityViewBindingProperty

/**
 * Shows WallpaperCollectPageAdapter pages in a ViewPager2 whose tabs ViewPager2Delegate keeps in
 * step with the pager; tapping the title text closes the screen.
 */
class WallpaperCollectActivity : BaseActivity() {

    private val binding by ActivityViewBindingProperty(ActivityWallpaperCollectBinding::class.java, this)

    override fun initImmersionBar() {
        applyImmersiveBar(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClicks()
        initPager()
    }

    private fun bindClicks() {
        binding.titleText.setOnClickListener { finish() }
    }

    private fun initPager() {
        binding.mViewPager2.adapter = WallpaperCollectPageAdapter(this)
        ViewPager2Delegate.install(binding.mViewPager2, binding.tabLayout)
    }

}
