/*
 * Shows a centred dialog that offers to unlock one charging animation or one charging wallpaper,
 * using coupons, rewarded video ads, or a VIP upgrade. A factory stores the item and a type in the
 * arguments. refreshViews fills the preview, price and video progress from those arguments, and
 * the click handlers send unlock requests to the activity-scoped BottomSettingViewModel. The
 * LiveData observers then mark the item unlocked, post it and the new coupon count through
 * SharedHelper, run the dismiss callback and close the dialog. mViewModel is set in onAttached,
 * and initListener and requestUnlock need it to be set before they run.
 */
package com.calnotia.chargingshow.ui.animation.dialog

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.gl.baselibrary.base.dialog.BaseDialogFragment
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.DialogAnimationUnlockBinding
import com.calnotia.chargingshow.ui.animation.viewmodel.BottomSettingViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.ad.rewardAd.singletonHelper.SingletonGLRewardADHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.lastClickTime
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.ui.store.helper.StoreHelper
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.DeviceUtils
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.hi.dhl.binding.viewbind.FragmentViewBinding

/**
 * 动画/壁纸解锁弹窗
 */
class AnimationUnlockDialogFragment : BaseDialogFragment() {

    /**
     * Each factory writes the item under its own key, so a dialog carries either an animation or a
     * wallpaper, never both.
     */
    companion object Factory {
        /**
         * The default type 1 makes refreshViews, the click handlers and requestUnlock take the
         * animation branch.
         */
        fun createAnimationFragment(
            bean: AnimationInfoBean,
            type: Int = 1
        ): AnimationUnlockDialogFragment {
            val fragment = AnimationUnlockDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAM_INFO_ANIM", bean)
            bundle.putInt("PARAM_INFO_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The default type 2 selects the wallpaper branch. refreshViews sends any value other than
         * 1 to that branch, but the click handlers only act on 1 and 2.
         */
        fun createWallpaperFragment(
            bean: ChargingWallpaperInfoBean,
            type: Int = 2
        ): AnimationUnlockDialogFragment {
            val fragment = AnimationUnlockDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable("PARAM_INFO_WALL", bean)
            bundle.putInt("PARAM_INFO_TYPE", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by FragmentViewBinding(DialogAnimationUnlockBinding::class.java, this)

    /**
     * This is null when there are no arguments. Bundle.getInt returns 0 when the key is missing,
     * and 0 then matches no click branch.
     */
    private val infoType by lazy { arguments?.getInt("PARAM_INFO_TYPE") }
    private val animationInfo by lazy { arguments?.getParcelable<AnimationInfoBean>("PARAM_INFO_ANIM") }
    private val wallpaperInfo by lazy { arguments?.getParcelable<ChargingWallpaperInfoBean>("PARAM_INFO_WALL") }

    /**
     * This is lateinit, so reading it before onAttached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewModel: BottomSettingViewModel

    /**
     * The callback runs just before dismiss() and only after a successful unlock, not when the
     * close button is pressed.
     */
    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    override fun onBeforeCreateView() {
        requireDialog().window?.apply {
            decorView?.setPadding(0, 0, 0, 0)
            // The width is 90% of the screen, for example 1080 px gives (1080 * 0.9).toInt() =
            // 972. The height wraps the content.
            setLayout((DeviceUtils.getScreenWidth() * 0.9).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.BottomToTopAnimation)
        }
    }

    override fun createView(): View = binding.root

    override fun initView(savedInstanceState: Bundle?) {
        refreshViews()
        bindClickListeners()
    }

    override fun onAttached() {
        mViewModel = getActivityViewModel(BottomSettingViewModel::class.java)
    }

    override fun initListener() {
        // This handles animation unlock results. The emitted value is the new coupon count. The
        // same observer serves both the coupon (1) and the video (2) request types.
        mViewModel.unlockCountLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            // The event name is the animation id followed by "videoUnlock", and it is logged
            // whichever request type succeeded.
            logEvent("${animationInfo?.animationId}videoUnlock")
            animationInfo?.lock = false
            // The item is flipped to unlocked in place before it is posted, so listeners receive
            // the unlocked state.
            animationInfo?.let { SharedHelper.instance.selectAnimationEvent.postValue(it) }
            SpDataManager.couponNum = it
            SharedHelper.instance.updateCouponCount.postValue(Unit)
            dismissCallback?.invoke()
            dismiss()
        }

        // This handles wallpaper unlock results. Here the new coupon count is read from the
        // emitted object's couponNum.
        mViewModel.unlockLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            logEvent("${wallpaperInfo?.superWallId}videoUnlock")
            wallpaperInfo?.isUnlock = true
            wallpaperInfo?.let { SharedHelper.instance.chargingWallpaperEvent.postValue(it) }
            SpDataManager.couponNum = it.couponNum
            SharedHelper.instance.updateCouponCount.postValue(Unit)
            dismissCallback?.invoke()
            dismiss()
        }

        // The coupon badge plays a scale animation whenever resultLiveData emits, and nothing else
        // changes.
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.layout_scale)
            binding.couponLayout.root.startAnimation(animation)
        }

        // This hides the loading view whenever the view model's base LiveData emits.
        mViewModel.getLiveData().observe(viewLifecycleOwner) {
            hideLoading()
        }

        // Refreshes the badge from UserDataManager rather than SpDataManager. A negative count
        // shows "--".
        SharedHelper.instance.updateCouponCount.observe(viewLifecycleOwner) {
            val couponCount = UserDataManager.userCouponNum
            binding.couponLayout.couponTv.text =
                if (couponCount >= 0) couponCount.toString() else "--"
        }
    }

    private fun logEvent(name: String) {
        Firebase.analytics.logEvent(name, null)
    }

    /**
     * 加载进度框
     */
    fun showLoading() {
        binding.animationView.visible()
    }

    fun hideLoading() {
        binding.animationView.gone()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViews() {
        binding.apply {
            // Only the preview view for the current type is made visible.
            when (infoType) {
                1 -> {
                    shapeImage.isVisible = true
                    animationInfo?.let {
                        it.previewImg?.let { it1 ->
                            shapeImage.loadImage(it1, R.mipmap.bg_error)
                        }
                    }
                    textFirst.text = animationInfo?.price.toString()
                    // This shows stored video views over the price, for example "(1/3)". A missing
                    // id makes the first part "null".
                    textSecond.text =
                        "(" + animationInfo?.animationId?.let { SpDataManager.getVideoCount(it) } +
                            "/" + animationInfo?.price + ")"
                    // Hiding both the coupon and video options for VIP-exclusive items leaves only
                    // the VIP row. A null flag still counts as not exclusive.
                    linearFirst.isVisible = animationInfo?.vipExclusive != true
                    linearSecond.isVisible = animationInfo?.vipExclusive != true
                }
                else -> {
                    shapeImageSecond.isVisible = true
                    wallpaperInfo?.let {
                        it.previewImg?.let { it1 ->
                            shapeImageSecond.loadImage(it1, R.mipmap.bg_error)
                        }
                    }
                    textFirst.text = wallpaperInfo?.price.toString()
                    textSecond.text =
                        "(" + wallpaperInfo?.superWallId?.let { SpDataManager.getVideoCount(it) } +
                            "/" + wallpaperInfo?.price + ")"
                    linearFirst.isVisible = wallpaperInfo?.vipExclusive != true
                    linearSecond.isVisible = wallpaperInfo?.vipExclusive != true
                }
            }
        }
        val couponCount = UserDataManager.userCouponNum
        binding.couponLayout.couponTv.apply {
            text = if (couponCount >= 0) couponCount.toString() else "--"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindClickListeners() {
        binding.apply {
            image.setOnClickListener {
                dismiss()
            }

            // The tap is logged with action 1. Non-VIP users are sent to the VIP detail screen,
            // and for VIP users the tap does nothing further.
            linearFourth.setOnClickListener {
                when (infoType) {
                    1 -> {
                        FirebaseAnalyticsManager.analyticsAnimationUnlockAction(1)
                    }
                    2 -> {
                        FirebaseAnalyticsManager.analyticsChargingWallpaperUnlockAction(1)
                    }
                }

                if (!UserDataManager.userVip) {
                    requireContext().run {
                        startActivity(Intent(this, VipDetailActivity::class.java).apply {
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                }
            }

            // This is the coupon path. It logs action 2, shows the loader and requests unlock type
            // 1 straight away. The result arrives through the observers in initListener.
            linearFirst.setOnClickListener {
                when (infoType) {
                    1 -> {
                        FirebaseAnalyticsManager.analyticsAnimationUnlockAction(2)
                    }
                    2 -> {
                        FirebaseAnalyticsManager.analyticsChargingWallpaperUnlockAction(2)
                    }
                }

                showLoading()
                requestUnlock(1)
            }
            // This is the video path. Each finished rewarded ad adds one view to the count stored
            // for the item's id. The unlock request is sent once the count reaches the price.
            linearSecond.setOnClickListener {
                when (infoType) {
                    1 -> {
                        FirebaseAnalyticsManager.analyticsAnimationUnlockAction(3)
                    }
                    2 -> {
                        FirebaseAnalyticsManager.analyticsChargingWallpaperUnlockAction(3)
                    }
                }

                val wallId = when (infoType) {
                    1 -> animationInfo?.animationId
                    2 -> wallpaperInfo?.superWallId
                    else -> null
                }
                // A missing price counts as 0, so videoCount < count is false and unlock is
                // requested without an ad.
                val count: Int = when (infoType) {
                    1 -> animationInfo?.price ?: 0
                    2 -> wallpaperInfo?.price ?: 0
                    else -> -1
                }
                if (wallId == null) return@setOnClickListener
                var videoCount = SpDataManager.getVideoCount(wallId)
                // A stored count of -1 ends the click with no ad and no request.
                if (videoCount == -1) return@setOnClickListener
                if (videoCount < count) {
                    // The listener is set on a shared singleton and captures this dialog's views,
                    // wallId and count. For example, with price 3 and stored count 1, a finished
                    // ad gives 2 and shows "(2/3)". The next ad gives 3 and requests the unlock.
                    SingletonGLRewardADHelper.INSTANCE.setRewardAdFinishListener(object : SingletonGLRewardADHelper.RewardAdFinishListener {
                        override fun finish(adForm: String) {
                            videoCount += 1
                            textSecond.text = "($videoCount/$count)"
                            SpDataManager.setVideoCount(wallId, videoCount)
                            if (videoCount >= count) {
                                showLoading()
                                requestUnlock(2)
                            }
                        }
                    })
                    // If no ad could be shown, a toast appears and the listener stays registered.
                    if (!SingletonGLRewardADHelper.INSTANCE.showRewardAd(requireActivity())) toast(getString(R.string.common_no_ad))
                } else {
                    // The count already covers the price, so the unlock is requested without
                    // showing an ad.
                    textSecond.text = "($videoCount/$count)"
                    showLoading()
                    requestUnlock(2)
                }
            }

            val couponRoot = couponLayout.root
            couponRoot.setOnClickListener {
                // 1秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // Taps are throttled to one per second by the time kept on the view. A Checkable
                // root skips the throttle.
                if (currentTimeMillis - couponRoot.lastClickTime > 1000L || couponRoot is Checkable) {
                    couponRoot.lastClickTime = currentTimeMillis
                    // The store dialog is shown on the parent fragment manager, not as a child of
                    // this dialog.
                    StoreHelper.instance.showDialog(parentFragmentManager)
                }
            }
        }
    }

    /**
     * The request type is passed through unchanged: 1 is sent by the coupon option and 2 by the
     * video option. Animations use unlockWallpaper and wallpapers use unlockWallpaperWithType. Any
     * other infoType sends nothing, which leaves the loader visible.
     */
    fun requestUnlock(requestType: Int) {
        when (infoType) {
            1 -> mViewModel.unlockWallpaper(animationInfo?.animationId, requestType)
            2 -> mViewModel.unlockWallpaperWithType(wallpaperInfo?.superWallId, requestType)
        }
    }
}
