/*
 * Previews a stored animated charging wallpaper full screen by cycling through lock-screen,
 * unlock, interactive-slide and charging steps. init builds a JsonAnimViewGroup and the wallpaper
 * Lottie from the folder saved for the wallpaper id, and reads config.json there. The step list
 * for mProgressLayout is built only inside the callback passed to setupLottieViewWallpaper.
 * mProgressLayout then reports a step number, and each step retargets the single
 * mWallpaperLottieView to frame segments from the config, toggles the selected state of overlay
 * views and shows or hides mAnimGroup. Swipes and taps move between steps, and finish and
 * onDestroy release animations, bitmaps and the time receiver.
 */
package com.calnotia.chargingshow.ui.animwallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieImageAsset
import com.calnotia.chargingshow.base.activity.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewInfo
import com.calnotia.chargingshow.databinding.ActivityAnimWallpaperPreviewBinding
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.helper.AdSdkHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.charge.json.BgMusicManager
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.charge.json.clear
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.calnotia.chargingshow.ui.charge.json.setBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setOffsetBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setUpBackgroundColor
import com.calnotia.chargingshow.ui.charge.json.setupLottieViewWallpaper
import com.calnotia.chargingshow.ui.chargingwallpaper.dialog.ChargingWallpaperDialog
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.TimeUtils
import com.gl.baselibrary.ext.logger
import com.gl.baselibrary.utils.GsonUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import easing.Easing

import java.io.File
import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


/**
 * 超级壁纸预览页面
 */
class AnimWallpaperPreviewActivity : BaseActivity() {

    companion object {
        private const val FLING_MIN_DISTANCE = 50
        private const val FLING_MIN_VELOCITY = 0

        /**
         * Extra key written by start and read back by the superWallpaperInfo lazy property.
         */
        private const val PARAM_INFO = "PARAM_INFO"

        /**
         * Puts the bean into the intent as a Parcelable extra, so the bean type must be Parcelable
         * for getParcelableExtra to read it back.
         */
        fun start(context: Context, superWallpaperInfo: ChargingWallpaperInfoBean) {
            val intent = Intent(context, AnimWallpaperPreviewActivity::class.java).apply {
                putExtra(PARAM_INFO, superWallpaperInfo)
            }
            context.startActivity(intent)
        }
    }

    private val binding by ActivityViewBinding(ActivityAnimWallpaperPreviewBinding::class.java, this)
    /**
     * Created once in initValueAnim and shared by the steps. Its update listener writes the
     * animated value into mWallpaperLottieView.progress. Step 3 retargets it to run from the
     * current progress to 1, and steps 1 and 2 pause it if it is still running.
     */
    private var mWallpaperValueAnim: ValueAnimator? = null
    /**
     * Set to true in step 1 when mAnimGroup is visible, and back to false at the start of step 3.
     */
    private var isFirst = false

    private lateinit var gestureDetector: GestureDetector
    /**
     * Every use goes through get() with safe calls, so once the view is collected or the reference
     * is nulled in onDestroy, calls on it do nothing.
     */
    private var mJsonViewGroup: WeakReference<JsonAnimViewGroup>? = null
    /**
     * Stays null unless the config has lockCycleSegments, and onDestroy unregisters it only when
     * it is non-null.
     */
    private var timeTickReceiver: TimeTickReceiver? = null

    /**
     * Null when the activity is started without the extra. initView then looks up the wallpaper
     * path with an empty id.
     */
    private val superWallpaperInfo by lazy { intent.getParcelableExtra<ChargingWallpaperInfoBean>(PARAM_INFO) }

    private fun initListener() {

        // The detector only sees events that the touch listener on mTouchView forwards while the
        // bottom bar is visible.
        gestureDetector =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    // Either event may be null, and then the fling is ignored.
                    if (e1 != null && e2 != null) {
                        val swipeLeftDistance = e1.x - e2.x
                        val swipeRightDistance = e2.x - e1.x
                        logger("onTouch --> $velocityX")
                        // swipeLeftDistance is the leftward travel. A finger moving from x 300 to
                        // 200 gives swipeLeftDistance = 100, which passes the 50 px limit and
                        // advances to the next step. With FLING_MIN_VELOCITY at 0, any nonzero
                        // horizontal velocity qualifies.
                        if (swipeLeftDistance > FLING_MIN_DISTANCE && abs(velocityX) > FLING_MIN_VELOCITY) {
                            // 向左手势
                            binding.mProgressLayout.scheduleTick(false, false)
                        } else if (swipeRightDistance > FLING_MIN_DISTANCE && abs(velocityX) > FLING_MIN_VELOCITY
                        ) {
                            // 向右手势
                            binding.mProgressLayout.scheduleRewind()
                        }
                    }
                    // Returns false in every case, so the detector never reports the fling as
                    // consumed.
                    return false
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    // 快速点击会触发双击事件，过滤掉多余的双击事件
                    val nowTime = System.currentTimeMillis()
                    // The time of the last accepted tap is kept as a tag on mTouchView. Taps at t
                    // = 0, 600 and 1200 ms: the first passes because no tag reads as 0; 600 is
                    // dropped because 600 - 0 is not over 1000; 1200 passes and becomes the new
                    // reference.
                    if (nowTime - getLastClickTime() > 1000) {
                        setLastClickTime(nowTime)
                        // 点击：切换到下一个预览,不是第一次进入了
                        binding.mProgressLayout.scheduleTick(false, true)
                    }
                    return false
                }
            })

        // When the bottom bar is not visible, a touch only brings the bars back through
        // hideViewAni(false) and never reaches the gesture detector.
        binding.mTouchView.setOnTouchListener { _, event ->
            if (!binding.mBottomBar.root.isVisible()) {
                hideViewAni(false)
                false
            } else {
                // While the bar is visible, performClick is called for every touch event that
                // reaches the listener, and the detector's result is then returned as the
                // listener's result.
                binding.mTouchView.performClick()
                event?.let { gestureDetector.onTouchEvent(it) } ?: false
            }
        }

        binding.mBottomBar.iconImage.setOnClickListener {
            // Goes through the overridden finish below, so the wallpaper and JSON group resources
            // are released.
            finish()
        }

        binding.mBottomBar.firstIcon.setOnClickListener {
            // The bar only becomes gone when its 500 ms fade ends. Until then, touches still go to
            // the gesture detector.
            hideViewAni(true)
        }

        binding.mBottomBar.secondIcon.setOnClickListener {
            // Opens the wallpaper dialog over the preview without changing the current step.
            ChargingWallpaperDialog(this)
                .show()
        }
    }

    /**
     * Any tag value that is not a Long, including no tag at all, reads as 0.
     */
    private fun getLastClickTime(): Long {
        val lastClickTime: Any? = binding.mTouchView.getTag(1766613352)
        return if (lastClickTime is Long) {
            lastClickTime
        } else {
            0L
        }
    }

    private fun setLastClickTime(lastClickTime: Long) {
        binding.mTouchView.setTag(1766613352, lastClickTime)
    }

    /**
     * Registers the step callback first and then gives the step list to mProgressLayout. The list
     * order is 1 (only with lockCycleSegments), 2, 4 (only with interactiveType 1 or 2), then 3,
     * lasting 3000, 3000, 8000 and 10000 ms. For example, a config with lock segments and
     * interactiveType 1 gives 1, 2, 4, 3, and a missing config gives only 2, 3.
     */
    private fun initProgressLayout(config: AnimationJsonConfig?) {
        binding.mProgressLayout.setChangePreviewListener {
            // A null step number is ignored.
            if (it == null) return@setChangePreviewListener
            logger("ProgressLayout --> $it")
            when (it) {
                1 -> {
                    // Each step first rewinds and stops the two launcher Lotties, so animation
                    // left over from step 4 does not carry into the new step.
                    binding.mLauncherIcon.progress = 0f
                    binding.mLauncherHand.progress = 0f
                    binding.mLauncherIcon.cancelAnimation()
                    binding.mLauncherHand.cancelAnimation()

                    // The visibility of mAnimGroup chooses the path. When it is visible, the JSON group plays
                    // its end animation before the time shows; otherwise the lock intro segment
                    // plays straight away.
                    if (binding.mAnimGroup.isVisible()) {
                        isFirst = true
                        if (mWallpaperValueAnim?.isRunning == true) {
                            mWallpaperValueAnim?.pause()
                        }
                        binding.mChargingTipLv.isSelected = false
                        binding.mLauncherIcon.isSelected = false
                        binding.mLauncherHand.isSelected = false
                        // 锁屏循环动画
                        cycleLockScreenAnim(config)

                        // The wallpaper is paused while the JSON end animation runs and resumes
                        // only in its completion callback.
                        binding.mWallpaperLottieView.pauseAnimation()
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        mJsonViewGroup?.get()?.startEndAnimation(true) {
                            // 结束事件，播放时间
                            binding.mAnimGroup.inVisible()

                            // The 500 ms wait runs in lifecycleScope, so it is cancelled if the
                            // activity is destroyed before it fires.
                            lifecycleScope.launch {
                                delay(500)
                                binding.mTimeFl.isSelected = true
                                binding.mWallpaperLottieView.resumeAnimation()
                            }
                        }
                    } else {
                        binding.mChargingTipLv.isSelected = false
                        binding.mLauncherIcon.isSelected = false
                        binding.mLauncherHand.isSelected = false
                        binding.mTimeFl.isSelected = true
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        // Without a visible JSON group, the lock intro segment plays once and then
                        // the lock cycle loops.
                        startLockScreenAnim(config)
                    }
                }

                2 -> {
                    binding.mLauncherIcon.progress = 0f
                    binding.mLauncherHand.progress = 0f
                    binding.mLauncherIcon.cancelAnimation()
                    binding.mLauncherHand.cancelAnimation()
                    // startUnLockAnim returns true only when both deskStartSegments frames exist.
                    // It sets the segment and end listener without playing, so the playAnimation
                    // call below starts it.
                    if (startUnLockAnim(config)) {
                        mJsonViewGroup?.get()?.stopMainAnimation()
                        BgMusicManager.pauseBgm()
                        binding.mAnimGroup.inVisible()
                        binding.mLauncherIcon.isSelected = true
                        binding.mLauncherHand.isSelected = true
                        binding.mChargingTipLv.isSelected = false
                        binding.mTimeFl.isSelected = false
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        binding.mWallpaperLottieView.playAnimation()
                    } else {
                        // When there is no desk intro segment, the wallpaper keeps its current
                        // animation. Only the value animator sweep is paused.
                        if (mWallpaperValueAnim?.isRunning == true) {
                            mWallpaperValueAnim?.pause()
                        }
                        binding.mTimeFl.isSelected = false
                        binding.mChargingTipLv.isSelected = false
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        if (binding.mAnimGroup.isVisible()) {
                            // 播放结束动画
                            mJsonViewGroup?.get()?.startEndAnimation(true) {
                                // 结束动画完成后恢复壁纸动画
                                binding.mAnimGroup.inVisible()
                                binding.mLauncherIcon.isSelected = true
                                binding.mLauncherHand.isSelected = true
                                lifecycleScope.launch {
                                    delay(500)
                                    binding.mWallpaperLottieView.resumeAnimation()
                                }
                            }
                        } else {
                            // The JSON group is already hidden, so only the launcher state and the
                            // music change.
                            binding.mLauncherIcon.isSelected = true
                            binding.mLauncherHand.isSelected = true
                            BgMusicManager.pauseBgm()
                        }
                    }
                }

                3 -> {
                    isFirst = false
                    mJsonViewGroup?.get()?.stopMainAnimation()
                    // Rewinds the tip and drops listeners from an earlier visit, so entering step
                    // 3 again does not stack a second end listener.
                    binding.mChargingTipLv.pauseAnimation()
                    binding.mChargingTipLv.progress = 0f
                    binding.mChargingTipLv.removeAllAnimatorListeners()
                    // Step 3 is a chain. The charging tip plays first. When it ends,
                    // mWallpaperValueAnim carries the wallpaper from its current progress to the
                    // end. Only when that finishes is mAnimGroup shown and the JSON
                    // animation started.
                    binding.mChargingTipLv.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // Cancels any sweep that is still running before its range is changed.
                            mWallpaperValueAnim?.cancel()
                            binding.mWallpaperLottieView.pauseAnimation()
                            binding.mChargingTipLv.isSelected = false
                            binding.mChargingTipLv.removeAllAnimatorListeners()
                            // If the wallpaper sits at progress 0.4, the sweep runs from 0.4 to 1
                            // over the 450 ms set in initValueAnim, so the wallpaper finishes from
                            // where it stopped instead of jumping.
                            mWallpaperValueAnim?.setFloatValues(
                                binding.mWallpaperLottieView.progress,
                                1f
                            )
                            // removeAllListeners drops the start and end listeners added on
                            // earlier runs but keeps the update listener from initValueAnim, which
                            // is registered separately and drives the progress.
                            mWallpaperValueAnim?.removeAllListeners()

                            mWallpaperValueAnim?.addListener(object :
                                Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                    binding.mLauncherIcon.isSelected = false
                                    binding.mLauncherHand.isSelected = false
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }
                            })

                            mWallpaperValueAnim?.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(animation: Animator) {
                                }

                                override fun onAnimationEnd(animation: Animator) {
                                    binding.mAnimGroup.visible()
                                    binding.mLauncherIcon.progress = 0f
                                    binding.mLauncherHand.progress = 0f
                                    binding.mLauncherIcon.cancelAnimation()
                                    binding.mLauncherHand.cancelAnimation()
                                    // The JSON group's main animation starts only after the
                                    // wallpaper has reached its last frame.
                                    mJsonViewGroup?.get()?.scheduleMain(false)
                                }

                                override fun onAnimationCancel(animation: Animator) {
                                }

                                override fun onAnimationRepeat(animation: Animator) {
                                }

                            })

                            mWallpaperValueAnim?.start()
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            // Selection of the tip and resuming the music happen when the tip
                            // actually starts, not when the step is entered.
                            binding.mChargingTipLv.isSelected = true
                            // 音乐播放
                            BgMusicManager.resumeBgm()
                        }
                    })

                    binding.mChargingTipLv.playAnimation()
                }

                // Step 4 plays the launcher hand demo and links the wallpaper's slide to chosen
                // frames of the hand animation.
                4 -> {
                    mJsonViewGroup?.get()?.stopMainAnimation()
                    BgMusicManager.pauseBgm()
                    binding.mAnimGroup.inVisible()
                    binding.mChargingTipLv.isSelected = false
                    binding.mTimeFl.isSelected = false
                    binding.mChargingTipLv.removeAllAnimatorListeners()
                    binding.mLauncherIcon.isSelected = true
                    binding.mLauncherHand.isSelected = true
                    // Clears earlier frame listeners, so entering step 4 again does not fire each
                    // slide twice.
                    binding.mLauncherHand.removeAllUpdateListeners()
                    binding.mLauncherHand.addAnimatorUpdateListener {
                        // 根据手势动画的帧触发壁纸左右滑动
                        when (binding.mLauncherHand.frame) {
                            // Frames 4 and 53 slide one way and frame 102 slides back. With
                            // interactiveType 2, the offset background image slides. With type 1,
                            // the wallpaper plays its left or right slide segment. Any other type
                            // does nothing.
                            4, 53 -> {
                                when (config?.wallpaperConfig?.interactiveType) {
                                    2 -> {
                                        binding.mBackgroundOffsetIv.animateSlide(false)
                                    }

                                    1 -> {
                                        startOffsetAnim(true, config)
                                    }
                                }
                            }

                            102 -> {
                                when (config?.wallpaperConfig?.interactiveType) {
                                    2 -> {
                                        binding.mBackgroundOffsetIv.animateSlide(true)
                                    }

                                    1 -> {
                                        startOffsetAnim(false, config)
                                    }
                                }
                            }
                        }
                    }
                    binding.mLauncherIcon.playAnimation()
                    binding.mLauncherHand.playAnimation()
                }
            }
        }


        val wallpaperProgressInfoBean = ChargingWallpaperPreviewBean()
        if (config?.wallpaperConfig?.lockCycleSegments != null) {
            // The clock receiver and the first clock text are set up only when the lock step is
            // part of the list.
            initReceiver()
            changeTimeView()
            wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(1, 3000L))
        }
        wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(2, 3000L))
        val interactiveType = config?.wallpaperConfig?.interactiveType
        if (interactiveType == 2 || interactiveType == 1) {
            wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(4, 8000L))
        }
        wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(3, 10000L))
        // mProgressLayout takes the steps in the order they were added.
        binding.mProgressLayout.setProgressNum(wallpaperProgressInfoBean)


    }

    /**
     * The receiver refreshes the clock on each minute tick and when the time or time zone changes.
     */
    private fun initReceiver() {
        timeTickReceiver = TimeTickReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_TIME_TICK)
        intentFilter.addAction(Intent.ACTION_TIME_CHANGED)
        intentFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        registerReceiver(timeTickReceiver, intentFilter)
    }

    /**
     * The null check keeps a single animator, which the step-3 listeners rely on being the same
     * object each time. It runs from 0 to 1 with an ease-out-quad curve.
     */
    private fun initValueAnim() {
        if (mWallpaperValueAnim == null) {
            mWallpaperValueAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 450
                resetDurationScale(contentResolver)
                interpolator = Easing.EASE_OUT_QUAD.interpolator()
                addUpdateListener {
                    binding.mWallpaperLottieView.progress = it.animatedValue as Float
                }
            }
        }
    }

    /**
     * Resolves the wallpaper folder from the id, shows the loading view until the wallpaper Lottie
     * is set up, and builds the JSON group for the current battery level.
     */
    private fun initView() {
        val superWallId = superWallpaperInfo?.superWallId ?: ""
        val wallpaperPath = SpDataManager.getChargingWallpaperPath(superWallId)

        binding.mLottieLoadingView.visible()
        initWallpaper(wallpaperPath)

        val jsonViewGroup =
            JsonAnimViewGroup(this).apply {
                initAnimation(
                    wallpaperPath,
                    onlyOne = false,
                    BatteryInfoUtils.getBatteryLevel(this@AnimWallpaperPreviewActivity),
                    cacheDisabled = true,
                    showOnLock = false,
                    isAnimWallpaper = true
                )
            }
        // The weak reference alone does not keep the view alive; mAnimGroup holds it once the view
        // is added. get() is non-null below because jsonViewGroup is still in scope.
        mJsonViewGroup = WeakReference(jsonViewGroup)
        mJsonViewGroup?.get()?.let {
            // Registered as a lifecycle observer, so the group receives the activity's lifecycle
            // events.
            lifecycle.addObserver(it)
        }
        // Adding the group to mAnimGroup is what keeps it alive, since mJsonViewGroup only holds a
        // weak reference.
        binding.mAnimGroup.addView(mJsonViewGroup?.get())
        // Turns off composition caching on the wallpaper view.
        binding.mWallpaperLottieView.setCacheComposition(false)
        // 添加生命周期
        lifecycle.addObserver(binding.mProgressLayout)
    }

    /**
     * When hide is true, the bottom bar, progress layout and launcher icons fade to alpha 0 over
     * 500 ms and are then made gone or invisible. When it is false, each is made visible and
     * faded back to alpha 1.
     */
    private fun hideViewAni(hide: Boolean) {
        if (hide) {
            binding.mBottomBar.root.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mBottomBar.root.gone()
                    }
                })
            binding.mProgressLayout.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mProgressLayout.inVisible()
                    }
                })

            binding.mLauncherIconFl.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        binding.mLauncherIconFl.gone()
                    }
                })
        } else {
            // setListener(null) replaces the hide listener that persists on each view's animator.
            // Without it, the end of the fade-in would run the old listener and hide the view
            // again.
            binding.mBottomBar.root.animate().setDuration(500).alpha(1f).setListener(null)
            binding.mBottomBar.root.visible()
            binding.mProgressLayout.animate().setDuration(500).alpha(1f).setListener(null)
            binding.mProgressLayout.visible()
            binding.mLauncherIconFl.animate().setDuration(500).alpha(1f).setListener(null)
            binding.mLauncherIconFl.visible()
        }
    }

    /**
     * The banner is added only when ads may be shown. Banner success shows its container and hides
     * lastLayout. When every banner source fails, a native ad is tried in lastLayout, and only if
     * that fill returns true is the banner container emptied and hidden.
     */
    private fun initData() {
        // 是否显示banner
        if (UserDataManager.canShowAd) {
            val onBanner = { showBanner: Boolean ->
                lifecycleScope.launchWhenResumed {
                    if (!showBanner) {
                        if (AdSdkHelper.fillOneNative(binding.mBottomBar.lastLayout, true)) {
                            binding.mBottomBar.frameContainer.removeAllViews()
                            binding.mBottomBar.frameContainer.gone()
                        }
                    } else {
                        binding.mBottomBar.lastLayout.gone()
                        binding.mBottomBar.frameContainer.visible()
                    }
                }
            }
            val bannerView = BannerView(this, lifecycle, "AnimWallpaperPreview", bannerSize = 1001)
            bannerView.setSuccessCallback { onBanner(true) }
            bannerView.setAllFailCallback { onBanner(false) }
            binding.mBottomBar.frameContainer.addView(bannerView)
        }
    }

    /**
     * Fills the time, date and weekday texts from TimeUtils, both at setup and on each broadcast.
     */
    private fun changeTimeView() {
        binding.mTimeTv.text = TimeUtils.getTimeChar()
        binding.mDateTv.text = TimeUtils.getDateChar()
        binding.mWeekTv.text = TimeUtils.getWeekChar()
    }


    /**
     * Order of setup: views and wallpaper loading, ads, the shared value animator, then the touch
     * and click listeners.
     */
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
        initValueAnim()
        initListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulling the reference afterwards makes the later safe calls on it do nothing.
        mJsonViewGroup?.clear()
        mJsonViewGroup = null

        // The receiver exists only when the lock step was set up, so unregistering happens only in
        // that case.
        timeTickReceiver?.let { unregisterReceiver(it) }
        System.gc()
        System.runFinalization()
    }

    override fun onPause() {
        super.onPause()
        // Pausing is skipped while finishing, because finish has already released the group, and
        // it is skipped when mAnimGroup is hidden because nothing of it is playing.
        if (mJsonViewGroup != null && !isFinishing && binding.mAnimGroup.isVisible) {
            mJsonViewGroup?.get()?.pauseAnimations()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the JSON animations only if the group is on screen, which matches the pause
        // condition above.
        if (binding.mAnimGroup.isVisible) {
            mJsonViewGroup?.get()?.resumeAnimations()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // 获得焦点时隐藏虚拟按键
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        }
    }

    override fun initStatusBar() {
        // Full-screen, transparent bars with status and navigation bars hidden, set when the
        // status bar is initialised.
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentBar()
            .init()
    }


    /**
     * A missing file and a parse failure both leave config null, and every later use reads it
     * through safe calls. The chosen background depends on the config: an offset image for
     * interactiveType 2, a plain image when backgroundImg is true, or a colour otherwise.
     */
    private fun initWallpaper(wallpaperPath: String) {
        val configFile = File("${wallpaperPath}/config.json")
        var config: AnimationJsonConfig? = null
        if (configFile.exists()) {
            try {
                config = GsonUtils.fromJson(configFile.readText(), AnimationJsonConfig::class.java)
            } catch (_: Exception) {
            }
        }

        // interactiveType 2 takes precedence over backgroundImg. The two background image views
        // are never made visible together.
        if (config?.wallpaperConfig?.interactiveType == 2) {
            // 推拉图
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.mBackgroundIv.gone()
            binding.mBackgroundOffsetIv.setBackgroundColor(Color.TRANSPARENT)
            binding.mBackgroundOffsetIv.setOffsetBackgroundImg(wallpaperPath)
            binding.mBackgroundOffsetIv.visible()
        } else if (config?.backgroundImg == true) {
            binding.mBackgroundOffsetIv.gone()
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.mBackgroundIv.setBackgroundColor(Color.TRANSPARENT)
            binding.mBackgroundIv.setBackgroundImg(wallpaperPath)
            binding.mBackgroundIv.visible()
        } else {
            binding.mBackgroundOffsetIv.gone()
            binding.mBackgroundIv.gone()
            // setUpBackgroundColor is given the config even when it is null.
            binding.root.setUpBackgroundColor(config)
        }
        // Everything that depends on the wallpaper being ready runs in this callback: the step
        // list, touch handling and the infinite base loop.
        binding.mWallpaperLottieView.setupLottieViewWallpaper(wallpaperPath, false) {
            binding.mLottieLoadingView.gone()
            initProgressLayout(config)
            // mTouchView becomes clickable only here, once the wallpaper callback has run.
            binding.mTouchView.isLongClickable = true
            binding.mTouchView.isClickable = true
            binding.mWallpaperLottieView.repeatCount = LottieDrawable.INFINITE
            binding.mWallpaperLottieView.playAnimation()
        }
    }

    override fun finish() {
        super.finish()
        // Cleanup runs only while the activity is not yet destroyed. Bitmaps are recycled before
        // the view is cleared and the global Lottie composition cache is emptied.
        if (!isDestroyed) {
            mJsonViewGroup?.get()?.release(800)
            removeLottieImages(binding.mWallpaperLottieView.composition?.images)
            binding.mWallpaperLottieView.cancelAnimation()
            binding.mWallpaperLottieView.clear()
            LottieCompositionFactory.clearCache(this)
        }
    }

    /**
     * Recycles the bitmap of each image asset in the composition. A null or empty map does
     * nothing, and assets without a bitmap are skipped.
     */
    private fun removeLottieImages(images: Map<String, LottieImageAsset>?) {
        if (!images.isNullOrEmpty()) {
            val assetIterator = images.values.iterator()
            var asset: LottieImageAsset?
            var bitmap: Bitmap?
            while (assetIterator.hasNext()) {
                asset = assetIterator.next()
                bitmap = asset.bitmap
                bitmap?.recycle()
            }
        }
    }

    /**
     * isLeft selects leftSlideSegments, otherwise rightSlideSegments. The segment plays once, and
     * its end listener hands over to the desk loop. If either frame is missing, the wallpaper
     * keeps playing as it is.
     */
    private fun startOffsetAnim(isLeft: Boolean, config: AnimationJsonConfig?) {
        val offsetSegments =
            if (isLeft) config?.wallpaperConfig?.leftSlideSegments else config?.wallpaperConfig?.rightSlideSegments
        val startFrame = offsetSegments?.start
        val endFrame = offsetSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = 0
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                startFrame,
                endFrame
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    cycleDeskAnim(config)
                }
            })
            binding.mWallpaperLottieView.playAnimation()
        }
    }

    /**
     * Loops the lockCycleSegments range indefinitely. Without both frames it falls back to the
     * desk loop.
     */
    private fun cycleLockScreenAnim(config: AnimationJsonConfig?) {
        val startFrame = config?.wallpaperConfig?.lockCycleSegments?.start
        val endFrame = config?.wallpaperConfig?.lockCycleSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = LottieDrawable.INFINITE
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                startFrame,
                endFrame
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.playAnimation()
        } else {
            cycleDeskAnim(config)
        }
    }

    /**
     * Loops deskCycleSegments indefinitely, or the whole composition range when those frames are
     * missing. It removes all listeners, so any chained end action stops here.
     */
    private fun cycleDeskAnim(config: AnimationJsonConfig?) {
        val startFrame = config?.wallpaperConfig?.deskCycleSegments?.start
        val endFrame = config?.wallpaperConfig?.deskCycleSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = LottieDrawable.INFINITE
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                startFrame,
                endFrame
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.playAnimation()
        } else {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = LottieDrawable.INFINITE
            // Without deskCycleSegments, the loop runs between the composition's start and end
            // frames. Both fall back to 0 when no composition is loaded.
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                binding.mWallpaperLottieView.composition?.startFrame?.toInt() ?: 0,
                binding.mWallpaperLottieView.composition?.endFrame?.toInt() ?: 0
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.playAnimation()
        }
    }

    /**
     * Plays lockStartSegments once and then loops the lock cycle. Without both frames it goes
     * straight to the lock cycle.
     */
    private fun startLockScreenAnim(config: AnimationJsonConfig?) {
        val startFrame = config?.wallpaperConfig?.lockStartSegments?.start
        val endFrame = config?.wallpaperConfig?.lockStartSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = 0
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                startFrame,
                endFrame
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.mWallpaperLottieView.removeAllAnimatorListeners()
                    cycleLockScreenAnim(config)
                }
            })
            binding.mWallpaperLottieView.playAnimation()
        } else {
            cycleLockScreenAnim(config)
        }
    }

    /**
     * Only prepares the one-shot desk intro and its hand-over to the desk loop. The caller decides
     * when to play it, and false means nothing was changed.
     */
    private fun startUnLockAnim(config: AnimationJsonConfig?): Boolean {
        val startFrame = config?.wallpaperConfig?.deskStartSegments?.start
        val endFrame = config?.wallpaperConfig?.deskStartSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            binding.mWallpaperLottieView.repeatCount = 0
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                startFrame,
                endFrame
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.mWallpaperLottieView.removeAllAnimatorListeners()
                    cycleDeskAnim(config)
                }
            })
            return true
        } else {
            return false
        }
    }

    /**
     * Declared inner so it can call changeTimeView on this activity. Actions outside the three
     * registered ones are ignored.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_TIME_TICK,
                Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED -> {
                    changeTimeView()
                }
            }
        }
    }
}
