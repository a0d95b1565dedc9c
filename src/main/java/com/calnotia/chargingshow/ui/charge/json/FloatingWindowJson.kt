/*
 * Shows the charging animation as a full-screen overlay window: a looping main Lottie view, two
 * Lottie number views driven by the battery level, and optional looping background music. A
 * session starts with attachView(), which creates a new job, inflates the binding, reads the
 * stored config and wires touch and battery listeners. For animType 0, loadAnimation() either
 * calls showAnimation() on a local folder or starts a download. showAnimation() builds
 * mainAnimator and loads the main view with MainLoadedCallback, which adds the window through
 * show() and then runs num1 up to the level and num2 in a loop. All state lives in this one object
 * and is shared between sessions, so hide() must cancel the job, stop or fade the music, and
 * remove every root it added.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.databinding.LayoutAnimationShowJsonBinding
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.ui.charge.ChargeStateHandler
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.gl.baselibrary.ext.logger
import com.gl.baselibrary.ext.toast
import com.gl.baselibrary.utils.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Single process-wide overlay. Each attachView() replaces the job, so coroutines launched after one
 * hide() are not tied to an earlier session.
 */
object FloatingWindowJson : CoroutineScope {

    /**
     * Read on every launch, so it always picks up the job from the latest attachView(). Calling
     * it before the first attachView() throws, because job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Created on first use; it is used only to start downloads in loadAnimation().
     */
    private val viewModel by lazy {
        ChargeViewModel()
    }
    /**
     * Created once and reused by every session, so startSmallNumAnimation() removes its old update
     * listeners before adding the one for the current num2 view.
     */
    private val smallNumAnimator by lazy { ValueAnimator.ofFloat(0f, 1f) }

    private lateinit var job: Job
    private var windowManager: WindowManager? = null
    /**
     * hide() sets this and animationConfig back to null, so code that runs afterwards sees no
     * animation type and no config.
     */
    private var animationInfo: AnimationInfoBean? = null
    /**
     * When this is null, startAutoClose() still closes the overlay after 10 s, sound stays off,
     * and setupTouch() chooses the swipe gesture.
     */
    private var animationConfig: AnimationConfigBean? = null
    /**
     * Only the non-pure path of showAnimation() writes this; it is null when config.json is
     * missing, and it supplies the main view's background colour.
     */
    private var jsonConfig: AnimationJsonConfig? = null

    /**
     * Battery level from 0 to 100. attachView() and BatteryCallback set it; it drives the num1
     * target and is passed to the fallback activity.
     */
    private var battery = 0

    private var bindingRef: WeakReference<LayoutAnimationShowJsonBinding>? = null
    private val bindingList = mutableListOf<LayoutAnimationShowJsonBinding>()

    /**
     * A new animator is built on each showAnimation() call, and MainLoadedCallback starts it.
     */
    private var mainAnimator: ValueAnimator? = null
    private var fadeAnimatorRef: WeakReference<ValueAnimator>? = null
    /**
     * The player is held only weakly here; bgmPlayer is the strong reference that keeps it
     * reachable, and every place that drops this reference also nulls bgmPlayer.
     */
    private var mediaPlayerRef: WeakReference<MediaPlayer>? = null
    private var bgmPlayer: MediaPlayer? = null
    private var smallNum = 0
    /**
     * HideRunnable counts this down once a second; the close icon is hidden when it reaches 0.
     */
    private var countdown = 0

    /**
     * Kept as a single instance so hide() can pass the same reference to removeCallbacks.
     */
    private val hideRunnable = HideRunnable()

    /**
     * Always returns this object; the result is never null, despite the nullable type.
     */
    fun get(): FloatingWindowJson? = this

    fun getInstance() = get()

    fun getCurrent() = get()

    /**
     * The order matters: initView() must run before setupTouch() and loadAnimation(), which read
     * bindingRef, and animationConfig must be set before setupTouch() reads finishType. apply
     * makes the call return this object.
     */
    fun attachView(wm: WindowManager, curBattery: Int): FloatingWindowJson? = apply {
        windowManager = wm
        // A fresh Job is needed because hide() cancels the previous one, and a cancelled job
        // cannot start new coroutines.
        job = Job()
        initView()
        // Paired with onShowEnd() in hide().
        ChargeStateHandler.onShowStart()
        animationConfig = SpDataManager.animConfig

        // Set before loadAnimation(), because setupMainAnimator() reads it to build the num1
        // range.
        battery = curBattery
        animationInfo = SpDataManager.currentAnim
        setupTouch()
        registerListeners()
        // Any other animType loads nothing here; showUnsupported() reports it and closes the
        // overlay.
        if (animationInfo?.animType == 0) {
            loadAnimation()
        }
    }

    /**
     * Builds the num1 animation that MainLoadedCallback runs. With num1Progressive it counts from
     * 0 up to the level over 5 s; otherwise it moves from 5 points below the level in 500 ms. For
     * example, battery 62 gives 0.57 to 0.62, and battery 3 gives a start of -2, clamped to 0, so
     * 0 to 0.03.
     */
    private fun setupMainAnimator(isPureChargeShow: Boolean, num1Progressive: Boolean, savePath: String) {
        bindingRef?.get()?.mLottieViewNum1?.setupLottieViewNum1(savePath, isPureChargeShow)
        var percentage = battery / 100f
        // A level of 100 is capped at 0.99, the same cap BatteryCallback and animateToProgress
        // use.
        if (percentage == 1f) {
            percentage = 0.99f
        }

        if (num1Progressive) {
            mainAnimator = ValueAnimator.ofFloat(0f, percentage).apply {
                duration = 5 * 1000L
            }
        } else {
            // start slightly below the current level so the progress visibly moves
            val startProgress = battery - 5
            val safeStartProgress = if (startProgress < 0) {
                0
            } else {
                startProgress
            }
            mainAnimator = ValueAnimator.ofFloat(safeStartProgress / 100f, percentage).apply {
                duration = 500L
            }
        }
        mainAnimator?.interpolator = DecelerateInterpolator()
    }

    /**
     * Only prepares the num2 view and sets the interpolator; startSmallNumAnimation() later sets
     * the listener and the duration and starts it.
     */
    private fun updateSmallNum(isPureChargeShow: Boolean, savePath: String) {
        bindingRef?.get()?.mLottieViewNum2?.let {
            it.setupLottieViewNum2(savePath, isPureChargeShow)
        }
        smallNumAnimator.apply {
            interpolator = DecelerateInterpolator()
        }
    }

    /**
     * Inflated with the application context, because the view goes into a window owned by the
     * WindowManager and not into an activity.
     */
    private fun initView() {
        logger("floating window init view")
        // The binding is held only weakly here. bindingList keeps it strongly reachable and lets
        // hide() remove every root that was added.
        bindingRef =
            WeakReference(LayoutAnimationShowJsonBinding.inflate(LayoutInflater.from(App.instance.applicationContext)))
        bindingRef?.get()?.let { binding ->
            binding.root.isDrawingCacheEnabled = false
            // The close icon's top padding uses a different dimension on screens with a notch; the
            // sides and bottom share one value.
            val hasNotchScreen = ImmersionBar.hasNotchScreen(binding.root)
            binding.mCloseIv.setPadding(
                UnitConvertUtils.getDpValue(2131165497),
                if (hasNotchScreen) UnitConvertUtils.getDpValue(2131165637) else UnitConvertUtils.getDpValue(2131165609),
                UnitConvertUtils.getDpValue(2131165497),
                UnitConvertUtils.getDpValue(2131165497)
            )
            bindingList.add(binding)
            // The list only covers the current session; hide() empties it.
        }
    }

    @SuppressLint("SetTextI18n")
    private fun registerListeners() {
        // the downloaded animation shows once it is unzipped
        ChargeHelper.setPathListener { path -> Handler(Looper.getMainLooper()).post { showAnimation(path, false) } }
        // Level changes then reach BatteryCallback.
        ChargeCallback.setChargingCallback(BatteryCallback)
    }


    @SuppressLint("SetTextI18n")
    private fun startAutoClose() {
        // A duration of -1 turns auto-close off. A missing config still closes the overlay, after
        // 10000 ms; a duration of 3000 closes it after 3 s.
        if (animationConfig == null || animationConfig?.duration != -1L) {
            // Launched in this scope, so cancelling the job in hide() also stops the pending
            // auto-close.
            launch {
                delay(animationConfig?.duration ?: 10000L)
                hideWithAnim()
            }
        }
    }

    private fun showAnimation(savePath: String, isPureChargeShow: Boolean) {
        // The pure charge show is the built-in default animation, so no config.json is read, and
        // num1 always takes the short non-progressive run.
        if (!isPureChargeShow) {
            // An unzipped animation folder may hold config.json; without it jsonConfig is null and
            // num1Progressive is taken as false.
            var file = File("$savePath/config.json")
            if (file.exists()) {
                jsonConfig = GsonUtils.fromJson(file.readText(), AnimationJsonConfig::class.java)
            } else jsonConfig = null
            val progressive = jsonConfig?.num1Progressive ?: false
            setupMainAnimator(isPureChargeShow, progressive, savePath)
        } else {
            setupMainAnimator(isPureChargeShow, false, savePath)
        }

        val lottieView = bindingRef?.get()?.mLottieViewMain
        if (lottieView != null) {
            lottieView.setUpBackgroundColor(jsonConfig)
        }
        if (lottieView != null) {
            // MainLoadedCallback is passed on here; it adds the window and starts the number
            // animators.
            lottieView.setUpLottieViewMain(savePath, isPureChargeShow, MainLoadedCallback)
        }
        updateSmallNum(isPureChargeShow, savePath)
        // if animationConfig is null, sound off
        val enableSound = animationConfig?.sound ?: false
        // playBgm() does nothing when the folder has no bgm.mp3.
        if (enableSound) playBgm(savePath)
    }


    fun show() {
        logger("wmIs --> $windowManager")
        try {
            bindingRef?.get()?.let { binding ->
                logger("floating window showing")
                // Adding a view that is already attached throws, so an attached root is removed
                // first.
                if (binding.root.isAttachedToWindow && windowManager != null) {
                    windowManager?.removeView(binding.root)
                }
                windowManager?.addView(binding.root, createLayoutParams())
                // Each successful show() launches its own auto-close timer in the current job.
                startAutoClose()
            }
        } catch (e: Exception) {
            // the overlay could not be added, show the animation in an activity instead
            Intent().also { intent ->
                intent.data = Uri.parse("chargingshow://to/animshow")
                // FLAG_ACTIVITY_NEW_TASK is required, because the activity is started from the
                // application context.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.putExtra("battery", battery)
                App.instance.startActivity(intent)
            }
        }
    }

    /**
     * Four cases: no current animation does nothing; the default ids show the built-in animation;
     * a non-empty local folder is shown at once; anything else starts a download. After a
     * download, showAnimation() runs only when the path listener from registerListeners() reports
     * a path.
     */
    private fun loadAnimation() {
        val currentAnim = SpDataManager.currentAnim
        if (currentAnim != null) {
            val isDefaultAnim = currentAnim.address == "defaultAnimation_address"
                    && currentAnim.animationId == "defaultAnimation_1"
            if (isDefaultAnim) {
                showAnimation(currentAnim.address ?: "", true)
                return
            }
            val savePath = SpDataManager.getJsonFilePath(currentAnim.animationId ?: "")
            if (savePath.isNotEmpty()) {
                val file = File(savePath)
                val url = currentAnim.address ?: ""
                // listFiles() returns null when the path is not a directory, and that counts as
                // empty, so it also leads to a download.
                if (file.exists() && !file.listFiles().isNullOrEmpty()) {
                    showAnimation(savePath, false)
                } else {
                    viewModel.startDownload(
                        url, currentAnim.animationId ?: ""
                    )
                }
            } else {
                viewModel.startDownload(
                    currentAnim.address ?: "", currentAnim.animationId ?: ""
                )
            }
        }
    }

    private fun scheduleDismiss() {
        bindingRef?.get()?.root?.post { hide() }
    }

    /**
     * Runs num2 from 0 to 1 in a loop after num1 finishes, and again after each level change.
     * Removing the old listeners first stops repeated calls from stacking updates onto the shared
     * animator. The duration comes from the global config.
     */
    private fun startSmallNumAnimation() {
        bindingRef?.get()?.mLottieViewNum2?.let { lottieViewNum ->
            if (!lottieViewNum.isVisible()) {
                lottieViewNum.visible()
            }
            lottieViewNum.cancelAnimation()
            smallNumAnimator.removeAllUpdateListeners()
            smallNumAnimator.addUpdateListener(SmallNumUpdateListener(lottieViewNum))
            smallNumAnimator.apply {
                resetDurationScale(App.instance.contentResolver)
                duration = SpDataManager.getGlobalConfig()
            }
            smallNumAnimator.start()
        }
    }

    /**
     * Cancels the num2 loop, plays num2 from its current progress to 0.99 over 800 ms, and then
     * ProgressListener moves num1 to the target. For example, a new level of 57 gives a target of
     * 0.57.
     */
    private fun animateToProgress(targetProgress: Float) {
        val lottieViewNum = bindingRef?.get()?.mLottieViewNum2
        smallNumAnimator.cancel()
        lottieViewNum?.let {
            ValueAnimator.ofFloat(it.progress, 0.99f).apply {
                addUpdateListener(SmallNumUpdateListener(lottieViewNum))
                resetDurationScale(App.instance.contentResolver)
                this.duration = 800
                start()
                // The listener is added after start(), but onAnimationEnd only fires on a later
                // frame, so it still runs.
                addListener(ProgressListener(lottieViewNum, targetProgress))
            }
        }
    }


    /**
     * The window does not take focus and lets touches outside it pass through. It keeps the screen
     * on and may extend past the screen limits. The overlay window type depends on the SDK level.
     */
    private fun createLayoutParams() = WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.MATCH_PARENT,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        PixelFormat.TRANSLUCENT
    ).apply {
        gravity = Gravity.START or Gravity.TOP
        x = 0
        y = 0
        val point = Point()
        // Requires windowManager to be set. A null throws here, and show() catches it and
        // takes the activity fallback.
        windowManager!!.defaultDisplay.getRealSize(point)
        width = point.x
        height = point.y
        windowAnimations = 2132017155
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From Android P on, content may draw into the short-edge display cutout.
            layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouch() {
        // Only a visible close icon gets the countdown. With countdown at 0, the first run of
        // HideRunnable hides the icon.
        if (bindingRef?.get()?.mCloseIv?.isVisible() == true) {
            countdown = 0
            bindingRef?.get()?.mCloseIv?.post(hideRunnable)
        }
        // finishType 0 closes the overlay on a confirmed single tap; any other value, or no
        // config, closes it on a fling.
        val gestureDetector = if (animationConfig?.finishType == 0) {
            GestureDetector(App.instance.applicationContext, TapGestureListener())
        } else {
            GestureDetector(App.instance.applicationContext, SwipeGestureListener())
        }
        bindingRef?.get()?.mTouchView?.setOnTouchListener(TouchListener(gestureDetector))
        bindingRef?.get()?.mCloseIv?.setOnClickListener(CloseClickListener)
    }


    /**
     * Safe to call more than once: once windowManager is null, the first block is skipped, and the
     * rest only clears references that are already null.
     */
    fun hide() {
        windowManager?.let { windowManager ->
            logger("floating window hide")
            // Cancelling the job stops the pending auto-close from startStartAutoClose and any
            // other coroutine of this session.
            if (this::job.isInitialized) job.cancel()
            animationInfo = null
            animationConfig = null
            val mediaPlayer = mediaPlayerRef?.get()
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                // fade the background music out instead of stopping it abruptly
                fadeAnimatorRef?.get()?.pause()
                // If the fade-in is still running, the fade-out starts from its current volume;
                // otherwise it starts from 0.8, the fade-in's end value. Halfway through the
                // fade-in, for example, it starts from 0.4.
                val currentValue = fadeAnimatorRef?.get()?.animatedValue as? Float
                fadeAnimatorRef?.clear()
                fadeAnimatorRef = WeakReference(ValueAnimator.ofFloat(currentValue ?: 0.8f, 0f))
                fadeAnimatorRef?.get()?.resetDurationScale(App.instance.contentResolver)
                fadeAnimatorRef?.get()?.duration = 2000
                fadeAnimatorRef?.get()?.addUpdateListener(FadeUpdateListener)
                // FadeListener stops and releases the player after 2 s, so the music can outlast
                // the removed window.
                fadeAnimatorRef?.get()?.addListener(FadeListener())
                fadeAnimatorRef?.get()?.start()
            } else {
                // A player that exists but is not playing is released at once, along with the fade
                // state.
                mediaPlayer?.stop()
                mediaPlayer?.release()
                mediaPlayerRef?.clear()
                mediaPlayerRef = null
                bgmPlayer = null
                fadeAnimatorRef?.clear()
                fadeAnimatorRef = null
            }
            // Called whether or not music is fading, to pair with onShowStart() in attachView().
            ChargeStateHandler.onShowEnd()
            bindingRef?.let { ref ->
                ref.get()?.apply {
                    mCloseIv.removeCallbacks(hideRunnable)
                    mLottieViewMain.cancelAnimation()
                    mLottieViewNum1.cancelAnimation()
                    mLottieViewNum2.cancelAnimation()
                    // The Lottie views are cleared before their roots are removed from the window
                    // manager.
                    mLottieViewMain.clear()
                    mLottieViewNum1.clear()
                    mLottieViewNum2.clear()
                    if (root.isAttachedToWindow) windowManager.removeView(bindingRef?.get()?.root)
                }
                // Covers roots inflated by earlier attachView() calls that may still be attached.
                bindingList.forEach {
                    if (it.root.isAttachedToWindow) windowManager.removeView(it.root)
                }
                bindingList.clear()
            }
        }
        // Everything after the windowManager block runs even when no window manager was set.
        windowManager = null
        bindingRef?.clear()
        bindingRef = null

        // When windowManager was set, the job was already cancelled above. So this block only acts
        // when hide() ran without a window manager.
        if (this::job.isInitialized && coroutineContext.isActive && coroutineContext.job.isActive) {
            coroutineContext.job.cancel()
            coroutineContext.cancelChildren()
            cancel()
        }
    }

    /**
     * Each call releases the previous player and stops any fade before a new one is created. The
     * new player loops and starts silent; PreparedListener then fades it in.
     */
    private fun playBgm(savePath: String) {
        val sound = File("$savePath/bgm.mp3")
        if (sound.exists()) {
            mediaPlayerRef?.get()?.release()
            mediaPlayerRef?.clear()
            fadeAnimatorRef?.get()?.pause()
            fadeAnimatorRef?.get()?.cancel()
            mediaPlayerRef = WeakReference(MediaPlayer().also { bgmPlayer = it })
            mediaPlayerRef?.get()?.apply {
                reset()
                try {
                    Uri.fromFile(sound).let {
                        setDataSource(
                            App.instance.applicationContext,
                            it
                        )
                    }
                    isLooping = true
                    setVolume(0f, 0f)
                    // prepare() is synchronous. If it or setDataSource fails, the player is
                    // released and no music plays.
                    prepare()
                } catch (e: Exception) {
                    release()
                    mediaPlayerRef = null
                    bgmPlayer = null
                    return
                }
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOnPreparedListener(PreparedListener)
                start()
            }
        }
    }

    /**
     * Only animType 0 has a JSON animation to show; any other type is reported and closed.
     */
    fun showUnsupported() {
        // Also runs when animationInfo is null, for example after hide(): in that case the toast
        // is shown and hide() is called again.
        if (animationInfo?.animType == 0) return
        toast(App.instance.getString(R.string.animation_no_supported))
        hide()
    }

    fun dismiss() = hide()

    // Fades the overlay out over 400 ms, then removes it.
    fun hideWithAnim() {
        // Without a root there is nothing to fade, so hide() runs at once.
        val root = bindingRef?.get()?.root ?: return hide()
        root.animate().alpha(0f).setDuration(400).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = hide()
        })
    }

    // Hides the close icon after the countdown, as in FloatingWindow.
    private class HideRunnable : Runnable {
        /**
         * Countdown trace: at 0 the icon is hidden and the count becomes -1; the next run sees a
         * negative value and stops posting itself.
         */
        override fun run() {
            if (countdown >= 0) {
                if (countdown == 0) bindingRef?.get()?.mCloseIv?.gone()
                countdown--
                bindingRef?.get()?.mCloseIv?.postDelayed(this, 1000)
            }
        }
    }

    // A new level runs the small number up to its end, then num1 steps to the level.
    private object BatteryCallback : (Int) -> Unit {
        override fun invoke(level: Int) {
            // A repeated level is ignored, so the number only animates on a real change.
            if (level == battery) return
            battery = level
            // A level of 100 or more maps to 0.99, and 45 maps to 0.45.
            animateToProgress(if (level >= 100) 0.99f else level / 100f)
        }
    }

    // The main animation is loaded: the window is added and num1 counts up to the level.
    private object MainLoadedCallback : () -> Unit {
        /**
         * show() runs first, so the window is added before the animators start.
         */
        override fun invoke() {
            show()
            bindingRef?.get()?.mLottieViewMain?.apply {
                repeatCount = LottieDrawable.INFINITE
                playAnimation()
            }
            // Without a num1 view, mainAnimator never starts and num2 never enters its loop.
            val num1 = bindingRef?.get()?.mLottieViewNum1 ?: return
            mainAnimator?.apply {
                resetDurationScale(App.instance.contentResolver)
                addUpdateListener(SmallNumUpdateListener(num1))
                addListener(object : AnimatorListenerAdapter() {
                    // When num1 reaches the level, the num2 loop begins.
                    override fun onAnimationEnd(animation: Animator) = startSmallNumAnimation()
                })
                start()
            }
        }
    }

    /**
     * Shared by num1 and num2: it copies the animator's float value into the view's progress, so
     * it must only be given float animators.
     */
    private class SmallNumUpdateListener(private val view: LottieAnimationView) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            view.progress = animation.animatedValue as Float
        }
    }

    private class ProgressListener(private val view: LottieAnimationView, private val progress: Float) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // num1 jumps to the new level and num2 restarts from 0.
            bindingRef?.get()?.mLottieViewNum1?.progress = progress
            view.progress = 0f
            startSmallNumAnimation()
        }
    }

    private class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true from onDown lets the GestureDetector receive the rest of the gesture, so
         * a tap can be confirmed.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            hideWithAnim()
            return true
        }
    }

    private class SwipeGestureListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true is required here too, or onFling is never reported.
         */
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            hideWithAnim()
            return true
        }
    }

    private class TouchListener(private val detector: GestureDetector) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // performClick() is called for every touch event; whether the event is consumed comes
            // from the gesture detector.
            v.performClick()
            return detector.onTouchEvent(event)
        }
    }

    private object CloseClickListener : View.OnClickListener {
        /**
         * Closes the overlay at once, with no fade.
         */
        override fun onClick(v: View?) = hide()
    }

    private object FadeUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val volume = animation.animatedValue as Float
            // The same volume goes to both channels, for the fade-in and the fade-out alike.
            mediaPlayerRef?.get()?.setVolume(volume, volume)
        }
    }

    // The fade-out has ended: the music stops and its player is released.
    private class FadeListener : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // The player may already be gone; in that case only the references are cleared.
            mediaPlayerRef?.get()?.apply {
                stop()
                release()
            }
            mediaPlayerRef?.clear()
            mediaPlayerRef = null
            bgmPlayer = null
        }
    }

    // The silent start fades in to 0.8, the level a later fade-out starts from.
    private object PreparedListener : MediaPlayer.OnPreparedListener {
        override fun onPrepared(mp: MediaPlayer) {
            // Replacing fadeAnimatorRef lets hide() read the current fade-in volume as the
            // starting point of its fade-out.
            fadeAnimatorRef = WeakReference(ValueAnimator.ofFloat(0f, 0.8f).apply {
                resetDurationScale(App.instance.contentResolver)
                duration = 2000
                addUpdateListener(FadeUpdateListener)
                start()
            })
        }
    }
}
