/*
 * Shows a full-screen preview of one charging wallpaper, downloading it first when its files are
 * not on the device, and lets the user apply it as the live wallpaper. The wallpaper's folder
 * holds a Lottie animation and an optional config.json whose frame segments decide what plays in
 * each preview step. A progress strip cycles through lock, desk, interactive and final steps, and
 * each step switches the Lottie frame range through the play* helpers. The shared view model
 * drives the download progress, the retry dialog, the reload on success and the VIP and carousel
 * visibility. Applying goes through the overlay-permission check, the settings dialog, then either
 * a confirm dialog or the system wallpaper setup.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieImageAsset
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.base.activity.BaseWallpaperPreviewActivity
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewInfo
import com.calnotia.chargingshow.ad.interAd.singletonHelper.SingletonGLInterADHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.WallpaperServiceHelper
import com.calnotia.chargingshow.base.viewmodel.SharedViewModel
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import com.calnotia.chargingshow.service.WallpaperAnimService
import com.calnotia.chargingshow.ui.animation.dialog.AnimationSettingDialog
import com.calnotia.chargingshow.ui.animation.dialog.FloatWindowPermissionDialog
import com.calnotia.chargingshow.ui.animation.dialog.PermissionNewDialog
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.charge.json.clear
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.calnotia.chargingshow.ui.charge.json.setBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setOffsetBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setUpBackgroundColor
import com.calnotia.chargingshow.ui.charge.json.setupLottieViewWallpaper
import com.calnotia.chargingshow.ui.chargingwallpaper.dialog.ChargingWallpaperSetupTipDialog
import com.calnotia.chargingshow.ui.chargingwallpaper.dialog.UpdateChargingWallpaperDialog
import com.calnotia.chargingshow.ui.chargingwallpaper.viewmodel.ChargingWallpaperPreviewViewModel
import com.calnotia.chargingshow.ui.vip.activity.VipDetailActivity
import com.calnotia.chargingshow.ext.checkWallpaperExists
import com.calnotia.chargingshow.ext.download
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.inVisible
import com.calnotia.chargingshow.ext.showSingle
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.manager.FirebaseAnalyticsManager
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.PermissionUtils
import com.calnotia.chargingshow.utils.TimeUtils
import com.calnotia.chargingshow.utils.WallpaperUtils
import com.calnotia.chargingshow.utils.WallpaperUtils.launcherWallpaper
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.GsonUtils
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import easing.Easing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Preview screen for a single charging wallpaper passed in through the start intent. The Lottie
 * view badgeAnimation is reused for every preview step, and a step is chosen by changing its frame
 * range and repeat count.
 */
class ChargingWallpaperPreviewActivity : BaseWallpaperPreviewActivity() {

    private val binding by ActivityViewBinding(ActivityChargingWallpaperPreviewBinding::class.java, this)
    /**
     * Parcelable read once from the start intent; it is null when the extra is missing, so every
     * use goes through a safe call or falls back to an empty id.
     */
    private val wallpaperInfo by lazy { intent.getParcelableExtra<ChargingWallpaperInfoBean>("PARAM_INFO") }
    /**
     * One settings object shared with the settings dialog; the sound callback writes into it.
     */
    private val animationConfig by lazy { DefaultAnimationConfig() }
    private val needShowAd by lazy { intent.getBooleanExtra("PARAM_NEED_SHOW_AD", false) }

    /**
     * Stays null until setupPreviewProgress finds lock-cycle segments, and onDestroy unregisters
     * it only when it was set.
     */
    private var timeTickReceiver: TimeTickReceiver? = null
    /**
     * lateinit, so it must be assigned in preInit before the unlock and setup paths call it.
     */
    private lateinit var mViewModel: ChargingWallpaperPreviewViewModel
    /**
     * Kept as a field so the permission grant and deny callbacks can dismiss the same dialog they
     * came from.
     */
    private var permissionDialog: FloatWindowPermissionDialog? = null
    private lateinit var myGestureListener: GestureDetector
    private var animator: ValueAnimator? = null
    private var animating = false
    /**
     * Weak so this screen does not keep the animation group alive; every use re-reads get() and
     * does nothing once it is cleared.
     */
    private var jsonAnimViewGroupRef: WeakReference<JsonAnimViewGroup>? = null

    /**
     * Registered while the activity is being constructed, as the result API requires before the
     * STARTED state. When the wallpaper setup reports success, the wallpaper is saved and the
     * success dialog is shown.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        WallpaperUtils.handlerSetupWallpaperFinish(this, WallpaperAnimService::class.java, it, { onWallpaperSet(); showAnimationSetSuccess() })
    }

    companion object {
        /**
         * Opens the preview, logs a preview event and, when ads are allowed, counts opens so that
         * an interstitial shows on every threshold-th open.
         */
        fun start(context: Context, superWallpaperInfo: ChargingWallpaperInfoBean, needShowAd: Boolean = false) {
            context.startActivity(Intent(context, ChargingWallpaperPreviewActivity::class.java).apply {
                putExtra("PARAM_INFO", superWallpaperInfo)
                putExtra("PARAM_NEED_SHOW_AD", needShowAd)
            })
            // 展示统计
            FirebaseAnalyticsManager.analyticsAnimationPreview(1)

            // Only a strict true for previewEnabled counts, so a null value skips the counter
            // entirely.
            if (UserDataManager.canShowAd && UserDataManager.previewEnabled == true) {
                // 根据已记录的次数判断是否展示中插
                val threshold = SpDataManager.openAnimationNumThreshold
                val openCount: Int = SpDataManager.openAnimationNum
                // With a threshold of 3 the stored count goes 0 to 1 to 2, and on the third open
                // (2 is not below 2) the ad is shown and the count resets to 0. A threshold of 1
                // or less shows the ad on every open.
                val nextCount = if (openCount < threshold - 1) {
                    openCount + 1
                } else {
                    // 中插
                    SingletonGLInterADHelper.INSTANCE.showInterPageAD(context as Activity)
                    0
                }
                SpDataManager.openAnimationNum = nextCount
            }
        }
    }

    /**
     * The order matters: the wallpaper is loaded or its download starts first, then the banner,
     * animator and gestures are set up, and the update check may show a dialog over the finished
     * screen.
     */
    override fun initView(savedInstanceState: Bundle?) {
        loadWallpaperInfo()
        setupBanner()
        initValueAnimator()
        setupGestures()
        checkWallpaperUpdate()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fullScreen(true).fitsSystemWindows(false).hideBar(BarHide.FLAG_HIDE_BAR)
            .transparentBar().init()
    }

    /**
     * Runs before any code that touches mViewModel.
     */
    override fun preInit() {
        mViewModel = getViewModel(ChargingWallpaperPreviewViewModel::class.java)
    }

    /**
     * Each download observer ignores events whose id is not this wallpaper's superWallId, because
     * the shared view model reports on every download.
     */
    override fun postInit() {
        LiveEventBus.get("chargingWallpaper", String::class.java).observe(this) { }

        val shareViewModel: SharedViewModel = SharedHelper.instance
        // The bar is made visible on the first progress event for this wallpaper, since a
        // wallpaper that is already on the device never shows it.
        shareViewModel.downLoadProgress.observe(this) {
            if (wallpaperInfo?.superWallId == it.downloadRsId) {
                if (binding.progressBar.isVisible.not()) {
                    binding.progressBar.isVisible = true
                }
                binding.progressBar.setProgress(it.progress, false)
            }
        }

        // Retry starts the download again and the result arrives back through these same
        // observers; cancel closes the preview, because there is nothing to show.
        shareViewModel.downLoadFail.observe(this) {
            if (wallpaperInfo?.superWallId == it) {
                CommonTipsDialog(this, getString(R.string.animation_load_fail), "",
                    getString(R.string.lucky_wheel_retry), getString(2131951796)).apply {
                        setCanceledOnTouchOutside(false)
                        setConfirmAction { wallpaperInfo?.download() }
                        setCancelAction { finish() }
                    }.show()
            }
        }

        // This is the second way into loadWallpaperOf; the first is loadWallpaperInfo when the
        // files already exist.
        shareViewModel.downLoadSuccess.observe(this) {
            "ChargingWallpaperPreviewActivity   ------>  downLoadSuccess   superWallId:${wallpaperInfo?.superWallId}     cwId:$it"
            if (wallpaperInfo?.superWallId == it) {
                binding.progressBar.isVisible = false
                loadWallpaperOf(false)
            }
        }

        // When the user has become VIP, a showing unlock fragment is removed, and any exception
        // from the transaction is ignored.
        shareViewModel.refreshVipStatus.observe(this) {
            if (UserDataManager.userVip) {
                supportFragmentManager.findFragmentByTag("unlock")?.let { fragment ->
                    try {
                        supportFragmentManager.beginTransaction().remove(fragment).commit()
                    } catch (e: Exception) {
                    }
                }
            }
            // Ad-related views are updated again because the VIP change can change canShowAd.
            binding.previewFrame.isVisible = UserDataManager.canShowAd
            shareViewModel.carouselAdList.value?.let { banners ->
                updateH5Game(banners)
            }
        }

        shareViewModel.carouselAdList.observe(this) { banners -> updateH5Game(banners) }
    }

    /**
     * The null check means repeated calls reuse a single animator. It runs from 0 to 1 over 450 ms
     * and drives the Lottie progress directly.
     */
    private fun initValueAnimator() {
        if (this.animator == null) {
            val animator = ValueAnimator.ofFloat(0F, 1F)
            animator.duration = 450L
            // The extension receives the content resolver, which is where the system animator
            // duration scale setting is read from.
            animator.resetDurationScale(contentResolver)
            animator.interpolator = Easing.EASE_OUT_QUAD.interpolator()
            animator.addUpdateListener {
                binding.badgeAnimation.progress = it.animatedValue as Float
            }
            this.animator = animator
        }
    }

    /**
     * Wires the touch and click handling: flings and taps on iconImage move the preview progress,
     * and the header toggles the overlay controls.
     */
    private fun setupGestures() {
        myGestureListener = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            // Returns false in every case, so the fling is reported without consuming the event.
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                // e1 can be null when the gesture's down event was not delivered, and then the
                // fling is ignored.
                if (e1 != null) {
                    val swipeLeftDistance = e1.x - e2.x
                    val swipeRightDistance = e2.x - e1.x
                    "ChargingWallpaperPreviewActivity   ------> onTouch $velocityX"
                    // A swipe needs more than 50 px of horizontal travel. For example, a down at
                    // x=300 and an up at x=200 gives a left distance of 100, so the strip moves
                    // forward; the reverse direction rewinds it.
                    if (swipeLeftDistance > 50F && abs(velocityX) > 0F) {
                        binding.previewProgress.scheduleTick(false, false)
                    } else if (swipeRightDistance > 50F && abs(velocityX) > 0F) {
                        binding.previewProgress.scheduleRewind()
                    }
                }
                return false
            }

            // A confirmed single tap moves the preview forward at most once per second.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                val curTime = System.currentTimeMillis()
                // lastClickTime reads 0 before the first tap, so the first tap always passes this
                // check.
                if (curTime - lastClickTime > 1000L) {
                    lastClickTime = curTime
                    binding.previewProgress.scheduleTick(false, true)
                }
                return false
            }
        })

        // The permission flow opens at most once per second, no matter how fast the user taps.
        binding.tabContainer.setOnClickListener(ClickOnce(binding.tabContainer, 1000L, this))
        binding.badgeImage.setOnClickListener { finish() }
        // Selection state stores whether the controls are hidden: the first tap selects the header
        // and fades the controls out, the next tap brings them back.
        binding.headerFrame.setOnClickListener {
            it.isSelected = it.isSelected.not()
            animateControls(it.isSelected)
        }
        binding.overlayImage.setOnClickListener {
            PermissionNewDialog.newInstance().show(supportFragmentManager, "permission")
        }
        // Every motion event both performs a click and goes to the gesture detector, and the
        // detector's return value decides whether the touch is consumed.
        binding.iconImage.setOnTouchListener { view, motionEvent ->
            view.performClick()
            myGestureListener.onTouchEvent(motionEvent)
        }
        binding.noAdTab.root.setOnClickListener {
            startActivity(Intent(this, VipDetailActivity::class.java).apply {
                // CLEAR_TOP brings back an existing VIP screen in the task instead of stacking
                // another one.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            })
        }
    }

    /**
     * When the files are missing, only the download starts here; the downLoadSuccess observer
     * loads the wallpaper once it finishes.
     */
    private fun loadWallpaperInfo() {
        if (wallpaperInfo?.checkWallpaperExists() == true) {
            loadWallpaperOf(true)
        } else {
            // 资源未下载时先下载
            wallpaperInfo?.download()
        }

        // Ad views are set up whether or not the download was needed.
        binding.previewFrame.isVisible = UserDataManager.canShowAd
        SharedHelper.instance.carouselAdList.value?.let { banners ->
            updateH5Game(banners)
        }
    }

    private fun setupBanner() {
        if (UserDataManager.canShowAd) {
            val bannerView = BannerView(this, lifecycle, "ChargingWallpaperPreview", bannerSize = 1001)
            bannerView.setAllFailCallback {
                binding.bottomPanel.gone()
            }
            bannerView.setSuccessCallback { _ ->
                binding.bottomPanel.visible()
            }
            binding.bottomPanel.addView(bannerView)
        }
    }

    private fun updateH5Game(bannerList : List<CarouselAd>) {
        binding.bottomFrame.isVisible = bannerList.isEmpty().not()
    }

    /**
     * Works out the wallpaper's folder from its id, using an empty id when the info is null, and
     * builds the preview from it.
     */
    private fun loadWallpaperOf(isCheckAd: Boolean) {
        // Posting to the root view runs the load after the current layout pass, once the views
        // have been measured.
        binding.root.post {
            lifecycleScope.launch(Dispatchers.Main) {
                initWallpaper(SpDataManager.getChargingWallpaperPath(wallpaperInfo?.superWallId ?: ""))
            }
        }
    }

    /**
     * A missing or unparseable config.json gives a null config, which leads to the plain
     * background-colour branch and the shortest list of preview steps.
     */
    private fun initWallpaper(path: String) {
        val configFile = File("$path/config.json")
        val config: AnimationJsonConfig? = if (configFile.exists()) {
            try {
                GsonUtils.fromJson(configFile.readText(), AnimationJsonConfig::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        binding.apply {
            // Type 2 is treated as interactive: the offset background is used and the static
            // background view is hidden.
            val isInteractive = config?.wallpaperConfig?.interactiveType == 2
            if (isInteractive) {
                closeIcon.gone()
                offsetWallpaper.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    setOffsetBackgroundImg(path)
                    // Both image views are made visible only after 800 ms, so the background shows
                    // up later than the rest of the screen.
                    postDelayed({ visible() }, 800L)
                }
            } else if (config?.backgroundImg == true) {
                offsetWallpaper.gone()
                closeIcon.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    setBackgroundImg(path)
                    postDelayed({ visible() }, 800L)
                }
            } else {
                offsetWallpaper.gone()
                closeIcon.gone()
                // Neither image view is used here, and the root gets the background colour worked
                // out from the config, which may be null.
                root.setUpBackgroundColor(config)
            }
            // The preview steps and lock views are set up in the callback, so they depend on the
            // Lottie view having been set up first.
            badgeAnimation.setupLottieViewWallpaper(path, false) {
                setupPreviewProgress(config)
                updateLockViews()
            }
        }
    }

    /**
     * Builds the ordered list of preview steps with their durations and connects the strip's step
     * changes to the Lottie segment players.
     */
    private fun setupPreviewProgress(config: AnimationJsonConfig?) {
        binding.previewProgress.setChangePreviewListener {
            changePreviewAt(binding, this@ChargingWallpaperPreviewActivity, config, it)
        }
        val bean = ChargingWallpaperPreviewBean()
        // The lock step (type 1, 3 s) exists only when lock-cycle frames are set, and only then
        // does the clock text get filled in and kept current.
        if (config?.wallpaperConfig?.lockCycleSegments != null) {
            registerTimeTick()
            refreshTitles()
            bean.add(ChargingWallpaperPreviewInfo(1, 3000L))
        }
        bean.add(ChargingWallpaperPreviewInfo(2, 3000L))
        val interactiveType = config?.wallpaperConfig?.interactiveType
        // The interactive step (type 4, 8 s) is added for interactive types 1 and 2.
        if (interactiveType == 2 || interactiveType == 1) {
            bean.add(ChargingWallpaperPreviewInfo(4, 8000L))
        }
        // The list always holds type 2 and type 3. A config with lock frames and interactive type
        // 2 gives 1, 2, 4, 3 for 24 s in total, while a null config gives just 2 and 3 for 13 s.
        bean.add(ChargingWallpaperPreviewInfo(3, 10000L))
        binding.previewProgress.setProgressNum(bean)
    }

    /**
     * Offers an update when the server version of this wallpaper is newer than the one stored on
     * the device, and rebuilds the preview from the new files once the dialog closes.
     */
    private fun checkWallpaperUpdate() {
        val id = (wallpaperInfo?.superWallId ?: "")
        val version = SpDataManager.getChargingWallpaperVersion(id)
        // 本地没有记录版本时不提示更新
        if (version != -1 && (wallpaperInfo?.version ?: 0) > version) {
            wallpaperInfo?.let {
                val dialog = UpdateChargingWallpaperDialog.newInstance(it, true)
                // On dismiss the folder path is read again, the progress strip is hidden and
                // iconImage stops taking taps before the wallpaper is built again.
                dialog.setDismissListener {
                    val newPath = SpDataManager.getChargingWallpaperPath(wallpaperInfo?.superWallId ?: "")
                    binding.previewProgress.inVisible()
                    binding.iconImage.isLongClickable = false
                    binding.iconImage.isClickable = false
                    initWallpaper(newPath)
                    // A still-referenced animation group is released with an 800 ms delay and then
                    // started again from the new folder, at the current battery level.
                    if (jsonAnimViewGroupRef?.get() != null) {
                        jsonAnimViewGroupRef?.get()?.release(800L, true)
                        jsonAnimViewGroupRef?.get()?.initAnimation(
                            newPath, false, BatteryInfoUtils.getBatteryLevel(this@ChargingWallpaperPreviewActivity),
                            true, false, false
                        )
                    }
                }
                dialog.show(supportFragmentManager, "updateSW")
            }
        }
    }

    /**
     * Plays the lock intro segment once and then moves on to the lock cycle; without intro frames
     * it goes straight to the cycle.
     */
    private fun playLockStart(config: AnimationJsonConfig?) {
        val startStart = config?.wallpaperConfig?.lockStartSegments?.start
        val startEnd = config?.wallpaperConfig?.lockStartSegments?.end
        if (startStart == null || startEnd == null) {
            playLockCycle(config)
        } else {
            binding.badgeAnimation.apply {
                pauseAnimation()
                repeatCount = 0
                setMinAndMaxFrame(startStart, startEnd)
                // Earlier end listeners are removed first, so a chain from the previous step
                // cannot switch segments after this one has started. Every play* helper does the
                // same.
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        playLockCycle(config)
                    }
                })
                playAnimation()
            }
        }
    }

    /**
     * Loops the desk segment forever, or the whole composition when no desk frames are set. With
     * no composition loaded yet, the range falls back to 0 to 0.
     */
    private fun playDeskCycle(config: AnimationJsonConfig?) {
        val cycleStart = config?.wallpaperConfig?.deskCycleSegments?.start
        val cycleEnd = config?.wallpaperConfig?.deskCycleSegments?.end
        binding.badgeAnimation.apply {
            pauseAnimation()
            repeatCount = ValueAnimator.INFINITE
            if (cycleStart != null && cycleEnd != null) {
                setMinAndMaxFrame(cycleStart, cycleEnd)
            } else {
                // Frame numbers are converted to Int because the composition reports them as
                // floats.
                setMinAndMaxFrame(composition?.startFrame?.toInt() ?: 0, composition?.endFrame?.toInt() ?: 0)
            }
            removeAllAnimatorListeners()
            playAnimation()
        }
    }

    /**
     * Loops the lock segment, and falls back to the desk loop when lock frames are missing.
     */
    private fun playLockCycle(config: AnimationJsonConfig?) {
        val cycleStart = config?.wallpaperConfig?.lockCycleSegments?.start
        val cycleEnd = config?.wallpaperConfig?.lockCycleSegments?.end
        if (cycleStart == null || cycleEnd == null) {
            playDeskCycle(config)
        } else {
            binding.badgeAnimation.apply {
                pauseAnimation()
                repeatCount = ValueAnimator.INFINITE
                setMinAndMaxFrame(cycleStart, cycleEnd)
                removeAllAnimatorListeners()
                playAnimation()
            }
        }
    }

    /**
     * Returns false without touching the animation when no desk intro frames are set, so the
     * caller can start the desk loop itself.
     */
    private fun playDeskStart(config: AnimationJsonConfig?): Boolean {
        val startStart = config?.wallpaperConfig?.deskStartSegments?.start
        val startEnd = config?.wallpaperConfig?.deskStartSegments?.end
        return if (startStart == null || startEnd == null) {
            false
        } else {
            binding.badgeAnimation.apply {
                pauseAnimation()
                repeatCount = 0
                setMinAndMaxFrame(startStart, startEnd)
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        playDeskCycle(config)
                    }
                })
                playAnimation()
            }
            true
        }
    }

    /**
     * Hiding fades each control to 0 alpha over 500 ms and sets it to gone only when the fade
     * ends. Showing fades back to full alpha.
     */
    private fun animateControls(hide: Boolean) {
        binding.apply {
            if (hide) {
                infoPanel.animate().alpha(0F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        infoPanel.gone()
                    }
                })
                badgeImage.animate().alpha(0F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        badgeImage.gone()
                    }
                })
                overlayImage.animate().alpha(0F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        overlayImage.gone()
                    }
                })
                overlayFrame.animate().alpha(0F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        overlayFrame.gone()
                    }
                })

                // previewFrame is animated only when ads show, matching the visibility it gets from
                // isShowAd().
                if (UserDataManager.canShowAd) {
                    previewFrame.animate().alpha(0F).setDuration(500L).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            previewFrame.gone()
                        }
                    })
                }
            } else {
                // setListener(null) drops the end listener left by an earlier hide, so that
                // listener cannot make the view gone after it has been shown again.
                badgeImage.animate().alpha(1f).setDuration(500L).setListener(null)
                badgeImage.visible()
                overlayImage.animate().alpha(1f).setDuration(500L).setListener(null)
                overlayImage.visible()
                infoPanel.animate().alpha(1f).setDuration(500L).setListener(null)
                infoPanel.visible()
                overlayFrame.animate().alpha(1f).setDuration(500L).setListener(null)
                overlayFrame.visible()

                if (UserDataManager.canShowAd) {
                    previewFrame.animate().alpha(1f).setDuration(500L).setListener(null)
                    previewFrame.visible()
                }
            }
        }
    }

    /**
     * There are two paths, depending on whether the charging wallpaper service is already the live
     * wallpaper.
     */
    private fun showSetWallpaperDialog() {
        // When the service is already running, confirming only saves the choice and tells the
        // service to reload, without going through the system wallpaper setup.
        if (PermissionUtils.isChargingWallpaperService()) {
            CommonTipsDialog(this, getString(R.string.wallpaper_change_tip), "",
                getString(2131951800), getString(2131951796)).apply {
                setConfirmAction {
                    if (wallpaperInfo?.price == 0) FirebaseAnalyticsManager.analyticsFreeChargingWallpaperAction(4)
                    else FirebaseAnalyticsManager.analyticsChargingWallpaperUnlockAction(7)
                    onWallpaperSet()
                    WallpaperServiceHelper.notifyUpdateWallpaper("chargingWallpaper")
                    updateChargingWallpaperSetup()
                    showAnimationSetSuccess()
                }
            }.show()
        } else {
            // Otherwise the system wallpaper setup is started through launcher, whose callback
            // finishes the flow. A device that cannot start it gets a toast.
            ChargingWallpaperSetupTipDialog(this).apply {
                setOnClickListener {
                    if (wallpaperInfo?.price == 0) FirebaseAnalyticsManager.analyticsFreeChargingWallpaperAction(0)
                    try {
                        launcher.launcherWallpaper(this@ChargingWallpaperPreviewActivity, WallpaperAnimService::class.java)
                    } catch (e: Exception) {
                        getString(R.string.charging_wallpaper_no_support).toast()
                    }
                }
            }.show()
        }
    }

    private fun onWallpaperSet() {
        // The saved wallpaper is also posted to the lists, so they redraw its item. postValue is
        // used so the call works from any thread.
        wallpaperInfo?.let {
            SpDataManager.setCurrentChargingWallpaper(it)
            SharedHelper.instance.chargingWallpaperEvent.postValue(it)
        }
    }

    /**
     * Non-VIP users of a paid wallpaper only trigger the refresh event. Other users also unlock
     * the wallpaper through the view model when it is not yet unlocked.
     */
    private fun updateChargingWallpaperSetup() {
        // A null price also counts as paid here, because null != 0.
        if (!UserDataManager.userVip && wallpaperInfo?.price != 0) {
            LiveEventBus.get("updateChargingWallpaperSetup", String::class.java).post("")
            return
        }
        // For example, a VIP user on a locked paid wallpaper, or anyone on a locked free one, gets
        // the unlock call before the event is posted.
        if (wallpaperInfo?.isUnlock != true) {
            wallpaperInfo?.superWallId?.let {
                mViewModel.unlockChargingWallpaper(it)
            }
        }
        LiveEventBus.get("updateChargingWallpaperSetup", String::class.java).post("")
    }

    /**
     * Opens the settings dialog in mode 3. Turning sound off pauses the animation group right
     * away, and the action button continues to the set-wallpaper dialog.
     */
    private fun showAnimationSettings() {
        val dialog = AnimationSettingDialog.newInstance(3, animationConfig)
        dialog.setSoundCallback { isChecked ->
            animationConfig.sound = isChecked
            // Only turning sound off has an immediate effect; turning it on only updates the
            // shared config.
            if (isChecked.not()) {
                // 关闭锁屏音乐
                jsonAnimViewGroupRef?.get()?.pauseAnimations()
            }
        }
        dialog.setActionCallback {
            if (wallpaperInfo?.price == 0) FirebaseAnalyticsManager.analyticsFreeChargingWallpaperAction(1)
            else FirebaseAnalyticsManager.analyticsChargingWallpaperUnlockAction(4)
            showSetWallpaperDialog()
        }
        dialog.showSingle(supportFragmentManager, "AnimationSetting")
    }

    /**
     * The setup is recorded in the view model before the dialog appears. The dialog can only be
     * closed with its confirm button.
     */
    private fun showAnimationSetSuccess() {
        val superWallId = wallpaperInfo?.superWallId
        if (superWallId != null) {
            mViewModel.setupChargingWallpaper(superWallId)
        }

        // The dialog blocks both outside taps and back, so the user has to confirm it.
        CommonTipsDialog(this, getString(R.string.animation_set_success), "", getString(R.string.common_confirm), null).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setConfirmAction { }
        }.show()
    }

    /**
     * The settings dialog is shown only once the overlay permission is held; otherwise the
     * permission dialog asks for it first. showToast defaults to false, which is how ClickOnce
     * calls it.
     */
    private fun showPermissionFlow(showToast: Boolean = false) {
        if (PermissionUtils.isFloatWindow(this)) {
            if (showToast) {
                getString(R.string.animation_unlock_success).toast()
            }

            showAnimationSettings()
        } else {
            if (showToast) {
                getString(2131951708).toast()
            }

            // After a grant the permission dialog closes and settings open; after a denial it only
            // closes.
            permissionDialog = FloatWindowPermissionDialog.newInstance().setConfirmCallback {
                PermissionUtils.setFloatWindow(
                    this@ChargingWallpaperPreviewActivity,
                    {
                        permissionDialog?.dismiss()
                        showAnimationSettings()
                    },
                    { permissionDialog?.dismiss() }
                )
            }
            permissionDialog?.showSingle(supportFragmentManager, "permission")
        }
    }

    /**
     * Fills in the lock-screen clock with the current time, date and weekday text.
     */
    private fun refreshTitles() {
        binding.footerText.text = TimeUtils.getTimeChar()
        binding.captionText.text = TimeUtils.getDateChar()
        binding.previewTitleText.text = TimeUtils.getWeekChar()
    }

    /**
     * The wallpaper counts as unlocked when any one of these holds: unlocked flag, VIP user, or
     * price 0. So a free wallpaper never shows the lock image.
     */
    private fun updateLockViews() {
        val isUnlock = wallpaperInfo?.isUnlock == true || UserDataManager.userVip || wallpaperInfo?.price == 0

        binding.wallpaperImage.isVisible = isUnlock.not()
        binding.tabContainer.isVisible = true
    }

    /**
     * Recycles every bitmap already decoded for the composition's image assets; a null map does
     * nothing.
     */
    private fun recycleBitmaps(map: Map<String, LottieImageAsset>?) {
        if (map == null) return
        for (value in map.values) {
            value.bitmap?.recycle()
        }
    }

    /**
     * Registers once per activity; later calls return early so the same receiver is not registered
     * twice.
     */
    private fun registerTimeTick() {
        if (timeTickReceiver != null) return
        val receiver = TimeTickReceiver()
        timeTickReceiver = receiver
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIME_TICK)
        filter.addAction(Intent.ACTION_TIME_CHANGED)
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        // Covers the per-minute tick and manual time or time-zone changes, so the clock text stays
        // correct.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * The pause is skipped while finishing, because finish has already released the animation
     * group.
     */
    override fun onPause() {
        super.onPause()
        if (isFinishing.not()) {
            jsonAnimViewGroupRef?.get()?.pauseAnimations()
        }
    }

    override fun onResume() {
        super.onResume()
        jsonAnimViewGroupRef?.get()?.resumeAnimations()
    }

    /**
     * super.finish runs first, and the cleanup after it is skipped once the activity is destroyed.
     */
    override fun finish() {
        super.finish()
        if (isDestroyed) {
            return
        }
        jsonAnimViewGroupRef?.get()?.release(800L)

        // Bitmaps are recycled while the composition is still attached, before clear() detaches it
        // from the view.
        recycleBitmaps(binding.badgeAnimation.composition?.images)
        // 释放资源
        binding.badgeAnimation.apply {
            cancelAnimation()
            clear()
        }

        // Clears Lottie's composition cache for this context, so the cached animation does not
        // outlive the preview.
        LottieCompositionFactory.clearCache(this)
    }

    /**
     * The receiver is unregistered only when registerTimeTick actually created it.
     */
    override fun onDestroy() {
        super.onDestroy()
        jsonAnimViewGroupRef?.clear()

        timeTickReceiver?.let {
            unregisterReceiver(it)
        }
        System.gc()
        System.runFinalization()
    }

    /**
     * Inner class, so the receiver can call refreshTitles on this activity.
     */
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                Intent.ACTION_TIME_TICK,
                Intent.ACTION_TIMEZONE_CHANGED,
                Intent.ACTION_TIME_CHANGED -> refreshTitles()
            }
        }
    }

    /**
     * Maps a preview step type to a segment player: 1 plays lock intro then loop, 2 plays desk
     * intro then loop (or the loop alone), and any other type, including 3, 4 and null, loops the
     * desk segment.
     */
    private fun changePreviewAt(
        binding: ActivityChargingWallpaperPreviewBinding,
        activity: ChargingWallpaperPreviewActivity,
        config: AnimationJsonConfig?,
        previewType: Int?
    ) {
        when (previewType) {
            1 -> activity.playLockStart(config)
            2 -> {
                if (activity.playDeskStart(config).not()) {
                    activity.playDeskCycle(config)
                }
            }
            else -> activity.playDeskCycle(config)
        }
    }

    /**
     * Plays the left slide segment when previous is true and the right one otherwise, once, then
     * returns to the desk loop. Nothing happens when either frame bound is missing.
     */
    private fun playSlide(previous: Boolean, config: AnimationJsonConfig?) {
        val start = if (previous) {
            config?.wallpaperConfig?.leftSlideSegments
        } else {
            config?.wallpaperConfig?.rightSlideSegments
        }?.start
        val end = if (previous) {
            config?.wallpaperConfig?.leftSlideSegments
        } else {
            config?.wallpaperConfig?.rightSlideSegments
        }?.end

        if (start != null && end != null) {
            binding.badgeAnimation.apply {
                pauseAnimation()
                repeatCount = 0
                setMinAndMaxFrame(start, end)
                removeAllAnimatorListeners()
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        playDeskCycle(config)
                    }
                })
                playAnimation()
            }
        }
    }

    /**
     * Stored as a tag on iconImage rather than in a field; the tap throttle above reads and writes
     * it.
     */
    private var lastClickTime : Long
        set(value) {
            binding.iconImage.setTag(1766613352, value)
        }
        get() {
            // A missing or non-Long tag reads as 0.
            return (binding.iconImage.getTag(1766613352) as? Long) ?: 0L
        }

    /**
     * Click throttle with its own timestamp, separate from the tap throttle. It starts the
     * permission flow only when more than interval ms have passed since the last accepted click.
     */
    private class ClickOnce(view : View, private val interval : Long, private val owner: ChargingWallpaperPreviewActivity): View.OnClickListener {

        private var lastClickTime = 0L

        override fun onClick(v: View?) {
            val curTime = System.currentTimeMillis()
            // With an interval of 1000, clicks at 5000, 5600 and 6200 ms pass, are ignored, and
            // pass again; the first click always passes because the stored time starts at 0.
            if (curTime - lastClickTime > interval) {
                lastClickTime = curTime
                owner.showPermissionFlow()
            }
        }
    }
}
