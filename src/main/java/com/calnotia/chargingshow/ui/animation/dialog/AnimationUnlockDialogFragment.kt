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
import coupon.CouponDialogFragment
import delegate.ViewBindingDelegate
import extensions.gone
import extensions.lastClickTime
import extensions.loadImage
import extensions.showRewardVideo
import extensions.visible
import manager.AdManager
import settings.AppSettings
import statistics.UnlockStatistics
import tracker.EventTracker
import user.UserManager
import util.DensityHelper

/**
 * 动画/壁纸解锁弹窗
 */
class AnimationUnlockDialogFragment : BaseDialogFragment() {

    companion object Factory {
        /**
         * The argument keys must match the lazy reads below. The type defaults are 1 for
         * animations and 2 for wallpapers.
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

    private val binding by ViewBindingDelegate(DialogAnimationUnlockBinding::class.java, this)

    /**
     * This is null only when there are no arguments. A missing key reads as 0, which refreshViews
     * treats as a wallpaper.
     */
    private val infoType by lazy { arguments?.getInt("PARAM_INFO_TYPE") }
    private val animationInfo by lazy { arguments?.getParcelable<AnimationInfoBean>("PARAM_INFO_ANIM") }
    private val wallpaperInfo by lazy { arguments?.getParcelable<ChargingWallpaperInfoBean>("PARAM_INFO_WALL") }

    private lateinit var mViewModel: BottomSettingViewModel

    private var dismissCallback: (() -> Unit)? = null

    fun setDismissCallback(callback: () -> Unit) {
        this.dismissCallback = callback
    }

    override fun onBeforeCreateView() {
        requireDialog().window?.apply {
            decorView?.setPadding(0, 0, 0, 0)
            // The window takes 90% of the screen width, for example 972 px on a 1080 px screen.
            setLayout((DensityHelper.getScreenWidth() * 0.9).toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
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

    /**
     * Uses mViewModel, so onAttached must have run first. Otherwise reading the lateinit property
     * throws.
     */
    override fun initListener() {
        // The order matters: the unlocked bean and gold count are saved and posted first, then the
        // coupon refresh, then the caller's callback, and the dialog is dismissed last.
        mViewModel.unlockCountLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            EventTracker.onEvent("${animationInfo?.animationId}videoUnlock")
            animationInfo?.lock = false
            AdManager.getInstance().wallUnlockLiveData.postValue(animationInfo)
            AppSettings.setGoldNum(it)
            AdManager.getInstance().unlockCouponLiveData.postValue(Unit)
            dismissCallback?.invoke()
            dismiss()
        }

        mViewModel.unlockLiveData.observe(viewLifecycleOwner) {
            hideLoading()
            EventTracker.onEvent("${wallpaperInfo?.superWallId}videoUnlock")
            wallpaperInfo?.unlock = true
            AdManager.getInstance().avatarUnlockLiveData.postValue(wallpaperInfo)
            AppSettings.setGoldNum(it.goldNum)
            AdManager.getInstance().unlockCouponLiveData.postValue(Unit)
            dismissCallback?.invoke()
            dismiss()
        }

        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            val animation = AnimationUtils.loadAnimation(context, R.anim.layout_scale)
            binding.couponLayout.root.startAnimation(animation)
        }

        mViewModel.liveData.observe(viewLifecycleOwner) {
            hideLoading()
        }

        // This is the same LiveData the unlock observers post to, so a successful unlock also
        // refreshes this label. A negative count shows "--".
        AdManager.getInstance().unlockCouponLiveData.observe(viewLifecycleOwner) {
            val couponCount = UserManager.getCouponCount()
            binding.couponLayout.tvCoupon.text =
                if (couponCount >= 0) couponCount.toString() else "--"
        }
    }

    /**
     * 加载进度框
     */
    fun showLoading() {
        binding.mLoadingView.visible()
    }

    fun hideLoading() {
        binding.mLoadingView.gone()
    }

    @SuppressLint("SetTextI18n")
    private fun refreshViews() {
        binding.apply {
            // Any type other than 1, including null, shows the wallpaper layout.
            when (infoType) {
                1 -> {
                    mAnimaPreViewIv.isVisible = true
                    animationInfo?.let {
                        it.previewImg?.let { it1 ->
                            mAnimaPreViewIv.loadImage(it1, R.mipmap.bg_error)
                        }
                    }
                    textFirst.text = animationInfo?.price.toString()
                    textSecond.text =
                        "(" + animationInfo?.animationId?.let { AppSettings.getVideoCount(it) } +
                            "/" + animationInfo?.price + ")"
                    // Only vipExclusive == true hides the paid unlock options. Null or false
                    // leaves them visible.
                    mSingleUnlockLl.isVisible = animationInfo?.vipExclusive != true
                    mVideoUnlockLl.isVisible = animationInfo?.vipExclusive != true
                }
                else -> {
                    mWallpaperPreViewIv.isVisible = true
                    wallpaperInfo?.let {
                        it.previewImg?.let { it1 ->
                            mWallpaperPreViewIv.loadImage(it1, R.mipmap.bg_error)
                        }
                    }
                    textFirst.text = wallpaperInfo?.price.toString()
                    textSecond.text =
                        "(" + wallpaperInfo?.superWallId?.let { AppSettings.getVideoCount(it) } +
                            "/" + wallpaperInfo?.price + ")"
                    mSingleUnlockLl.isVisible = wallpaperInfo?.vipExclusive != true
                    mVideoUnlockLl.isVisible = wallpaperInfo?.vipExclusive != true
                }
            }
        }
        val couponCount = UserManager.getCouponCount()
        binding.couponLayout.tvCoupon.apply {
            text = if (couponCount >= 0) couponCount.toString() else "--"
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindClickListeners() {
        binding.apply {
            image.setOnClickListener {
                dismiss()
            }

            linearFourth.setOnClickListener {
                when (infoType) {
                    1 -> {
                        UnlockStatistics.animationUnlockClick(1)
                    }
                    2 -> {
                        UnlockStatistics.wallpaperUnlockClick(1)
                    }
                }

                // VIP users get only the statistics event. The dialog stays open and no screen is
                // started.
                if (!UserManager.isVip()) {
                    requireContext().run {
                        startActivity(Intent(this, VipDetailActivity::class.java).apply {
                            // NEW_TASK lets the activity start from a plain Context. CLEAR_TOP
                            // reuses an existing instance in the task.
                            this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        })
                    }
                }
            }

            mSingleUnlockLl.setOnClickListener {
                when (infoType) {
                    1 -> {
                        UnlockStatistics.animationUnlockClick(2)
                    }
                    2 -> {
                        UnlockStatistics.wallpaperUnlockClick(2)
                    }
                }

                // The loading view stays visible until one of the observers in initListener hides
                // it.
                showLoading()
                requestUnlock(1)
            }
            mVideoUnlockLl.setOnClickListener {
                when (infoType) {
                    1 -> {
                        UnlockStatistics.animationUnlockClick(3)
                    }
                    2 -> {
                        UnlockStatistics.wallpaperUnlockClick(3)
                    }
                }

                // A missing id stops the video flow before any ad is shown. An infoType other than
                // 1 or 2 also stops here, because it leaves wallId null.
                val wallId = when (infoType) {
                    1 -> animationInfo?.animationId
                    2 -> wallpaperInfo?.superWallId
                    else -> null
                }
                val count: Int = when (infoType) {
                    1 -> animationInfo?.price ?: 0
                    2 -> wallpaperInfo?.price ?: 0
                    else -> -1
                }
                if (wallId == null) return@setOnClickListener
                var videoCount = AppSettings.getVideoCount(wallId)
                // A stored count of -1 stops the flow with no ad and no unlock request.
                if (videoCount == -1) return@setOnClickListener
                // Each finished reward video adds one, saves the count and updates the label.
                // Unlock is requested only when the count reaches the price. For example, with
                // price 3 and a saved count of 1, the label shows "(2/3)" after one video and
                // "(3/3)" after the next, which then requests unlock.
                if (videoCount < count) {
                    requireActivity().showRewardVideo {
                        videoCount += 1
                        textSecond.text = "($videoCount/$count)"
                        AppSettings.setVideoCount(wallId, videoCount)
                        if (videoCount >= count) {
                            showLoading()
                            requestUnlock(2)
                        }
                    }
                } else {
                    textSecond.text = "($videoCount/$count)"
                    showLoading()
                    requestUnlock(2)
                }
            }

            val couponRoot = couponLayout.root
            couponRoot.setOnClickListener {
                // 1秒内的重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // Repeat clicks within one second are ignored. A Checkable root always passes this
                // check.
                if (currentTimeMillis - couponRoot.lastClickTime > 1000L || couponRoot is Checkable) {
                    couponRoot.lastClickTime = currentTimeMillis
                    CouponDialogFragment.newInstance()
                        .showDialog(parentFragmentManager)
                }
            }
        }
    }

    /**
     * The callers pass 1 for the single-unlock button and 2 after enough videos. Animations go
     * through unlockWallpaper with their animationId. Any infoType other than 1 or 2 sends no
     * request.
     */
    fun requestUnlock(requestType: Int) {
        when (infoType) {
            1 -> mViewModel.unlockWallpaper(animationInfo?.animationId, requestType)
            2 -> mViewModel.unlockWallpaperWithType(wallpaperInfo?.superWallId, requestType)
        }
    }
}
