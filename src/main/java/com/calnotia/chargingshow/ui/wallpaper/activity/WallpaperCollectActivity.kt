/*
 * Shows the collected wallpapers as a tab pager. The title text acts as a back button that
 * finishes the activity. initPager attaches WallpaperCollectPageAdapter to the ViewPager2 and
 * links it to tabLayout, so selecting a tab and swiping a page stay in sync.
 */
package com.calnotia.chargingshow.ui.wallpaper.activity

import android.os.Bundle
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.calnotia.chargingshow.databinding.ActivityWallpaperCollectBinding
import com.calnotia.chargingshow.ext.applyImmersiveBar
import com.calnotia.chargingshow.ui.wallpaper.adapter.WallpaperCollectPageAdapter
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class WallpaperCollectActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityWallpaperCollectBinding::class.java, this)

    override fun initImmersionBar() {
        applyImmersiveBar()
    }

    override fun initView(savedInstanceState: Bundle?) {
        bindClicks()
        initPager()
    }

    private fun bindClicks() {
        binding.titleText.setOnClickListener { finish() }
    }

    /**
     * The adapter is set before ViewPager2Delegate.install links the pager to tabLayout, the same
     * order the wallpaper screen uses.
     */
    private fun initPager() {
        binding.viewPager.adapter = WallpaperCollectPageAdapter(this)
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
    }

}
