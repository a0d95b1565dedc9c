/*
 * Runs a live wallpaper that plays a Lottie animation, with an optional background or offset
 * image, and moves it between configured frame segments as the device locks, unlocks, is swiped or
 * is plugged in. Each engine reads the selected wallpaper's config.json into the service-level
 * animConfig, builds its views in buildViews, and initWallpaper then shows them in a Presentation
 * on a VirtualDisplay that draws into the wallpaper surface. LiveEventBus events, charger LiveData
 * observers, visibility, offset and touch callbacks pick the next segment. One-shot segments chain
 * to the next one from their end listeners. buildViews must run before initWallpaper, and
 * loadConfig before applyInteractiveType.
 */
package com.calnotia.chargingshow.service

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.app.Presentation
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.Display
import android.view.Gravity
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.gl.baselibrary.base.manager.ActivityManager
import com.gl.baselibrary.utils.GsonUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.broadcast.ScreenReceiver
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.sendWidgetUpdate
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.ui.charge.json.FloatingWindowJson
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.calnotia.chargingshow.ui.charge.json.setBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setOffsetBackgroundImg
import com.calnotia.chargingshow.ui.charge.json.setUpBackgroundColor
import com.calnotia.chargingshow.ui.charge.json.setupLottieViewWallpaper
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel
import com.calnotia.chargingshow.ui.lockscreen.ChargingWallpaperShowActivity
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.widget.wallpaper.OffsetImageView

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import kotlin.math.abs

/**
 * Wallpaper service whose state is shared by all of its engines: the parsed animation config, the
 * screen broadcast receiver registered for the service's lifetime, and the touch flag that
 * syncTouchEnabled keeps in step.
 */
class WallpaperAnimService : BaseWallpaperService() {


    /**
     * The config lives on the service, so every engine, preview included, shares it.
     */
    private var animConfig: AnimationJsonConfig? = null
    /**
     * Assigned in registerScreenReceiver from onCreate; onDestroy unregisters it, so it must have
     * been set by then.
     */
    private lateinit var screenReceiver: ScreenReceiver

    /**
     * Inverted sense: true means touch events are switched off, because syncTouchEnabled passes
     * !touchEnabled to setTouchEventsEnabled. Offset-driven swipes in onTouchEvent run only while
     * it is false.
     */
    private var touchEnabled = true


    override fun onCreate() {
        super.onCreate()
        // Registered here, once per service, rather than per engine, so preview and live engines
        // share a single receiver.
        registerScreenReceiver()
    }

    override fun onCreateEngine(): Engine {
        // Each call returns a fresh engine, so a preview and the live wallpaper run side by side
        // with separate views and flags.
        return SuperWallpaperAnimEngine()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate; a second unregister of the same receiver would
        // throw.
        unregisterReceiver(screenReceiver)

        // The charger observers in observeChargeState use the service, not an engine, as lifecycle
        // owner, so they are removed here and outlive any single engine.
        ChargeListenerViewModel.connectedLiveData.removeObservers(this)
        ChargeListenerViewModel.dismissLiveData.removeObservers(this)
        ChargeListenerViewModel.eventLiveData.removeObservers(this)
    }


    /**
     * Drops old listeners so a previous segment's end callback can't fire after the reload. Once
     * setupLottieViewWallpaper finishes loading, playback is narrowed to the desk loop segment
     * when both bounds exist, otherwise the full range plays. The width and height arguments are
     * not read.
     */
    private fun MyLottieAnimationView.loadLottie(filePath: String, width: Int, height: Int) {
        removeAllAnimatorListeners()
        setupLottieViewWallpaper(filePath, false) {
            val start = animConfig?.wallpaperConfig?.deskCycleSegments?.start
            val end = animConfig?.wallpaperConfig?.deskCycleSegments?.end
            if (start != null && end != null) {
                setMinAndMaxFrame(start, end)
            }

            //开启播放
            playAnimation()
        }
    }

    /**
     * One wallpaper engine. It owns its views, presentation and animation flags, and switches
     * Lottie segments in response to system and app events. A preview engine skips the charger
     * logic and touch syncing.
     */
    private inner class SuperWallpaperAnimEngine : BaseEngine() {
        /**
         * Copied from isPreview in onCreate. When true, initChargingCallback does nothing and
         * syncTouchEnabled never changes touch state.
         */
        private var preview: Boolean = false

        /**
         * System services are fetched lazily. Only non-preview engines call initDisplays, so a
         * preview engine can keep keyguardManager and powerManager null, which makes isLock null
         * in onVisibilityChanged.
         */
        private var displayManager: DisplayManager? = null

        private var windowManager: WindowManager? = null

        private var keyguardManager: KeyguardManager? = null

        private var powerManager: PowerManager? = null

        /**
         * Both are rebuilt together in initWallpaper and torn down in onSurfaceDestroyed and
         * onDestroy. The virtual display writes into the wallpaper surface, and the presentation
         * hosts the views on it.
         */
        private var presentation: Presentation? = null
        private var virtualDisplay: VirtualDisplay? = null

        // Each engine has its own views, so a preview never takes them from the live wallpaper.
        private var lottieView: MyLottieAnimationView? = null
        /**
         * At most one of the two image views is non-null after buildViews: offsetImageView for
         * interactive type 2, bgImageView when backgroundImg is true.
         */
        private var bgImageView: ImageView? = null
        private var offsetImageView: OffsetImageView? = null


        /**
         * Created once by initAnimator. playAnim uses it to drive lottieView.progress directly.
         * Every segment switch cancels it first so it can't overwrite the frame afterwards.
         */
        private var animator: ValueAnimator? = null
        private var wallpaperInfo: ChargingWallpaperInfoBean? = null
        /**
         * Set when the charging show activity is launched or a dismiss event arrives, and cleared
         * 350 ms after an eventLiveData event. While it is set, visibility changes don't start the
         * lock animation.
         */
        private var launchingActivity = false
        /**
         * Holds the autoPlay argument of the last playLockAnim, so a later screen-on event doesn't
         * restart an intro that is already playing.
         */
        private var lockAnimRequested = false
        /**
         * Set by screen events and by onVisibilityChanged. It keeps repeated visibility changes
         * while locked from replaying the lock intro.
         */
        private var screenOn = false


        //滑动相关
        private var lastOffset = 0f
        /**
         * Gesture state for onTouchEvent. touching is set on ACTION_DOWN and cleared once a swipe
         * fires, so one gesture triggers at most one slide.
         */
        private var touching = false
        private var touchStartX = 0f
        private var touchStartTime = 0L
        /**
         * Set to a fifth of the surface width in onSurfaceChanged, e.g. 1080 px gives 216 px.
         * While it is still null, type 2 swipes are ignored.
         */
        private var swipeThreshold: Int? = null


        //手势冲突控制
        private var surfaceReady = false

        /**
         * Computed from launcher offsets in onOffsetsChanged and copied into touchEnabled by
         * syncTouchEnabled.
         */
        private var touchAllowed = true

        //动画是否正在播放
        private var animating = false

        //左右滑动动画是否在播放
        private var slideAnimating = false


        //加载配置文件
        private fun loadConfig() {
            // With no wallpaper selected, the id is empty and the path is built from it as is.
            val id = SpDataManager.currentChargingWallpaper?.superWallId.orEmpty()
            val configPath = SpDataManager.getChargingWallpaperPath(id)
            val configFile = File("$configPath/config.json")
            // A missing file or any read or parse exception leaves animConfig null. Every segment
            // method then falls back to looping the whole composition, and applyInteractiveType
            // takes its default branch.
            animConfig = try {
                if (configFile.exists()) {
                    val jsonStr = configFile.readText()
                    GsonUtils.fromJson(jsonStr, AnimationJsonConfig::class.java)
                } else {
                    null
                }
            } catch (_: Exception) {
                null
            }
        }


        /**
         * Order matters: the config must be loaded before applyInteractiveType reads its
         * interactive type, and the animator exists before any observer can call playAnim.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            preview = isPreview
            wallpaperInfo = SpDataManager.currentChargingWallpaper
            initChargingCallback()
            initAnimator()
            loadConfig()
            applyInteractiveType()
            registerChargingObservers()
        }

        /**
         * Clearing surfaceReady stops later events from rebuilding onto a surface that is gone.
         * The presentation and virtual display drawing into that surface are released.
         */
        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            surfaceReady = false
            presentation?.dismiss()
            presentation = null
            virtualDisplay?.release()
            virtualDisplay = null
        }

        /**
         * Image bitmaps are recycled and detached through recycleView before the references are
         * dropped; lottieView is only dereferenced.
         */
        override fun onDestroy() {
            presentation?.dismiss()
            presentation = null
            virtualDisplay?.release()
            virtualDisplay = null
            lottieView?.let { lottieView = null }
            recycleView(bgImageView)
            bgImageView?.let { bgImageView = null }

            recycleView(offsetImageView)
            offsetImageView?.let { offsetImageView = null }
            super.onDestroy()
        }


        /**
         * Four LiveEventBus channels, observed with the engine as lifecycle owner, so they stop
         * with this engine.
         */
        private fun registerChargingObservers() {
            LiveEventBus.get("chargingWallpaper", String::class.java).observe(
                this
            ) {
                // Wallpaper-changed event: reload the config, re-check charging and touch
                // settings, and rebuild views and presentation only when a surface is ready.
                // Otherwise onSurfaceChanged builds them later.
                wallpaperInfo = SpDataManager.currentChargingWallpaper
                loadConfig()
                initChargingCallback()
                applyInteractiveType()
                if (surfaceReady) {
                    val frame = surfaceHolder.surfaceFrame
                    val width = frame.width()
                    val height = frame.height()
                    buildViews(width, height)
                    initWallpaper(surfaceHolder, width, height)
                }
            }

            // Unlock event: run the lock-to-desk transition.
            LiveEventBus.get("ChargingWallpaperUnLock", String::class.java).observe(
                this
            ) {
                processUnlockAnim()
            }

            LiveEventBus.get("ChargingWallpaperScreenOn", Boolean::class.java).observe(
                this
            ) { on ->
                StringBuilder().append("WallpaperAnimService   ------->  ScreenOn ").append(on)
                // Only true is handled. A false payload changes nothing, and screen-off arrives on
                // its own channel.
                if (on) {
                    screenOn = true
                    if (!lockAnimRequested) {
                        playLockAnim(true)
                    }
                }
            }

            LiveEventBus.get("ChargingWallpaperScreenOff", String::class.java).observe(
                this
            ) {
                // Screen off holds the lock intro on its first frame, via playLockAnim(false), so
                // it is ready for the next screen-on.
                screenOn = false
                playLockAnim(false)
            }
        }

        /**
         * The hasActiveObservers guards stop each non-preview engine, and each repeated call from
         * initChargingCallback, from stacking duplicate observers on these shared LiveData
         * objects.
         */
        private fun observeChargeState() {
            if (!ChargeListenerViewModel.connectedLiveData.hasActiveObservers()) {
                ChargeListenerViewModel.connectedLiveData.observe(this@WallpaperAnimService) { isCharge ->
                    App.getContext().sendWidgetUpdate()
                    // Makes sure the keyguard, display and power managers exist before they are
                    // queried below.
                    initDisplays()
                    animator?.cancel()
                    if (isCharge) {
                        val isLock = keyguardManager?.isKeyguardLocked
                        val displayState = displayManager?.getDisplay(Display.DEFAULT_DISPLAY)?.state
                        // Plugged in: unlocked with the display not off shows the floating window.
                        // Locked or off, with the wallpaper visible and the display on, finishes
                        // the current segment through playAnim(false), which then launches the
                        // show activity. Any other case launches the activity at once unless it is
                        // already on top.
                        if (isLock == false && displayState != Display.STATE_OFF) {
                            ChargeHelper.showFloatWindow(this@WallpaperAnimService, isCharge, windowManager)
                        } else if (isVisible && displayState == Display.STATE_ON) {
                            playAnim(false)
                        } else {
                            animator?.cancel()
                            if (ActivityManager.getTopActivity() !is ChargingWallpaperShowActivity) {
                                val intent = Intent().apply {
                                    data = Uri.parse("chargingwall://to/wallpaper")
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    putExtra(
                                        "battery",
                                        BatteryInfoUtils.getBatteryLevel(baseContext)
                                    )
                                }
                                applicationContext.startActivity(intent)
                                // Marks the launch so the visibility change caused by the activity
                                // covering the wallpaper doesn't start the lock animation.
                                launchingActivity = true
                            }
                        }
                    } else {
                        // Unplugged: closes the show activity if it is on top. Otherwise it hides
                        // the floating window, animated when the wallpaper is visible and
                        // immediately when not.
                        val activity = ActivityManager.getTopActivity()
                        if (activity is ChargingWallpaperShowActivity) {
                            activity.finishShow()
                        } else if (isVisible) {
                            FloatingWindowJson.getInstance()?.hideWithAnim()
                        } else {
                            FloatingWindowJson.getInstance()?.hide()
                        }
                    }
                }
            }

            if (!ChargeListenerViewModel.dismissLiveData.hasActiveObservers()) {
                // Dismiss event: when visible, fast-forward the current segment to its end and
                // then show the floating window. When hidden, show it straight away.
                ChargeListenerViewModel.dismissLiveData.observe(this@WallpaperAnimService) {
                    launchingActivity = true
                    if (isVisible) {
                        playAnim(true)
                    } else {
                        animator?.cancel()
                        FloatingWindowJson.getInstance()?.show()
                    }
                }
            }

            if (!ChargeListenerViewModel.eventLiveData.hasActiveObservers()) {
                // Any event here clears launchingActivity after a 350 ms delay, cancels a running
                // playAnim and resumes Lottie playback.
                ChargeListenerViewModel.eventLiveData.observe(this@WallpaperAnimService) {
                    this@SuperWallpaperAnimEngine.lifecycleScope.launch {
                        delay(350L)
                        launchingActivity = false
                    }
                    animator?.cancel()
                    lottieView?.resumeAnimation()
                }
            }
        }

        /**
         * Type 1 uses touch swipes: touch is enabled only when both slide segments exist, and
         * launcher offsets are ignored. Type 2 follows launcher offsets and leaves touch to
         * syncTouchEnabled. Any other value, or no config, turns offset notifications off.
         */
        private fun applyInteractiveType() {
            when (animConfig?.wallpaperConfig?.interactiveType) {
                1 -> {
                    setOffsetNotificationsEnabled(false)
                    val slideValid =
                        animConfig?.wallpaperConfig?.leftSlideSegments != null && animConfig?.wallpaperConfig?.rightSlideSegments != null
                    if (slideValid) {
                        setTouchEventsEnabled(true)
                    } else {
                        setTouchEventsEnabled(false)
                    }
                }

                2 -> {
                    setOffsetNotificationsEnabled(true)
                }

                else -> {
                    setOffsetNotificationsEnabled(false)
                }
            }
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            swipeThreshold = width / 5
            // buildViews must run first, because initWallpaper attaches the lottieView and image
            // views it creates.
            buildViews(width, height)
            initWallpaper(holder, width, height)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            ChargeCallback.setIsWallpaperVisible(visible)
            // An existing but hidden presentation is shown again if its display is still valid.
            // With no presentation, views are rebuilt only when the surface is ready.
            presentation?.let {
                if (!it.isShowing && it.display.isValid) {
                    it.show()
                }
            } ?: run {
                if (surfaceReady) {
                    val frame = surfaceHolder.surfaceFrame
                    val width = frame.width()
                    val height = frame.height()
                    buildViews(width, height)
                    initWallpaper(surfaceHolder, width, height)
                }
            }

            // Called on every visibility change; observeChargeState's guards keep repeated calls
            // from adding observers.
            initChargingCallback()

            // Null when keyguardManager has not been fetched, as in a preview engine. Later
            // branches treat null as unknown.
            val isLock = keyguardManager?.isKeyguardLocked

            if (visible) {
                if (displayManager == null) {
                    displayManager = getSystemService(DISPLAY_SERVICE) as? DisplayManager

                }

                // From Android R the engine's own display context supplies the state. Before that
                // the default display is used.
                val displayState = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    displayContext?.display?.state
                } else {
                    displayManager?.getDisplay(Display.DEFAULT_DISPLAY)?.state
                }

                //非息屏状态
                val safeState =
                    displayState != Display.STATE_DOZE && displayState != Display.STATE_DOZE_SUSPEND

                // A null display state also passes, because it differs from both doze states.
                if (safeState) {

                    // Locked: play the lock intro once per screen-on, unless an activity launch is
                    // in progress.
                    if (isLock == true) {
                        if (!launchingActivity) {
                            if (!screenOn) {
                                screenOn = true
                                playLockAnim(true)
                            }
                        }

                    } else if (!preview && isLock != null) {
                        val curFrame = lottieView?.minFrame?.toInt()
                        val deskStart = animConfig?.wallpaperConfig?.deskStartSegments?.start
                        val deskCycleStart = animConfig?.wallpaperConfig?.deskCycleSegments?.start
                        if (curFrame != deskStart && curFrame != deskCycleStart) {
                            processUnlockAnim()
                        }
                    }
                }


                // Resumes playback if a previous hide paused it.
                lottieView?.let {
                    if (!it.isAnimating) {
                        lottieView?.resumeAnimation()
                    }
                }
            } else {
                // A non-interactive device counts as locked. A screen that is on, or an unknown
                // lock state, counts as not locked. Otherwise the keyguard state decides. For
                // example, hiding while the screen is on gives false.
                val isHandInLock = if (powerManager?.isInteractive == false) {
                    true
                } else if (powerManager?.isScreenOn == true || isLock == null) {
                    false
                } else {
                    isLock
                }

                if (isHandInLock) {
                    // Only a real keyguard lock marks the screen off and rewinds the lock intro,
                    // and only when no activity launch is in progress.
                    if (keyguardManager?.isKeyguardLocked == true) {
                        screenOn = false
                        if (!launchingActivity) {
                            playLockAnim(false)
                        }

                    }

                    StringBuilder().append("SuperWallpaperService --> isLock -> ").append(isLock).append(' ')
                        .append(launchingActivity)
                } else {
                    // Hidden while not locked: if the desk loop is the current range, rewind to
                    // its start and keep it looping.
                    val curFrame = lottieView?.minFrame?.toInt()
                    val deskCycleStart = animConfig?.wallpaperConfig?.deskCycleSegments?.start
                    if (deskCycleStart != null && curFrame == deskCycleStart) {
                        lottieView?.setFrame(deskCycleStart)
                        lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                    }
                }

                // Hidden wallpapers pause to stop rendering.
                lottieView?.let {
                    if (it.isAnimating) {
                        lottieView?.pauseAnimation()
                    }
                }

            }
            // Visibility changes can change preview and offset state, so the touch setting is
            // re-applied.
            syncTouchEnabled()
        }

        override fun onOffsetsChanged(
            xOffset: Float, yOffset: Float,
            xOffsetStep: Float, yOffsetStep: Float,
            xPixelOffset: Int, yPixelOffset: Int
        ) {
            // False only when xPixelOffset ≤ 0, xOffsetStep ≤ 0 and xOffset is exactly 0 or 0.5,
            // for example step 0, offset 0.5 and pixel offset 0. In that case syncTouchEnabled
            // turns touch events on, and any other combination turns them off.
            touchAllowed = xPixelOffset > 0 || !(xOffsetStep <= 0f) || (xOffset != 0f && xOffset != 0.5f)
            syncTouchEnabled()
            // Only real offset changes are forwarded, and only type 2 moves the offset image with
            // the launcher.
            if (lastOffset != xOffset) {
                if (animConfig?.wallpaperConfig?.interactiveType == 2) {
                    offsetImageView?.let { it.update(xOffset) }
                }
                lastOffset = xOffset
            }

        }

        /**
         * On ACTION_MOVE or ACTION_UP, vel is px per ms. For example, dx −120 over 200 ms gives
         * 0.6, which passes 0.4 and starts the left slide. With dt 0 and dx non-zero, vel is
         * infinite and still counts.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    touching = true
                    touchStartX = event!!.x
                    touchStartTime = System.currentTimeMillis()
                }

                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP -> {
                    if (touching) {
                        val dx = event!!.x - touchStartX
                        val dt = System.currentTimeMillis() - touchStartTime
                        val vel = abs(dx) / dt
                        // Type 1 ignores swipes while a one-shot or slide segment is playing. A
                        // swipe needs more than 50 px or a speed above 0.4. A negative dx plays
                        // the left segment and a positive dx the right one.
                        when (animConfig?.wallpaperConfig?.interactiveType) {
                            1 -> {
                                if (!animating && !slideAnimating) {
                                    if (abs(dx) > 50 || abs(vel) > 0.4f) {
                                        if (dx > 0) {
                                            touching = false
                                            swipeSlide(false)
                                        } else if (dx < 0) {
                                            touching = false
                                            swipeSlide(true)
                                        }
                                    }
                                }
                            }

                            2 -> {
                                // Type 2 swipes are read only while touchEnabled is false, meaning
                                // touch events are on, and must beat swipeThreshold or the same
                                // 0.4 speed. A positive dx slides with true.
                                if (!touchEnabled) {
                                    swipeThreshold?.let {
                                        if (abs(dx) > it || abs(vel) > 0.4f) {
                                            if (dx > 0) {
                                                touching = false
                                                offsetImageView?.let { it.animateSlide(true) }
                                            } else if (dx < 0) {
                                                touching = false
                                                offsetImageView?.let { it.animateSlide(false) }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //桌面可滚动偏移时关闭触摸事件
        private fun syncTouchEnabled() {
            // Only acts on a real change. Preview engines keep whatever touch state they started
            // with.
            if (touchEnabled != touchAllowed && !preview) {
                touchEnabled = touchAllowed
                setTouchEventsEnabled(!touchEnabled)
            }


        }

        /**
         * Prepares, but does not start, a single pass. With both bounds it narrows the range; with
         * none it keeps the current range so the current segment simply plays out. The end
         * listener clears itself before calling onEnd, and the caller must start or resume
         * playback.
         */
        private fun MyLottieAnimationView.playSegmentOnce(
            start: Int? = null,
            end: Int? = null,
            onEnd: () -> Unit
        ) {
            pauseAnimation()
            //设为单次播放0
            setRepeatCount(0)
            if (start != null && end != null) {
                setMinAndMaxFrame(start, end)
            }
            removeAllAnimatorListeners()
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    animating = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    animating = false
                    removeAllAnimatorListeners()
                    onEnd()
                }
            })
        }

        /**
         * Loops the desk segment. If it is already the current range, only the repeat count is
         * restored. Otherwise it cancels playAnim, re-ranges, and adds a start listener that
         * clears animating and slideAnimating so gestures work again. Playback starts only if
         * requested and not already running.
         */
        private fun cycleDeskAnim(isAutoPlay: Boolean = true) {
            StringBuilder().append("WallpaperAnimService   ------->  cycleDeskAnim  isAutoPlay:").append(isAutoPlay)
            val start = animConfig?.wallpaperConfig?.deskCycleSegments?.start
            val end = animConfig?.wallpaperConfig?.deskCycleSegments?.end
            if (start != null && end != null) {
                if (start == lottieView?.minFrame?.toInt() && end == lottieView?.maxFrame?.toInt()) {
                    lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                } else {
                    animator?.cancel()
                    lottieView?.pauseAnimation()
                    lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                    lottieView?.setMinAndMaxFrame(start, end)
                    lottieView?.removeAllAnimatorListeners()
                    lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            animating = false
                            slideAnimating = false
                        }
                    })

                }

                if (isAutoPlay && lottieView?.isAnimating != true) {
                    lottieView?.playAnimation()
                }
            } else {
                animator?.cancel()
                // Without a desk loop segment, the whole composition range from startFrame to
                // endFrame is looped, with 0 for both when no composition is loaded.
                val minFrame = lottieView?.composition?.startFrame?.toInt() ?: 0
                val maxFrame = lottieView?.composition?.endFrame?.toInt() ?: 0

                if (minFrame == lottieView?.minFrame?.toInt() && maxFrame == lottieView?.maxFrame?.toInt()) {
                    lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                } else {
                    lottieView?.pauseAnimation()
                    lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                    lottieView?.setMinAndMaxFrame(
                        lottieView?.composition?.startFrame?.toInt() ?: 0,
                        lottieView?.composition?.endFrame?.toInt() ?: 0
                    )
                    lottieView?.removeAllAnimatorListeners()
                    lottieView?.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            animating = false
                            slideAnimating = false
                        }
                    })
                }

                if (isAutoPlay && lottieView?.isAnimating != true) {
                    lottieView?.playAnimation()
                }
            }
        }

        /**
         * Loops the lock segment. A different range is re-ranged without listeners, and the same
         * range is rewound to its start. With no lock loop configured, the desk loop is used
         * instead.
         */
        private fun cycleLockScreenAnim(isAutoPlay: Boolean = true) {
            StringBuilder().append("WallpaperAnimService   ------->  cycleLockScreenAnim  isAutoPlay:")
                .append(isAutoPlay)
            val start = animConfig?.wallpaperConfig?.lockCycleSegments?.start
            val end = animConfig?.wallpaperConfig?.lockCycleSegments?.end
            if (start != null && end != null) {
                if (start != lottieView?.minFrame?.toInt() || end != lottieView?.maxFrame?.toInt()) {
                    animator?.cancel()
                    lottieView?.pauseAnimation()
                    lottieView?.setRepeatCount(LottieDrawable.INFINITE)
                    lottieView?.setMinAndMaxFrame(start, end)
                    lottieView?.removeAllAnimatorListeners()
                } else {
                    lottieView?.setFrame(start)
                }
                if (isAutoPlay && lottieView?.isAnimating != true) {
                    lottieView?.playAnimation()
                }
            } else {
                cycleDeskAnim(isAutoPlay)
            }
        }

        /**
         * Fast-forwards the current segment: Lottie is paused, and the animator sweeps progress to
         * 1 over at most 400 ms. At the end it shows the floating window, or launches the show
         * activity when showFloating is false.
         */
        private fun playAnim(showFloating: Boolean = true) {
            lottieView?.pauseAnimation()
            initAnimator()
            animator?.let {
                it.cancel()
                val start = lottieView?.frame
                val end = lottieView?.maxFrame
                // The frame span is divided by the composition's frameRate, or by 30 when there is
                // no composition. For example, end 120, current frame 90 and a divisor of 30 give
                // 1000 ms, which is then capped at 400 ms. With no view the duration is 0.4 × 1000
                // = 400 ms.
                val duration = (((end?.minus(start?.toInt() ?: 0)?.div(lottieView?.composition?.frameRate ?: 30F)) ?: 0.4f) * 1000).toLong()
                // Starts from the current progress, e.g. 0.75 → 1, or from 0.1 when there is no
                // view.
                it.setFloatValues(lottieView?.progress ?: 0.1f, 1f)
                it.setDuration(if (duration >= 400) 400L else duration)
                it.removeAllListeners()
                // Two listeners: the first flags animating on start, and the second does the end
                // work.
                it.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationStart(animation: Animator) {
                        animating = true
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })


                it.addListener(object : Animator.AnimatorListener {

                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Clears both listeners once finished, so they can't fire again on a later
                        // reuse of the animator.
                        it.removeAllListeners()
                        animating = false
                        if (showFloating) {
                            FloatingWindowJson.getInstance()?.show()
                        } else if (ActivityManager.getTopActivity() !is ChargingWallpaperShowActivity) {
                            val intent = Intent().apply {
                                data = Uri.parse("chargingwall://to/wallpaper")
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                putExtra(
                                    "battery",
                                    BatteryInfoUtils.getBatteryLevel(baseContext)
                                )
                            }
                            applicationContext.startActivity(intent)
                            launchingActivity = true
                        }


                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })

                it.start()
            }
        }

        /**
         * Plays the desk intro once, then chains into the desk loop. If the intro is already the
         * current range, its listener is not replaced and playback is only resumed.
         */
        private fun startUnlockAnim(start: Int, end: Int) {
            StringBuilder().append("WallpaperAnimService   ------->  startUnLockAnim  start:").append(start)
                .append("  end:").append(end)
            lottieView?.let {
                if (start != it.minFrame.toInt() || end != it.maxFrame.toInt()) {
                    it.playSegmentOnce(start, end) {
                        cycleDeskAnim()
                    }
                }

                if (!it.isAnimating) {
                    it.playAnimation()
                }
            }
        }

        /**
         * Lock to desk. If the lock intro is the current range, it first finishes its pass and
         * then the desk intro starts; otherwise the desk intro starts at once. With no desk intro
         * configured, the desk loop is used.
         */
        private fun processUnlockAnim() {
            val start = animConfig?.wallpaperConfig?.deskStartSegments?.start
            val end = animConfig?.wallpaperConfig?.deskStartSegments?.end
            if (start != null && end != null) {
                animator?.cancel()

                val lockStart = animConfig?.wallpaperConfig?.lockStartSegments?.start
                lottieView?.let {

                    StringBuilder().append("WallpaperAnimService   ------->  processUnLockAnim   lockStart:")
                        .append(lockStart).append("  minFrame:").append(it.minFrame.toInt())

                    if (lockStart == it.minFrame.toInt()) {
                        StringBuilder().append("WallpaperAnimService   ------->  processUnLockAnim  isAnimating:")
                            .append(it.isAnimating)

                        it.playSegmentOnce {
                            startUnlockAnim(start, end)
                        }

                        if (!it.isAnimating) {
                            it.resumeAnimation()
                        }
                    } else {
                        startUnlockAnim(start, end)
                    }
                }
            } else {
                cycleDeskAnim()
            }
        }


        /**
         * Plays the lock intro once and chains into the lock loop. When autoPlay is false it only
         * prepares the segment and rewinds, without starting. With no lock intro configured,
         * cycleLockScreenAnim takes the same autoPlay.
         */
        private fun playLockAnim(autoPlay: Boolean = true) {
            lockAnimRequested = autoPlay
            val start = animConfig?.wallpaperConfig?.lockStartSegments?.start
            val end = animConfig?.wallpaperConfig?.lockStartSegments?.end
            if (start != null && end != null) {
                animator?.cancel()
                lottieView?.let {
                    if (start != it.minFrame.toInt() || end != it.maxFrame.toInt()) {
                        it.playSegmentOnce(start, end) {
                            cycleLockScreenAnim()
                        }
                    }

                    if (!it.isAnimating) {
                        if (autoPlay) {
                            it.playAnimation()
                        } else {
                            // With autoPlay false and the view not in the isAnimating state, the view is
                            // held on the lock intro's first frame, ready for the next screen-on.
                            it.setFrame(start)
                        }
                    }
                }
            } else {
                cycleLockScreenAnim(autoPlay)
            }
        }

        /**
         * Plays the left or right slide segment once, then returns to the desk loop.
         * slideAnimating is set on start and on resume to block overlapping swipes. If the segment
         * is not configured, nothing happens.
         */
        private fun swipeSlide(isLeft: Boolean) {
            val start =
                if (isLeft) animConfig?.wallpaperConfig?.leftSlideSegments?.start else animConfig?.wallpaperConfig?.rightSlideSegments?.start
            val end =
                if (isLeft) animConfig?.wallpaperConfig?.leftSlideSegments?.end else animConfig?.wallpaperConfig?.rightSlideSegments?.end
            if (start != null && end != null) {
                animator?.cancel()
                lottieView?.let {
                    it.pauseAnimation()
                    it.setRepeatCount(0)
                    it.setMinAndMaxFrame(start, end)
                    it.removeAllAnimatorListeners()
                    it.addAnimatorListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            slideAnimating = true
                        }

                        override fun onAnimationResume(animation: Animator) {
                            slideAnimating = true
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            slideAnimating = false
                            cycleDeskAnim()
                        }

                    })
                    it.playAnimation()
                }

            }
        }

        /**
         * Created once and reused. resetDurationScale gets the content resolver, and every update
         * writes the animated value into lottieView.progress.
         */
        private fun initAnimator() {
            if (animator == null) {
                animator = ValueAnimator.ofFloat().apply {
                    resetDurationScale(baseContext.contentResolver)
                    removeAllUpdateListeners()
                    addUpdateListener { valueAnimator ->
                        lottieView?.let { it.progress = valueAnimator.animatedValue as Float }
                    }
                }
            }
        }

        private fun initDisplays() {
            if (displayManager == null) {
                displayManager =
                    getSystemService(DISPLAY_SERVICE) as DisplayManager
            }
            if (keyguardManager == null) {
                keyguardManager =
                    getSystemService(KEYGUARD_SERVICE) as? KeyguardManager
            }
            if (powerManager == null) {
                powerManager = getSystemService(POWER_SERVICE) as? PowerManager
            }
            // The WindowManager is fetched one second later on the main looper. Until then
            // windowManager is null, and that null is what ChargeHelper.showFloatWindow receives.
            if (windowManager == null) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({
                    windowManager =
                        getSystemService(WINDOW_SERVICE) as WindowManager
                }, 1000) // 延迟1秒
            }
        }

        /**
         * Non-preview only. It is called from onCreate, on wallpaper changes and on every
         * visibility change, so it relies on observeChargeState's guards against duplicate
         * observers.
         */
        private fun initChargingCallback() {
            StringBuilder().append("WallpaperAnimService   -------> initChargingCallBack:").append(preview)
            if (!preview) {
                //监听充电或取消充电状态
                observeChargeState()
                ControlServiceHelper.registerBatteryReceiver()
                ControlServiceHelper.registerPowerReceiver(this@WallpaperAnimService)
                initDisplays()
            }
        }


        /**
         * Replaces any previous virtual display and presentation with ones sized to the surface.
         * The VirtualDisplay's output is the holder's surface, so whatever the Presentation draws
         * appears as the wallpaper.
         */
        private fun initWallpaper(holder: SurfaceHolder?, width: Int, height: Int) {
            StringBuilder().append("WallpaperAnimService   ------->  initWallpaper width:").append(width)
                .append("  height:").append(height)
            if (displayManager == null) {
                displayManager =
                    getSystemService(DISPLAY_SERVICE) as DisplayManager
            }

            holder?.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)

            // Released first so two virtual displays never write into the same surface.
            virtualDisplay?.release()
            virtualDisplay = null
            virtualDisplay = displayManager?.createVirtualDisplay(
                "SuperWallpaper", width, height,
                Resources.getSystem().displayMetrics.densityDpi,
                holder?.surface,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PRESENTATION
            )

            presentation?.dismiss()
            presentation = null
            presentation = Presentation(this@WallpaperAnimService, virtualDisplay?.display).apply {
                window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
                window?.attributes?.also { layoutParams ->
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION
                    layoutParams.screenOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_LOCKED
                    layoutParams.gravity = Gravity.START or Gravity.TOP
                    layoutParams.flags =
                        WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    layoutParams.memoryType = WindowManager.LayoutParams.MEMORY_TYPE_HARDWARE
                    window?.attributes = layoutParams
                }

                setCancelable(false)
                setCanceledOnTouchOutside(false)
                window?.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
                StringBuilder().append("WallpaperAnimService   ------->  flags ").append(window?.attributes?.flags)
                (lottieView?.parent as? ViewGroup)?.removeAllViews()
                // The view was detached from its old parent just before, because Android rejects
                // adding a view that still has a parent.
                lottieView?.let {
                    setContentView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }

                // An image layer is inserted at index 0, behind the Lottie view: the offset image
                // for type 2, otherwise the static background image, otherwise a background colour
                // set from the config.
                if (animConfig?.wallpaperConfig?.interactiveType == 2) {
                    (lottieView?.parent as? ViewGroup)?.addView(
                        offsetImageView,
                        0,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                } else if (animConfig?.backgroundImg == true) {
                    (lottieView?.parent as? ViewGroup)?.addView(
                        bgImageView,
                        0,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )

                } else {
                    lottieView?.setUpBackgroundColor(animConfig)
                }

                window?.decorView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

                show()
                // Set only after show(), so the event handlers rebuild only once a presentation
                // has actually appeared.
                surfaceReady = true
                StringBuilder().append("WallpaperAnimService   ------->  flags ")
                    .append(lottieView?.isHardwareAccelerated)
                StringBuilder().append("WallpaperAnimService   ------->  flags ")
                    .append(offsetImageView?.isHardwareAccelerated)
            }
        }


        /**
         * The Lottie view is created once and then resized and reloaded on each call. The image
         * views are recycled and recreated every time, according to the current config.
         */
        private fun buildViews(width: Int, height: Int) {
            val id = SpDataManager.currentChargingWallpaper?.superWallId.orEmpty()
            val filePath = SpDataManager.getChargingWallpaperPath(id)

            if (lottieView == null) {
                // Built with the application context, which lets the same view move between
                // presentations across rebuilds.
                lottieView = MyLottieAnimationView(App.getContext()).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setIgnoreDisabledSystemAnimations(true)
                    setRenderMode(RenderMode.HARDWARE)
                    buildDrawingCache(true)
                    enableMergePathsForKitKatAndAbove(true)
                    setRepeatCount(LottieDrawable.INFINITE)
                }
            }

            lottieView?.let { lv ->
                lv.layoutParams = ViewGroup.LayoutParams(width, height)
                lv.loadLottie(filePath, width, height)
                lv.setBackgroundColor(Color.TRANSPARENT)
            }
            recycleView(bgImageView)
            bgImageView = null

            recycleView(offsetImageView)
            offsetImageView = null
            if (animConfig?.wallpaperConfig?.interactiveType == 2) {
                offsetImageView = OffsetImageView(this@WallpaperAnimService).apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    setOffsetBackgroundImg(filePath)
                }
            } else if (animConfig?.backgroundImg == true) {
                bgImageView = ImageView(this@WallpaperAnimService).apply {
                    setBackgroundColor(Color.TRANSPARENT)
                    setBackgroundImg(filePath)
                }
            }
        }
    }


    /**
     * Screen on, screen off and user present are delivered to ScreenReceiver at the highest
     * priority, registered as exported.
     */
    private fun registerScreenReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_SCREEN_ON)
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF)
        intentFilter.addAction(Intent.ACTION_USER_PRESENT)
        intentFilter.priority = Int.MAX_VALUE
        screenReceiver = ScreenReceiver()
        ContextCompat.registerReceiver(this, screenReceiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Recycles the bitmap of a BitmapDrawable unless it is already recycled, clears the drawing
     * cache and detaches the view. Any other drawable type is left as it is.
     */
    private fun recycleView(view: ImageView?) {
        view?.let {
            val drawable = it.drawable
            if (drawable is BitmapDrawable) {
                drawable.bitmap?.let { bmp ->
                    if (!bmp.isRecycled) bmp.recycle()
                }
            }
            it.destroyDrawingCache()
            (it.parent as? ViewGroup)?.removeView(it)
        }
    }
}
