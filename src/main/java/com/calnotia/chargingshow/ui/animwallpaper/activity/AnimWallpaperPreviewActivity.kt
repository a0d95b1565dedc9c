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

import com.airbnb.lottie.LottieDrawable
import com.gl.baselibrary.base.activity.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewInfo
import com.calnotia.chargingshow.databinding.ActivityAnimWallpaperPreviewBinding
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup

import java.io.File
import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.bt
import unnamed.bx0
import unnamed.dl1
import unnamed.f
import unnamed.g
import unnamed.h11
import unnamed.h7
import unnamed.hd1
import unnamed.j31
import unnamed.j7
import unnamed.q91
import unnamed.qs
import unnamed.rk1
import unnamed.va1
import unnamed.x01
import unnamed.x21
import unnamed.y21

/**
 * 超级壁纸预览页面
 */
class AnimWallpaperPreviewActivity : BaseActivity() {

    companion object {
        private const val FLING_MIN_DISTANCE = 50
        private const val FLING_MIN_VELOCITY = 0

        private const val PARAM_INFO = "PARAM_INFO"

        /**
         * The info bean goes in as a Parcelable extra under PARAM_INFO. superWallpaperInfo reads
         * it back lazily and is null if the extra is absent.
         */
        fun start(context: Context, superWallpaperInfo: ChargingWallpaperInfoBean) {
            val intent = Intent(context, AnimWallpaperPreviewActivity::class.java).apply {
                putExtra(PARAM_INFO, superWallpaperInfo)
            }
            context.startActivity(intent)
        }
    }

    private val binding by bx0(ActivityAnimWallpaperPreviewBinding::class.java, this)
    private var mWallpaperValueAnim: ValueAnimator? = null
    private var isFirst = false

    private lateinit var myGestureListener: GestureDetector
    private var mJsonViewGroup: WeakReference<JsonAnimViewGroup>? = null
    private var timeTickReceiver: TimeTickReceiver? = null

    private val superWallpaperInfo by lazy { intent.getParcelableExtra<ChargingWallpaperInfoBean>(PARAM_INFO) }

    private fun initListener() {

        myGestureListener =
            GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onFling(
                    e1: MotionEvent?,
                    e2: MotionEvent?,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    if (e1 != null && e2 != null) {
                        val x1 = e1.x - e2.x
                        val x2 = e2.x - e1.x
                        qs.a("onTouch --> $velocityX")
                        // x1 is the leftward travel. A finger moving from x 300 to 200 gives x1 =
                        // 100, which passes the 50 px limit and advances to the next step. With
                        // FLING_MIN_VELOCITY at 0, any nonzero horizontal velocity qualifies.
                        if (x1 > FLING_MIN_DISTANCE && abs(velocityX) > FLING_MIN_VELOCITY) {
                            // 向左手势
                            binding.mProgressLayout.flingToRight(isFirst = false, isClickEvent = false)
                        } else if (x2 > FLING_MIN_DISTANCE && abs(velocityX) > FLING_MIN_VELOCITY
                        ) {
                            // 向右手势
                            binding.mProgressLayout.flingToLeft()
                        }
                    }
                    return false
                }

                override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                    // 快速点击会触发双击事件，过滤掉多余的双击事件
                    val nowTime = System.currentTimeMillis()
                    // Taps less than 1000 ms after the last accepted one are dropped.
                    // getLastClickTime returns 0 when no tag is set, so the first tap always
                    // passes.
                    if (nowTime - getLastClickTime() > 1000) {
                        setLastClickTime(nowTime)
                        // 点击：切换到下一个预览,不是第一次进入了
                        binding.mProgressLayout.flingToRight(isFirst = false, isClickEvent = true)
                    }
                    return false
                }
            })

        // When j31.m is false for the bottom bar, a touch only brings the bars back through
        // hideViewAni(false) and never reaches the gesture detector.
        binding.mTouchView.setOnTouchListener { _, event ->
            if (!j31.m(binding.mBottomBar.root)) {
                hideViewAni(false)
                false
            } else {
                binding.mTouchView.performClick()
                event?.let { myGestureListener.onTouchEvent(it) } ?: false
            }
        }

        binding.mBottomBar.mBackIv.setOnClickListener {
            finish()
        }

        binding.mBottomBar.mPreViewIv.setOnClickListener {
            hideViewAni(true)
        }

        binding.mBottomBar.mSetUpIv.setOnClickListener {
            q91(this)
                .show()
        }
    }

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

    private fun initProgressLayout(config: AnimationJsonConfig?) {
        binding.mProgressLayout.setChangePreviewListener {
            if (it == null) return@setChangePreviewListener
            qs.a("ProgressLayout --> $it")
            when (it) {
                1 -> {
                    binding.mLauncherIcon.progress = 0f
                    binding.mLauncherHand.progress = 0f
                    binding.mLauncherIcon.cancelAnimation()
                    binding.mLauncherHand.cancelAnimation()

                    // j31.m on mAnimGroup chooses the path. When it holds, the JSON group plays
                    // its end animation before the time shows; otherwise the lock intro segment
                    // plays straight away.
                    if (j31.m(binding.mAnimGroup)) {
                        isFirst = true
                        if (mWallpaperValueAnim?.isRunning == true) {
                            mWallpaperValueAnim?.pause()
                        }
                        binding.mChargingTipLv.isSelected = false
                        binding.mLauncherIcon.isSelected = false
                        binding.mLauncherHand.isSelected = false
                        // 锁屏循环动画
                        cycleLockScreenAnim(config)

                        // cycleLockScreenAnim has just started the lock loop. Pausing here holds
                        // the wallpaper on that segment until the end animation finishes, and it
                        // resumes 500 ms after that.
                        binding.mWallpaperLottieView.pauseAnimation()
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        mJsonViewGroup?.get()?.startEndAnimation(true) {
                            // 结束事件，播放时间
                            j31.i(binding.mAnimGroup)

                            // Because this is tied to lifecycleScope, the delayed resume is
                            // dropped if the activity is destroyed first.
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
                        startLockScreenAnim(config)
                    }
                }

                2 -> {
                    binding.mLauncherIcon.progress = 0f
                    binding.mLauncherHand.progress = 0f
                    binding.mLauncherIcon.cancelAnimation()
                    binding.mLauncherHand.cancelAnimation()
                    // startUnLockAnim only sets the deskStart segment and its end listener;
                    // nothing plays until playAnimation below. It returns false when either frame
                    // is missing.
                    if (startUnLockAnim(config)) {
                        mJsonViewGroup?.get()?.cancelEndAnimation()
                        mJsonViewGroup?.get()?.pauseBgm()
                        j31.i(binding.mAnimGroup)
                        binding.mLauncherIcon.isSelected = true
                        binding.mLauncherHand.isSelected = true
                        binding.mChargingTipLv.isSelected = false
                        binding.mTimeFl.isSelected = false
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        binding.mWallpaperLottieView.playAnimation()
                    } else {
                        // Pausing stops a step-3 progress animation that is still running from
                        // moving the wallpaper during this step.
                        if (mWallpaperValueAnim?.isRunning == true) {
                            mWallpaperValueAnim?.pause()
                        }
                        binding.mTimeFl.isSelected = false
                        binding.mChargingTipLv.isSelected = false
                        binding.mChargingTipLv.removeAllAnimatorListeners()
                        if (j31.m(binding.mAnimGroup)) {
                            // 播放结束动画
                            mJsonViewGroup?.get()?.startEndAnimation(true) {
                                // 结束动画完成后恢复壁纸动画
                                j31.i(binding.mAnimGroup)
                                binding.mLauncherIcon.isSelected = true
                                binding.mLauncherHand.isSelected = true
                                lifecycleScope.launch {
                                    delay(500)
                                    binding.mWallpaperLottieView.resumeAnimation()
                                }
                            }
                        } else {
                            binding.mLauncherIcon.isSelected = true
                            binding.mLauncherHand.isSelected = true
                            mJsonViewGroup?.get()?.pauseBgm()
                        }
                    }
                }

                3 -> {
                    isFirst = false
                    mJsonViewGroup?.get()?.cancelEndAnimation()
                    binding.mChargingTipLv.pauseAnimation()
                    binding.mChargingTipLv.progress = 0f
                    binding.mChargingTipLv.removeAllAnimatorListeners()
                    // Step 3 is a chain. The charging tip plays first. When it ends,
                    // mWallpaperValueAnim carries the wallpaper from its current progress to the
                    // end. Only when that finishes is mAnimGroup passed to j31.L and the JSON
                    // animation started.
                    binding.mChargingTipLv.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            mWallpaperValueAnim?.cancel()
                            binding.mWallpaperLottieView.pauseAnimation()
                            binding.mChargingTipLv.isSelected = false
                            binding.mChargingTipLv.removeAllAnimatorListeners()
                            // Starting from the current progress avoids a jump. At progress 0.4,
                            // for example, the wallpaper runs from 0.4 to 1 over the 450 ms set in
                            // initValueAnim.
                            mWallpaperValueAnim?.setFloatValues(
                                binding.mWallpaperLottieView.progress,
                                1f
                            )
                            // Step 3 can run again on every loop, so the old listeners are dropped
                            // before two new ones are added. This removes only Animator listeners;
                            // the update listener from initValueAnim that writes progress stays in
                            // place.
                            mWallpaperValueAnim?.removeAllListeners()

                            mWallpaperValueAnim?.addListener(object :
                                Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                    binding.mLauncherIcon.isSelected = false
                                    binding.mLauncherHand.isSelected = false
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }
                            })

                            mWallpaperValueAnim?.addListener(object : Animator.AnimatorListener {
                                override fun onAnimationStart(p0: Animator) {
                                }

                                override fun onAnimationEnd(p0: Animator) {
                                    j31.L(binding.mAnimGroup)
                                    binding.mLauncherIcon.progress = 0f
                                    binding.mLauncherHand.progress = 0f
                                    binding.mLauncherIcon.cancelAnimation()
                                    binding.mLauncherHand.cancelAnimation()
                                    mJsonViewGroup?.get()?.startAnimation()
                                }

                                override fun onAnimationCancel(p0: Animator) {
                                }

                                override fun onAnimationRepeat(p0: Animator) {
                                }

                            })

                            mWallpaperValueAnim?.start()
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            binding.mChargingTipLv.isSelected = true
                            // 音乐播放
                            mJsonViewGroup?.get()?.resumeBgm()
                        }
                    })

                    binding.mChargingTipLv.playAnimation()
                }

                4 -> {
                    mJsonViewGroup?.get()?.cancelEndAnimation()
                    mJsonViewGroup?.get()?.pauseBgm()
                    j31.i(binding.mAnimGroup)
                    binding.mChargingTipLv.isSelected = false
                    binding.mTimeFl.isSelected = false
                    binding.mChargingTipLv.removeAllAnimatorListeners()
                    binding.mLauncherIcon.isSelected = true
                    binding.mLauncherHand.isSelected = true
                    // Step 4 repeats on each loop. Clearing the old listeners first keeps frame
                    // listeners from piling up and triggering the slide more than once.
                    binding.mLauncherHand.removeAllUpdateListeners()
                    binding.mLauncherHand.addAnimatorUpdateListener {
                        // 根据手势动画的帧触发壁纸左右滑动
                        when (binding.mLauncherHand.frame) {
                            4, 53 -> {
                                when (config?.wallpaperConfig?.interactiveType) {
                                    2 -> {
                                        binding.mBackgroundOffsetIv.e(false)
                                    }

                                    1 -> {
                                        startOffsetAnim(true, config)
                                    }
                                }
                            }

                            102 -> {
                                when (config?.wallpaperConfig?.interactiveType) {
                                    2 -> {
                                        binding.mBackgroundOffsetIv.e(true)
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


        // The preview runs these steps in the order added, each with its length in milliseconds:
        // step 1 (3000) only when lockCycleSegments exists, then step 2 (3000), then step 4 (8000)
        // only for interactiveType 1 or 2, and step 3 (10000) last. With neither optional step,
        // the sequence is just 2 then 3.
        val wallpaperProgressInfoBean = ChargingWallpaperPreviewBean()
        if (config?.wallpaperConfig?.lockCycleSegments != null) {
            initReceiver()
            changeTimeView()
            wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(1, 3000))
        }
        wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(2, 3000))
        val interactiveType = config?.wallpaperConfig?.interactiveType
        if (interactiveType == 2 || interactiveType == 1) {
            wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(4, 8000))
        }
        wallpaperProgressInfoBean.add(ChargingWallpaperPreviewInfo(3, 10000))
        binding.mProgressLayout.setProgressNum(wallpaperProgressInfoBean)


    }

    /**
     * ACTION_TIME_TICK is delivered only to receivers registered at runtime. It arrives once a
     * minute and keeps the clock views current.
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
     * The animator is built once and reused by every step-3 run. Its value maps directly onto the
     * wallpaper's progress.
     */
    private fun initValueAnim() {
        if (mWallpaperValueAnim == null) {
            mWallpaperValueAnim = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 450
                hd1.P(this, contentResolver)
                interpolator = va1.EASE_OUT_QUAD.a()
                addUpdateListener {
                    binding.mWallpaperLottieView.progress = it.animatedValue as Float
                }
            }
        }
    }

    private fun initView() {
        val superWallId = superWallpaperInfo?.superWallId ?: ""
        val wallpaperPath = x21.a.u(superWallId)

        j31.L(binding.mLottieLoadingView)
        initWallpaper(wallpaperPath)

        val localFrameLayout =
            JsonAnimViewGroup(this).apply {
                initAnimation(
                    wallpaperPath,
                    isFirst = false,
                    rk1.a.a(this@AnimWallpaperPreviewActivity),
                    fromPreview = true,
                    showPlayTime = false,
                    isAsyn = true
                )
            }
        // The weak reference alone does not keep the view alive; mAnimGroup holds it once the view
        // is added. get() is non-null below because localFrameLayout is still in scope.
        mJsonViewGroup = WeakReference(localFrameLayout)
        mJsonViewGroup?.get()?.let {
            lifecycle.addObserver(it)
        }
        binding.mAnimGroup.addView(mJsonViewGroup?.get())
        binding.mWallpaperLottieView.setCacheComposition(false)
        // 添加生命周期
        lifecycle.addObserver(binding.mProgressLayout)
    }

    /**
     * When isShow is true, the bottom bar, progress layout and launcher icons fade to alpha 0 over
     * 500 ms and are then passed to j31.h or j31.i. When it is false, each is passed to j31.L and
     * faded back to alpha 1.
     */
    private fun hideViewAni(isShow: Boolean) {
        if (isShow) {
            binding.mBottomBar.root.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        j31.h(binding.mBottomBar.root)
                    }
                })
            binding.mProgressLayout.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        j31.i(binding.mProgressLayout)
                    }
                })

            binding.mLauncherIconFl.animate().setDuration(500).alpha(0f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        j31.h(binding.mLauncherIconFl)
                    }
                })
        } else {
            // Clearing the listener keeps an earlier fade-out that is still running from hiding
            // the view again when it ends.
            binding.mBottomBar.root.animate().setDuration(500).alpha(1f).setListener(null)
            j31.L(binding.mBottomBar.root)
            binding.mProgressLayout.animate().setDuration(500).alpha(1f).setListener(null)
            j31.L(binding.mProgressLayout)
            binding.mLauncherIconFl.animate().setDuration(500).alpha(1f).setListener(null)
            j31.L(binding.mLauncherIconFl)
        }
    }

    private fun initData() {
        // 是否显示banner
        if (!y21.a.h() && !x21.a.t()) {
            x01.a.a().g(this, binding.mBottomBar.mBannerView, 0) { showBanner ->
                lifecycleScope.launchWhenResumed {
                    if (!showBanner) {
                        if (h11.a.a(binding.mBottomBar.mSmallBannerContainer.root, true)) {
                            binding.mBottomBar.mBannerView.removeAllViews()
                            j31.h(binding.mBottomBar.mBannerView)
                        }
                    } else {
                        j31.h(binding.mBottomBar.mSmallBannerContainer.root)
                        j31.L(binding.mBottomBar.mBannerView)
                    }
                }

            }
        }
    }

    private fun changeTimeView() {
        binding.mTimeTv.text = dl1.a.c()
        binding.mDateTv.text = dl1.a.a()
        binding.mWeekTv.text = dl1.a.d()
    }


    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
        initValueAnim()
        initListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        mJsonViewGroup?.clear()
        mJsonViewGroup = null
        x01.a.a().f()

        // This is null when initReceiver never ran, which happens when the config has no
        // lockCycleSegments. Unregistering only a receiver that was registered avoids
        // IllegalArgumentException.
        timeTickReceiver?.let { unregisterReceiver(it) }
        System.gc()
        System.runFinalization()
    }

    override fun onPause() {
        super.onPause()
        // This is skipped while finishing because finish() already tears the view group down.
        if (mJsonViewGroup != null && !isFinishing && binding.mAnimGroup.isVisible) {
            mJsonViewGroup?.get()?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding.mAnimGroup.isVisible) {
            mJsonViewGroup?.get()?.resume()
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
        ImmersionBar.with(this)
            .fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentBar()
            .init()
    }


    private fun initWallpaper(wallpaperPath: String) {
        val configFile = File("${wallpaperPath}/config.json")
        var config: AnimationJsonConfig? = null
        // A missing file or any parse failure leaves config null. That falls through to the plain
        // background branch and drops both optional preview steps and the time receiver.
        if (configFile.exists()) {
            try {
                val configStr = g.a.h(f.a.b(configFile)) ?: ""
                config = bt.a.c(configStr, AnimationJsonConfig::class.java)
            } catch (_: Exception) {
            }
        }

        // interactiveType 2 takes precedence over backgroundImg. The two background image views
        // are never passed to j31.L together.
        if (config?.wallpaperConfig?.interactiveType == 2) {
            // 推拉图
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            j31.h(binding.mBackgroundIv)
            binding.mBackgroundOffsetIv.setBackgroundColor(Color.TRANSPARENT)
            hd1.S(binding.mBackgroundOffsetIv, wallpaperPath)
            j31.L(binding.mBackgroundOffsetIv)
        } else if (config?.backgroundImg == true) {
            j31.h(binding.mBackgroundOffsetIv)
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            binding.mBackgroundIv.setBackgroundColor(Color.TRANSPARENT)
            hd1.R(binding.mBackgroundIv, wallpaperPath)
            j31.L(binding.mBackgroundIv)
        } else {
            j31.h(binding.mBackgroundOffsetIv)
            j31.h(binding.mBackgroundIv)
            hd1.T(binding.root, config)
        }
        // Everything that depends on the loaded composition waits for this callback, including the
        // preview steps and the end of the loading view.
        hd1.L0(binding.mWallpaperLottieView, wallpaperPath, isPrivacy = false) {
            j31.h(binding.mLottieLoadingView)
            initProgressLayout(config)
            // Once the touch view is clickable, its own onTouchEvent consumes ACTION_DOWN even
            // though the listener returns false, so the rest of the gesture still reaches the
            // detector.
            binding.mTouchView.isLongClickable = true
            binding.mTouchView.isClickable = true
            binding.mWallpaperLottieView.repeatCount = LottieDrawable.INFINITE
            binding.mWallpaperLottieView.playAnimation()
        }
    }

    /**
     * Cleanup runs as soon as finishing starts. The isDestroyed check skips it for an activity
     * that is already destroyed.
     */
    override fun finish() {
        super.finish()
        if (!isDestroyed) {
            mJsonViewGroup?.get()?.destroy(800)
            removeLottieImages(binding.mWallpaperLottieView.composition?.j())
            binding.mWallpaperLottieView.cancelAnimation()
            hd1.a(binding.mWallpaperLottieView)
            h7.c(this)
        }
    }

    /**
     * Recycles the bitmap of every image asset in the composition. A null or empty map does
     * nothing.
     */
    private fun removeLottieImages(images: Map<String, j7>?) {
        if (!images.isNullOrEmpty()) {
            val iterIcon = images.values.iterator()
            var localLottieImageAsset: j7?
            var bitmapIcon: Bitmap?
            while (iterIcon.hasNext()) {
                localLottieImageAsset = iterIcon.next()
                bitmapIcon = localLottieImageAsset.a()
                bitmapIcon?.recycle()
            }
        }
    }

    private fun startOffsetAnim(isLeft: Boolean, config: AnimationJsonConfig?) {
        val offsetSegments =
            if (isLeft) config?.wallpaperConfig?.leftSlideSegments else config?.wallpaperConfig?.rightSlideSegments
        val startFrame = offsetSegments?.start
        val endFrame = offsetSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            // The slide plays once, and the end listener then returns to the looping desktop
            // segment.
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
            // Without lockCycleSegments, the lock screen reuses the desktop loop.
            cycleDeskAnim(config)
        }
    }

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
            // Without deskCycleSegments, the loop runs between composition p() and f(). Both fall
            // back to 0 when no composition is loaded.
            binding.mWallpaperLottieView.setMinAndMaxFrame(
                binding.mWallpaperLottieView.composition?.p()?.toInt() ?: 0,
                binding.mWallpaperLottieView.composition?.f()?.toInt() ?: 0
            )
            binding.mWallpaperLottieView.removeAllAnimatorListeners()
            binding.mWallpaperLottieView.playAnimation()
        }
    }

    private fun startLockScreenAnim(config: AnimationJsonConfig?) {
        val startFrame = config?.wallpaperConfig?.lockStartSegments?.start
        val endFrame = config?.wallpaperConfig?.lockStartSegments?.end
        if (startFrame != null && endFrame != null) {
            binding.mWallpaperLottieView.pauseAnimation()
            // The lock intro plays once, and then the end listener switches to the looping lock
            // segment. The listener removes itself first so it cannot fire again.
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
     * The class is inner so it can refresh this activity's clock views. Any other action is
     * ignored.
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
