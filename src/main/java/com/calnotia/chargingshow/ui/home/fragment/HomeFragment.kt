/*
 * Drives the home screen: it sets the header padding, builds a tutorial carousel and routes taps,
 * then keeps a battery percentage label, a permission hint and an ad slot current while the screen
 * is visible. The init steps build the views once. onResume re-checks the permission state,
 * registers a battery broadcast receiver and tries to fill the ad slot. onPause unregisters that
 * receiver, so the two calls must stay paired. Taps either start helper activities or post values
 * to observables on the shared SharedHelper instance, and observe() listens on that same holder to
 * toggle a dot and hide ads.
 */
package com.calnotia.chargingshow.ui.home.fragment

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.calnotia.chargingshow.base.fragment.BaseFragment
import com.gl.baselibrary.utils.DeviceUtils
import com.hi.dhl.binding.viewbind.FragmentViewBinding
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.FragmentHomeBinding
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.setDragOverScroll
import com.calnotia.chargingshow.ext.setSingleClick
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.help.activity.AppWidgetHelperActivity
import com.calnotia.chargingshow.ui.help.activity.LockScreenHelperActivity
import com.calnotia.chargingshow.ui.help.activity.PermissionHelperActivity
import com.calnotia.chargingshow.ui.home.adapter.HomeBannerViewAdapter
import com.calnotia.chargingshow.ui.invite.activity.InviteValidationActivity
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.zhpan.bannerview.BannerViewPager

/**
 * 主页
 */
class HomeFragment : BaseFragment(), View.OnClickListener {

    /**
     * Plain factory; the fragment takes no arguments, so there is nothing to put in a Bundle.
     */
    companion object {
        fun newInstance() = HomeFragment()
    }

    /**
     * Set only between onResume and onPause; unregisterBatteryReceiver depends on the matching
     * register call having stored it here.
     */
    private var batteryReceiver: BatteryReceiver? = null
    private val binding by FragmentViewBinding(FragmentHomeBinding::class.java, this)

    override fun getBindingRoot(): View = binding.root

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initBannerPager()
        initListener()
    }

    private fun initBannerPager() {
        // The pager is found by id on the root rather than through the binding. Its pages are the
        // strings of the HomeTutorials array, and each page position maps to one helper screen
        // below.
        binding.root.findViewById<BannerViewPager<String>>(R.id.mBannerViewPager).run {
            val urls =
                this@HomeFragment.resources.getStringArray(R.array.HomeTutorials).toList()
            setAdapter(HomeBannerViewAdapter())
            setLifecycleRegistry(lifecycle)
            setPageMargin(40)
            setIndicatorView(binding.indicatorView)
            setIndicatorSliderWidth(DeviceUtils.dp2px(12f))
            // The first colour is the unselected slider and the second is the selected one,
            // matching the resource names.
            setIndicatorSliderColor(
                ContextCompat.getColor(requireContext(), R.color.color_home_indicator_uncheck),
                ContextCompat.getColor(requireContext(), R.color.color_animation_set_btn_bg)
            )
            // Only positions 0 to 2 do anything; any later position falls through the when, so a
            // new tutorial string needs its own branch here.
            setOnPageClickListener { _, position ->
                when (position) {
                    0 -> {
                        val context: Context = requireActivity()
                        val intent = Intent(context, PermissionHelperActivity::class.java)
                        // CLEAR_TOP brings an existing instance of the target activity forward
                        // instead of stacking a duplicate; the same flag pair is used for every
                        // screen this fragment opens.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    }
                    1 -> {
                        val context: Context = requireActivity()
                        val intent = Intent(context, LockScreenHelperActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    }
                    //小部件使用教程
                    2 -> {
                        val context: Context = requireActivity()
                        val intent = Intent(context, AppWidgetHelperActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                        context.startActivity(intent)
                    }
                }
            }
            // create is called last, after the adapter, lifecycle, indicator and click listener
            // are configured.
            create(urls)
        }
    }

    private fun initView() {
        binding.refreshLayout.setDragOverScroll()
        // A height of 0 means the status bar could not be measured, so the dp_38 dimension is used
        // instead to keep the header and sign group clear of the status bar.
        var statusBarHeight = DeviceUtils.getStatusBarHeight(requireContext())
        if (statusBarHeight == 0) {
            statusBarHeight = UnitConvertUtils.getDpValue(R.dimen.dp_38)
        }
        binding.mHeaderLl.setPadding(
            0,
            statusBarHeight,
            0,
            DeviceUtils.dp2px(30f)
        )
        binding.mSignGroup.setPadding(0, statusBarHeight, 0, 0)
        // This is only the first value; later changes reach the label through BatteryLevelListener
        // while the fragment is resumed.
        binding.mBatteryLevelTv.text =
            "${BatteryInfoUtils.getBatteryLevel(requireContext())}%"
    }

    private fun initPermission() {
        val context = requireContext()
        // This runs on every resume, so returning from a settings screen updates the hint icon
        // without rebuilding the view.
        if (PermissionUtils.isAnimWithWallpaperAllCheck(context)) {
            binding.mPermissionIv.gone()
        } else {
            binding.mPermissionIv.visible()
        }
    }

    private fun initListener() {
        binding.mSignFl.setSingleClick(this@HomeFragment)
        binding.mTutorialTv.setSingleClick(this@HomeFragment)
        binding.mAnimationTv.setSingleClick(this@HomeFragment)
        binding.mTutorialFl.setSingleClick(this@HomeFragment)
        binding.mAnimationFl.setSingleClick(this@HomeFragment)
        binding.mWallpaperTv.setSingleClick(this@HomeFragment)
        binding.mWallpaperFl.setSingleClick(this@HomeFragment)
        binding.mAppwidgetTv.setSingleClick(this@HomeFragment)
        binding.mInvitationTv.setSingleClick(this@HomeFragment)
        binding.mStoreTv.setSingleClick(this@HomeFragment)
    }

    override fun observe() {
        SharedHelper.instance.run {
            // The dot shows while the two counters differ, e.g. count 2 and num 3 shows it, and
            // count 3 and num 3 hides it.
            updateLuckyDrawDot.observe(viewLifecycleOwner) {
                if (it.count != it.num) {
                    binding.bannerTip.visible()
                } else {
                    binding.bannerTip.gone()
                }
            }
            // Ad removal only hides the banner group; its containers keep their children.
            removeAllAd.observe(viewLifecycleOwner) {
                this@HomeFragment.removeAllAd()
            }
            reloadAllAd.observe(viewLifecycleOwner) { }
        }
    }

    /**
     * v is matched by identity against the bound views; a null or unlisted view hits no branch and
     * nothing happens.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.mSignFl -> {
                SharedHelper.instance.showLuckyDraw.postValue(Unit)
            }
            binding.mTutorialTv, binding.mTutorialFl -> {
                val context: Context = requireActivity()
                val intent = Intent(context, PermissionHelperActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
            binding.mAnimationTv, binding.mAnimationFl -> {
                // Posts page index 1 to the shared switchPageEvent, and the wallpaper branch posts
                // 2; this fragment does no page switching itself.
                SharedHelper.instance.switchPageEvent.postValue(1)
            }
            binding.mWallpaperTv, binding.mWallpaperFl -> {
                SharedHelper.instance.switchPageEvent.postValue(2)
            }
            binding.mAppwidgetTv -> {
                val context: Context = requireActivity()
                val intent = Intent(context, AppWidgetActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
            binding.mInvitationTv -> {
                val context: Context = requireActivity()
                val intent = Intent(context, InviteValidationActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                context.startActivity(intent)
            }
            binding.mStoreTv -> {
                // The store dialog is hosted by the activity's fragment manager, not this
                // fragment's child manager.
                StoreHelper.instance.showDialog(requireActivity().supportFragmentManager)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //region 广告
    private fun initAd() {
        // Called on every resume.
        if (!UserDataManager.canShowAd) return
        // The fill runs only when both containers are empty, so an ad already placed is kept
        // across resumes instead of being reloaded.
        if (binding.mBigNativeContainer.childCount == 0 && binding.mBigBannerContainer.childCount == 0) {
            //尝试填充Native
            if (AdSdkHelper.fillOneNative(binding.mBigNativeContainer, false)) {
                binding.mBigBannerContainer.gone()
                binding.mBigBannerContainer.removeAllViews()
            } else {
                val activity = requireActivity()
                binding.mBigBannerContainer.removeAllViews()
                binding.mBigBannerContainer.visible()
                binding.mBigBannerContainer.addView(
                    BannerView(
                        activity,
                        lifecycle,
                        "homeBig",
                        bannerSize = 1002
                    )
                )
                binding.mBigNativeContainer.gone()
            }
        }
    }

    private fun removeAllAd() {
        binding.mBannerGroup.gone()
    }

    //endregion

    //region 电池
    private inner class BatteryLevelListener : Function1<Int, Unit> {
        /**
         * Passed to BatteryReceiver as its (Int) -> Unit callback; it writes the already computed
         * percentage into the label.
         */
        @SuppressLint("SetTextI18n")
        override fun invoke(p1: Int) {
            binding.mBatteryLevelTv.text = "$p1%"
        }
    }

    /**
     * A fresh receiver is created on each resume, replacing the reference that the previous pause
     * set to null.
     */
    @SuppressLint("SetTextI18n")
    private fun registerBatteryReceiver() {
        batteryReceiver = BatteryReceiver(BatteryLevelListener())
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_BATTERY_CHANGED)
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // battery state at once and refreshes the label immediately.
        ContextCompat.registerReceiver(
            requireContext(),
            batteryReceiver,
            filter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    private fun unregisterBatteryReceiver() {
        // This must follow a registerBatteryReceiver call; clearing the field afterwards drops the
        // reference until the next resume.
        requireContext().unregisterReceiver(batteryReceiver)
        batteryReceiver = null
    }

    /**
     * Static nested class, so it holds no fragment reference of its own; it reaches the UI only
     * through the optional listener.
     */
    class BatteryReceiver(private val mListener: ((Int) -> Unit)? = null) :
        BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    // Missing extras default to 0.
                    val level = intent.getIntExtra("level", 0)
                    val scale = intent.getIntExtra("scale", 0)
                    // The percentage uses integer division, e.g. level 87 with scale 100 gives 87,
                    // and level 150 with scale 200 gives 75.
                    mListener?.invoke(level * 100 / scale)
                }
            }
        }
    }
    //endregion

    override fun onResume() {
        super.onResume()
        // The permission hint is refreshed before the receiver is registered and the ad slot is
        // filled, and all three run on each return to the screen.
        initPermission()
        registerBatteryReceiver()
        initAd()
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the registration in onResume, so no battery updates are delivered while
        // the fragment is paused.
        unregisterBatteryReceiver()
    }
}
