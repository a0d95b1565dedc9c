package com.calnotia.chargingshow.ui.functionalcategory.fragment

import ad.AdManager
import android.os.Bundle
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.fragment.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.FragmentFunctionalCategoryBinding
import com.calnotia.chargingshow.ui.functionalcategory.adapter.FunctionalCategoryAdapter
import dialog.DialogHelper
import settings.AppSettings
import utils.lastClickTime
import viewbinding.ViewBindingDelegate

class FunctionalCategoryFragment : BaseFragment() {

    private val binding by ViewBindingDelegate(FragmentFunctionalCategoryBinding::class.java, this)

    override fun initView(savedInstanceState: Bundle?) {
        initListeners()
        showBatteryLevel()
    }

    override fun lazyLoad() {
        ViewPager2Delegate.install(binding.mAnimationTypeViewPager2, binding.mDslTabLayout)
        // Keeps the other of the two pages alive while it is off screen.
        binding.mAnimationTypeViewPager2.offscreenPageLimit = 1
        binding.mAnimationTypeViewPager2.adapter = FunctionalCategoryAdapter(requireActivity())
    }

    override fun initListener() {
        AdManager.sharedViewModel().apply {
            // The battery level is read again after an ad is dismissed or refreshed, since the
            // label is otherwise set only from initView.
            dismissEvent.observe(viewLifecycleOwner) {
                showBatteryLevel()
            }
            refreshEvent.observe(viewLifecycleOwner) {
                showBatteryLevel()
            }
            // The emitted value is used directly as a page index, so it must be 0 or 1.
            intCounter.observe(viewLifecycleOwner) {
                binding.mAnimationTypeViewPager2.setCurrentItem(it, true)
            }
        }
    }

    override fun createView(): ConstraintLayout = binding.root

    private fun initListeners() {
        binding.apply {
            val couponRoot = couponBinding.root
            // Ignores repeated clicks within one second
            couponRoot.setOnClickListener {
                val currentTimeMillis = System.currentTimeMillis()
                // A Checkable root skips the time check, so its clicks are never throttled.
                if (currentTimeMillis - couponRoot.lastClickTime > 1000L || couponRoot is Checkable) {
                    couponRoot.lastClickTime = currentTimeMillis
                    DialogHelper.instance.show(parentFragmentManager)
                }
            }

            // The selected tab swaps the header icon (index 0 wallpaper, otherwise animation) and
            // moves the pager to the same index.
            mDslTabLayout.observeIndexChange { _, index, _, _ ->
                imageViewTwo.setImageResource(
                    if (index == 0) R.drawable.ic_functional_category_charging_wallpaper
                    else R.drawable.ic_functional_category_animation
                )
                mAnimationTypeViewPager2.setCurrentItem(index, true)
            }
        }
    }

    private fun showBatteryLevel() {
        val level = AppSettings.batteryLevel()
        // A negative level is treated as unknown and shown as "--"; 0 and above print as they are.
        binding.couponBinding.tvBatteryLevel.text = if (level >= 0) level.toString() else "--"
    }

    companion object

    /**
     * The status bar styling is applied again on every resume, not only once.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            fitsSystemWindows(false)
            statusBarDarkFont(false)
            navigationBarColor(R.color.nav_bottom_bar_bg)
        }.init()
    }
}
