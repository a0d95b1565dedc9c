/*
 * Hosts a tab bar over a two-page pager, plus a coupon counter that opens the store dialog when
 * tapped. The pager is wired only in lazyLoad. The coupon label is set in initView and filled
 * again on the shared dismiss and refresh events. Tab changes swap the header image and move the
 * pager, and any integer posted to the shared counter also moves it.
 */
package com.calnotia.chargingshow.ui.functionalcategory.fragment

import android.os.Bundle
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.fragment.BaseFragment
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.databinding.FragmentFunctionalCategoryBinding
import com.calnotia.chargingshow.ui.functionalcategory.adapter.FunctionalCategoryAdapter
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.hi.dhl.binding.viewbind.FragmentViewBinding

class FunctionalCategoryFragment : BaseFragment() {

    private val binding by FragmentViewBinding(FragmentFunctionalCategoryBinding::class.java, this)

    override fun initView(savedInstanceState: Bundle?) {
        initListeners()
        showCouponCount()
    }

    /**
     * The delegate is installed before the adapter is set, linking tab taps and page swipes. The
     * adapter hosts its fragments under the activity rather than this fragment.
     */
    override fun lazyLoad() {
        ViewPager2Delegate.install(binding.viewPager, binding.tabLayout)
        // Keeps one page on each side alive, which with two pages keeps both built.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = FunctionalCategoryAdapter(requireActivity())
    }

    override fun initListener() {
        SharedHelper.instance.apply {
            // The coupon count is read again after an ad is dismissed or refreshed, since the
            // label is otherwise set only from initView.
            dismissEvent.observe(viewLifecycleOwner) {
                showCouponCount()
            }
            refreshEvent.observe(viewLifecycleOwner) {
                showCouponCount()
            }
            // Each posted value is used as the pager index to scroll to, with animation.
            intCounter.observe(viewLifecycleOwner) {
                binding.viewPager.setCurrentItem(it, true)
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
                // Checkable views skip the one-second guard. For example, a second tap 400 ms
                // after the first fails the 1000 ms test and is dropped.
                if (currentTimeMillis - couponRoot.lastClickTime > 1000L || couponRoot is Checkable) {
                    couponRoot.lastClickTime = currentTimeMillis
                    StoreHelper.instance.showDialog(parentFragmentManager)
                }
            }

            // Index 0 shows the charging wallpaper icon, and any other index shows the animation
            // icon.
            tabLayout.observeIndexChange { _, index, _, _ ->
                imageViewTwo.setImageResource(
                    if (index == 0) R.drawable.ic_functional_category_charging_wallpaper
                    else R.drawable.ic_functional_category_animation
                )
                viewPager.setCurrentItem(index, true)
            }
        }
    }

    private fun showCouponCount() {
        val couponCount = UserDataManager.userCouponNum
        // A negative count is treated as unknown and shown as "--"; 0 and above print as they are.
        binding.couponBinding.couponTv.text = if (couponCount >= 0) couponCount.toString() else "--"
    }

    companion object {}

    /**
     * Reapplied on each resume: a transparent status bar with light icons, content drawn under it,
     * and the bottom bar colour for the navigation bar.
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
