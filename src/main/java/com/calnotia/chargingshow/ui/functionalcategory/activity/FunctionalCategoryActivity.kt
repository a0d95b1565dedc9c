/*
 * Hosts a ViewPager2 of category pages linked to a tab layout, plus a banner ad strip, a coupon
 * balance, a no-ad entry and a web game tab. initView builds the pager and listeners and shows the
 * balance, then postInit subscribes to SharedHelper events so the balance, page, banner and tab
 * visibility follow changes raised elsewhere. The web game tab is shown only when the cached
 * carousel list is non-empty and UserDataManager.canShowAd is true, so it is re-checked when
 * either of them changes. The start page comes from the INDEX_PARAM extra that start sets.
 */
package com.calnotia.chargingshow.ui.functionalcategory.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Checkable

import com.angcyo.tablayout.delegate2.ViewPager2Delegate
import com.gl.baselibrary.base.activity.BaseActivity
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.databinding.FragmentFunctionalCategoryBinding
import com.calnotia.chargingshow.ui.functionalcategory.adapter.FunctionalCategoryAdapter
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.hi.dhl.binding.viewbind.ActivityViewBinding

class FunctionalCategoryActivity : BaseActivity() {

    private val binding by ActivityViewBinding(FragmentFunctionalCategoryBinding::class.java, this)

    override fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .navigationBarColor(R.color.secondTextColor)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initPager()
        initListener()
        refreshBalance()
    }

    /**
     * Each observer takes this activity as owner; dismiss and refresh events re-read the balance,
     * close and open events rebuild or clear the banner container, and show events re-check both
     * ad-dependent tabs.
     */
    override fun postInit() {
        with(SharedHelper.instance) {
            dismissEvent.observe(this@FunctionalCategoryActivity) {
                refreshBalance()
            }

            refreshEvent.observe(this@FunctionalCategoryActivity) {
                refreshBalance()
            }

            intCounter.observe(this@FunctionalCategoryActivity) {
                // The emitted number is used directly as a page index, so 1 scrolls smoothly to
                // the second page.
                binding.viewPager.setCurrentItem(it, true)
            }

            closeEvent.observe(this@FunctionalCategoryActivity) {
                showBanner()
            }

            openEvent.observe(this@FunctionalCategoryActivity) {
                binding.linearLayout.removeAllViews()
            }

            showEvent.observe(this@FunctionalCategoryActivity) {
                refreshNoAdVisibility()
                refreshWebGameVisibility()
            }

            carouselAdList.observe(this@FunctionalCategoryActivity) {
                updateWebGameList(it)
            }
        }
    }

    private fun initPager() {
        with(binding) {
            ViewPager2Delegate.install(viewPager, tabLayout)
            // Keeps one page on each side of the current one alive.
            viewPager.offscreenPageLimit = 1
            viewPager.adapter = FunctionalCategoryAdapter(this@FunctionalCategoryActivity)
            // Set after the adapter is attached so that the requested index can be applied.
            viewPager.currentItem = indexParam
            if (UserDataManager.canShowAd) {
                showBanner()
            }
            // 首次进入时恢复缓存数据
            SharedHelper.instance.carouselAdList.value?.let {
                updateWebGameList(it)
            }

            refreshNoAdVisibility()
        }
    }

    private fun initListener() {
        with(binding) {
            // Clicks repeated within a second are ignored, except on checkable views
            couponBinding.root.let { view ->
                view.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Debounce: with clicks at 0 ms and 600 ms, the second is dropped because 600
                    // is not over 1000. lastClickTime moves only on accepted clicks, so a click at
                    // 1100 ms goes through. Checkable views skip the check.
                    if (currentTimeMillis - view.lastClickTime > 1000L || view is Checkable) {
                        view.lastClickTime = currentTimeMillis
                        StoreHelper.instance.showDialog(supportFragmentManager)
                    }
                }
            }

            tabLayout.observeIndexChange { _, selectIndex, _, _ ->
                imageViewTwo.setImageResource(
                    if (selectIndex == 0) R.mipmap.icon_category_sound
                    else R.mipmap.icon_category_video
                )
                viewPager.setCurrentItem(selectIndex, true)
            }

            imageView.let { view ->
                view.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - view.lastClickTime > 1000L || view is Checkable) {
                        view.lastClickTime = currentTimeMillis
                        finish()
                    }
                }
            }

            noAdTabBinding.root.let { view ->
                view.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - view.lastClickTime > 1000L || view is Checkable) {
                        view.lastClickTime = currentTimeMillis
                        val intent = Intent(this@FunctionalCategoryActivity, VipDetailActivity::class.java)
                        // NEW_TASK with CLEAR_TOP reuses an existing VipDetailActivity in the
                        // stack and finishes the activities above it.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /** Refreshes the displayed balance, "--" when it is negative. */
    private fun refreshBalance() {
        val balance = UserDataManager.userCouponNum
        // A balance of 0 shows "0", while -1 or any other negative value shows "--".
        binding.couponBinding.couponTv.text =
            if (balance >= 0) balance.toString() else "--"
    }

    private fun showBanner() {
        // Clearing first means repeated calls from closeEvent replace the banner rather than stack
        // a second one.
        binding.linearLayout.removeAllViews()
        BannerView(this, lifecycle, "functional", bannerSize = 1004).apply {
            binding.linearLayout.addView(this)
        }
    }

    private fun updateWebGameList(list: List<CarouselAd>) {
        binding.webGameTabBinding.root.visibility =
            if (list.isNotEmpty()) View.VISIBLE else View.GONE
        // The final visibility comes from this call, which reads SharedHelper's cached list
        // together with canShowAd.
        refreshWebGameVisibility()
    }

    private fun refreshNoAdVisibility() {
        binding.noAdTabBinding.root.visibility =
            if (UserDataManager.canShowAd) View.VISIBLE else View.GONE
    }

    private fun refreshWebGameVisibility() {
        // A null cached list counts as empty.
        val hasList = SharedHelper.instance.carouselAdList.value?.isNotEmpty() == true
        binding.webGameTabBinding.root.visibility =
            if (hasList && UserDataManager.canShowAd) View.VISIBLE else View.GONE
    }

    companion object {
        const val INDEX_PARAM = "INDEX_PARAM"

        /**
         * The default index 0 opens the first page.
         */
        fun start(context: Context, indexParam: Int = 0) {
            val intent = Intent(context, FunctionalCategoryActivity::class.java)
            intent.putExtra(INDEX_PARAM, indexParam)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }
    }

    private val indexParam: Int
        get() = intent.getIntExtra(INDEX_PARAM, 0)
}
