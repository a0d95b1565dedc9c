/*
 * Plays a layered Lottie charging animation loaded from a directory `path`. The layers are a main
 * view, a battery layer (batteryAnimationView, driven by num1Animator) and a charging layer
 * (chargingAnimationView, driven by num2Animator). The num3, num4, time and animation2 layers are
 * set up only when their own JSON files exist under that directory. initAnimation must run first,
 * because it reads config.json into jsonConfig, and jsonConfig later decides the background, the
 * end segments and the battery enter and exit effects. scheduleMain or scheduleMainDefault then
 * posts the start of the main animation; its start callback brings in the battery layers, and
 * startEndAnimation plays the closing segment before calling its listener. Battery updates, pause,
 * resume and release all work on the same shared animator fields, and a time broadcast receiver
 * keeps the clock layers in step with the minute of the day.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.LifecycleObserver

import com.airbnb.lottie.LottieImageAsset
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationJsonConfig
import com.calnotia.chargingshow.databinding.LayoutAnimationJsonViewGroupBinding
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView

import com.calnotia.chargingshow.utils.BatteryInfoUtils
import com.calnotia.chargingshow.utils.LockScreenUtils
import com.calnotia.chargingshow.utils.TimeUtils

import easing.Easing

import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.visible

import java.io.File

import com.gl.baselibrary.utils.GsonUtils

import viewbinding.BindingProperty

import com.calnotia.chargingshow.config.sp.SpDataManager


class JsonAnimViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Drives the progress of batteryAnimationView and of the num3 view when it exists. It is
     * created with no values, so setupBatteryProgress or updateBattery must set its range before
     * it starts.
     */
    private var num1Animator: ValueAnimator? = null

    /**
     * Drives chargingAnimationView progress. It is built with a 0..0.99 range in initNum2 and
     * re-ranged by startSmallNum and animateSmallNum.
     */
    private var num2Animator: ValueAnimator? = null

    /**
     * Created by the first startEndAnimation call and reused after that. Each later call cancels
     * it and gives it a new animator list and listener, and stopMainAnimation cancels it too.
     */
    private var endAnimatorSet: AnimatorSet? = null

    /**
     * Inflated through BindingProperty with this view's LayoutInflater. binding.root is the
     * container where the optional layers are looked up and where backgroundImage is added.
     */
    private val binding: LayoutAnimationJsonViewGroupBinding by BindingProperty(
        LayoutAnimationJsonViewGroupBinding::class.java,
        LayoutInflater.from(context)
    )

    /** 底部自定义图 */
    private var backgroundImage: ImageView? = null

    /**
     * The last level, in percent, that updateBattery acted on. If updateBattery gets the same
     * level again, it returns early.
     */
    private var batteryLevel = 0

    /**
     * Invoked from the load callback passed to setUpLottieViewMain in initAnimation, after the
     * optional wallpaper playback start.
     */
    private var loadListener: (() -> Unit)? = null

    /**
     * Invoked from the main animation's end callback in both applyMainAnimation and
     * applyMainAnimationDefault.
     */
    private var listener: (() -> Unit)? = null

    /**
     * When true, several things change: composition caching is turned off on every Lottie view
     * configured here, updateBattery drives num1 directly, background music is set up whatever the
     * sound setting, and release recycles bitmaps unless it is forced.
     */
    private var cacheDisabled = false
    /**
     * Passed on to setUpMainAnimConfig, but replaced by false there whenever cacheDisabled is set.
     */
    private var showOnLock = false
    /**
     * Switches each Lottie view to CENTER_CROP. Together with updateBackgroundForAnimWallpaper, it
     * also starts the main animation as soon as it has loaded.
     */
    private var isAnimWallpaper = false
    /**
     * A snapshot of SpDataManager.animConfig taken in initAnimation. Its sound flag decides
     * whether background music is set up, and release clears it.
     */
    private var animationConfig: AnimationConfigBean? = null

    /**
     * Parsed from path/config.json only when initAnimation is not in onlyOne mode; a missing or
     * unparsable file gives null. A null config means no custom background image, no end segments
     * and no battery slide or fade, and num1 uses its 5 s ramp from zero.
     */
    private var jsonConfig: AnimationJsonConfig? = null

    /**
     * Each flag records whether that layer's JSON file existed. hasNum4, hasTime and hasAnimation2
     * later decide whether their views are made visible.
     */
    private var hasNum3 = false
    private var hasNum4 = false
    private var hasTime = false
    private var hasAnimation2 = false

    init {
        // Renders the whole group into a hardware layer. initAnimation sets the same layer type
        // again on each call.
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Loads everything from the animation directory `path`, and the order matters. jsonConfig has
     * to be read before the background check. Both battery animators have to exist before the main
     * animation's start callback can start them. onlyOne skips reading config.json. batteryLevel
     * seeds the value that updateBattery compares against.
     */
    fun initAnimation(
        path: String,
        onlyOne: Boolean,
        batteryLevel: Int,
        cacheDisabled: Boolean = false,
        showOnLock: Boolean = false,
        isAnimWallpaper: Boolean = false,
        updateBackgroundForAnimWallpaper: Boolean = false,
    ) {
        "JsonAnimViewGroup    -------> initAnimation  isAnimWallpaper:$isAnimWallpaper "
        setLayerType(LAYER_TYPE_HARDWARE, null)
        this.batteryLevel = batteryLevel
        this.cacheDisabled = cacheDisabled
        this.showOnLock = showOnLock
        this.isAnimWallpaper = isAnimWallpaper
        animationConfig = SpDataManager.animConfig
        binding.apply {
            // Caching is the inverse of cacheDisabled for the main, battery and charging views.
            // The optional layers apply the same setting in their own bind functions.
            animationView.setCacheComposition(!cacheDisabled)
            batteryLayout.batteryAnimationView.setCacheComposition(!cacheDisabled)
            batteryLayout.chargingAnimationView.setCacheComposition(!cacheDisabled)
            if (isAnimWallpaper) {
                animationView.scaleType = ImageView.ScaleType.CENTER_CROP
                batteryLayout.batteryAnimationView.scaleType = ImageView.ScaleType.CENTER_CROP
                batteryLayout.chargingAnimationView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }

        if (!onlyOne) { // 非单独使用
            // The file is read whole and parsed with Gson. An exception from either the read or
            // the parse is caught and results in a null config.
            val file = File("$path/config.json")
            jsonConfig = if (file.exists()) {
                try {
                    GsonUtils.fromJson(file.readText(), AnimationJsonConfig::class.java)
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            initNum1Animation(onlyOne, path)
        } else {
            initNum1Animation(onlyOne, path)
        }

        // 是否使用自定义背景
        if (jsonConfig?.backgroundImg == true) {
            // The root is made transparent and any earlier ImageView is removed before a new one
            // is created. The new image is attached only later, by applyMainAnimation or
            // applyMainAnimationDefault.
            binding.root.setBackgroundColor(Color.TRANSPARENT)
            backgroundImage?.let {
                binding.root.removeView(it)
                backgroundImage = null
            }
            backgroundImage = ImageView(context).apply { setBackgroundColor(Color.TRANSPARENT) }

            backgroundImage?.setBackgroundImg(path)

        }

        // Once the main view has loaded, an animated wallpaper that asked for a background update
        // starts playing at once, and then loadListener is told.
        binding.animationView.setUpLottieViewMain(path, onlyOne) {
            if (isAnimWallpaper && updateBackgroundForAnimWallpaper) {
                binding.animationView.playAnimation()
            }
            loadListener?.invoke()
        }
        // The optional layers are set up after the main view. Each one checks for its own JSON
        // file under path.
        initNum2(onlyOne, path)
        initNum3(path)
        initNum4(path)
        initAnim2(path)
        initTime(path)
        // Music is set up when the saved sound setting is on, or whenever cacheDisabled is true,
        // even if sound is off.
        if (animationConfig?.sound == true || cacheDisabled) {
            BgMusicManager.setUpBackgroundMusic(path)
        }
    }

    /**
     * Shows batteryAnimationView, passes it path and onlyOne, and builds num1Animator. Each update
     * copies the same progress to the num3 view. Because that view is looked up on every frame, a
     * num3 layer inflated after this call still follows.
     */
    private fun initNum1Animation(onlyOne: Boolean, path: String) {
        val num1AnimView = binding.batteryLayout.batteryAnimationView.apply {
            visible()
            setupLottieViewNum1(path, onlyOne)
        }

        num1Animator = ValueAnimator.ofFloat().apply {
            addUpdateListener {
                num1AnimView.progress = it.animatedValue as Float
                binding.root.findViewById<MyLottieAnimationView>(R.id.gol_video_lock_battery_bg)?.progress =
                    it.animatedValue as Float
            }
        }

        num1Animator?.interpolator = Easing.EASE_OUT_QUAD.interpolator()
    }

    /**
     * Without num3/num3.json, the num3 view is hidden if it is already in the tree. Otherwise its
     * ViewStub is inflated and the result is bound in the inflate listener. If an earlier call
     * already inflated the stub, the stub is no longer in the hierarchy, so the view is bound
     * straight from the root.
     */
    private fun initNum3(path: String) {
        val file = File("$path/num3/num3.json")
        if (!file.exists()) {
            hasNum3 = false
            binding.root.findViewById<MyLottieAnimationView>(R.id.gol_video_lock_battery_bg)?.gone()
            return
        }
        hasNum3 = true
        val stub = binding.root.findViewById<ViewStub>(R.id.gol_video_lock_battery_bg_num_3_stub)
        if (stub != null) {
            stub.setOnInflateListener { _, inflated -> bindNum3View(inflated, path) }
            stub.inflate()
        } else {
            bindNum3View(binding.root, path)
        }
    }

    /**
     * Applies cacheDisabled and isAnimWallpaper to the inflated num3 view, the same way
     * initAnimation does for the fixed views, makes it visible, and passes it path.
     */
    private fun bindNum3View(inflated: View, path: String) {
        inflated.visible()
        val num3View =
            inflated.findViewById<MyLottieAnimationView>(R.id.gol_video_lock_battery_bg)
        if (cacheDisabled) num3View?.setCacheComposition(false)
        if (isAnimWallpaper) num3View?.scaleType = ImageView.ScaleType.CENTER_CROP
        num3View?.visible()

        num3View?.setupLottieViewNum3(path, false)
    }

    /**
     * Follows the same stub pattern as initNum3, for num4/num4.json and its own stub and view ids.
     */
    private fun initNum4(path: String) {
        val file = File("$path/num4/num4.json")
        if (!file.exists()) {
            hasNum4 = false
            binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockNum4AnimView)
                ?.gone()
            return
        }
        hasNum4 = true
        val stub = binding.root.findViewById<ViewStub>(R.id.golVideoLockNum4ViewStub)
        if (stub != null) {
            stub.setOnInflateListener { _, inflated -> bindNum4View(inflated, path) }
            stub.inflate()
        } else {
            bindNum4View(binding.root, path)
        }
    }

    /**
     * Unlike bindNum3View, this leaves the view's visibility alone. startEndAnimation shows it
     * when hasNum4 is set.
     */
    private fun bindNum4View(inflated: View, path: String) {
        val num4View =
            inflated.findViewById<MyLottieAnimationView>(R.id.golVideoLockNum4AnimView)
        if (cacheDisabled) num4View?.setCacheComposition(false)
        if (isAnimWallpaper) num4View?.scaleType = ImageView.ScaleType.CENTER_CROP

        num4View?.setupLottieViewNum4(path, false)
    }

    /**
     * Shows the charging view and passes it path and onlyOne. num2Animator starts with a 0..0.99
     * range and the ease-out interpolator; startSmallNum or animateSmallNum set its duration
     * later.
     */
    private fun initNum2(onlyOne: Boolean, path: String) {
        val num2AnimView = binding.batteryLayout.chargingAnimationView.apply {
            visible()
            setupLottieViewNum2(path, onlyOne)
        }

        num2Animator = ValueAnimator.ofFloat(0f, 0.99f).apply {
            resetDurationScale(context.contentResolver)
            interpolator = Easing.EASE_OUT_QUAD.interpolator()
            addUpdateListener { num2AnimView.progress = it.animatedValue as Float }
        }
    }

    /**
     * Follows the same stub pattern for time/time.json. hasTime later decides whether
     * runBatteryAnimation fades the time view and shows it.
     */
    private fun initTime(path: String) {
        val file = File("$path/time/time.json")
        if (!file.exists()) {
            hasTime = false
            binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnimTime)
                ?.gone()
            return
        }
        hasTime = true
        val stub = binding.root.findViewById<ViewStub>(R.id.golVideoLockAnimTimeViewStub)
        if (stub != null) {
            stub.setOnInflateListener { _, inflated -> bindTimeView(inflated, path) }
            stub.inflate()
        } else {
            bindTimeView(binding.root, path)
        }
    }

    /**
     * Follows the same stub pattern for animation2/animation2.json. hasAnimation2 later decides
     * whether startTimeAnimation makes that view visible.
     */
    private fun initAnim2(path: String) {
        val file = File("$path/animation2/animation2.json")
        if (!file.exists()) {
            hasAnimation2 = false
            binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnim2)?.gone()
            return
        }
        hasAnimation2 = true
        val stub = binding.root.findViewById<ViewStub>(R.id.golVideoLockAnim2ViewStub)
        if (stub != null) {
            stub.setOnInflateListener { _, inflated -> bindAnim2View(inflated, path) }
            stub.inflate()
        } else {
            bindAnim2View(binding.root, path)
        }
    }

    /**
     * Registered by bindTimeView and unregistered by release. Before registering again,
     * bindTimeView unregisters the previous receiver, so only one stays registered on this
     * context.
     */
    private var timeReceiver: TimeChangedReceiver? = null

    /**
     * The view stays hidden until startTimeAnimation starts. Its start is posted to the root, so
     * it runs on a later main-thread pass after the setup callback has returned.
     */
    private fun bindAnim2View(inflated: View, path: String) {
        val anim2View =
            inflated.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnim2)
        if (cacheDisabled) anim2View?.setCacheComposition(false)
        if (isAnimWallpaper) anim2View?.scaleType = ImageView.ScaleType.CENTER_CROP
        anim2View?.gone()

        if (anim2View != null) {
            anim2View.setupLottieViewTimeBackground(path, false) {
                this.binding.root.post {
                    startTimeAnimation(anim2View)
                }
            }
        }
    }

    /**
     * The time view starts hidden, and runBatteryAnimation fades it in later. The setup callback
     * registers TimeChangedReceiver for time zone changes, clock changes and the tick that the
     * system sends every minute.
     */
    private fun bindTimeView(inflated: View, path: String) {
        val timeView =
            inflated.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnimTime)
        if (cacheDisabled) timeView?.setCacheComposition(false)
        if (isAnimWallpaper) timeView?.scaleType = ImageView.ScaleType.CENTER_CROP
        timeView?.gone()

        timeView?.setupLottieViewTime(path, false) {
            timeReceiver?.let {
                context.unregisterReceiver(it)
            }
            timeReceiver = TimeChangedReceiver()
            context.registerReceiver(timeReceiver, IntentFilter().apply {
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIME_TICK)
            })
        }
    }

    /**
     * Plays the closing segment of the main animation together with a num4 fill up to the current
     * battery level. When the set ends, endListener is posted. If there is neither a segment nor a
     * num4 view, endListener runs at once. A forced call or a locked screen uses lockEndSegments
     * first and falls back to endSegments.
     */
    fun startEndAnimation(force: Boolean = false, endListener: () -> Unit) {
        val animators = mutableListOf<Animator>()

        val targetSegments = when {
            force || LockScreenUtils.getIsLock() -> jsonConfig?.lockEndSegments ?: jsonConfig?.endSegments
            else -> jsonConfig?.endSegments
        }

        // 1500 ms is kept when no segment is configured, for example when only the num4 animator
        // runs.
        var duration = 1500L

        var endValueAnimator: ValueAnimator? = null

        targetSegments?.let {
            // Looping playback is paused so that the animators below can set frames directly.
            binding.animationView.pauseAnimation()
            val segmentFrames: Float
            val frameRate: Float
            if (it.end > it.start) {
                segmentFrames = (it.end - it.start).toFloat()
                frameRate = binding.animationView.composition?.frameRate ?: 30f
            } else {
                segmentFrames = (it.start - it.end).toFloat()
                frameRate = binding.animationView.composition?.frameRate ?: 30f
            }
            // segmentFrames is the segment length whichever way it runs, divided by the
            // composition's frameRate (30 when no composition is loaded) and scaled to
            // milliseconds. A 45-unit span over 30 gives 1500 ms, which becomes the end set's
            // duration.
            duration = (segmentFrames / frameRate * 1000).toLong()


            // The time left from the current frame to maxFrame at the composition's rate, capped
            // at 500 ms below. Example: frame 90, maxFrame 120 at 30 fps gives 1000 ms, so the
            // catch-up runs for 500 ms; frame 111 gives 300 ms.
            val currentDurationToTarget =
                ((binding.animationView.maxFrame.toInt() - binding.animationView.frame).toFloat() / (binding.animationView.composition?.frameRate
                    ?: 30F) * 1000).toLong()
            // A catch-up animator that steps frames from the current one up to maxFrame. The
            // listener attached further down starts the end set only after it finishes.
            endValueAnimator = ValueAnimator.ofInt(
                binding.animationView.frame,
                binding.animationView.maxFrame.toInt()
            ).apply {
                resetDurationScale(context.contentResolver)
                setDuration(if (currentDurationToTarget >= 500) 500L else currentDurationToTarget)
                setInterpolator(Easing.EASE_OUT_QUAD.interpolator())
                addUpdateListener {
                    binding.animationView.frame = it.animatedValue as Int
                }
            }

            // Counts frames from start to end in either direction. repeatCount 0 stops further
            // loops. The min and max frames are widened to the composition's full range, or to the
            // segment's bounds when no composition is loaded, so the segment's frames are not
            // clamped by an earlier range.
            val endAnimator = ValueAnimator.ofInt(it.start, it.end).apply {
                binding.animationView.repeatCount = 0
                if (it.end > it.start) {
                    binding.animationView.setMinAndMaxFrame(
                        binding.animationView.composition?.startFrame?.toInt() ?: it.start,
                        binding.animationView.composition?.endFrame?.toInt() ?: it.end
                    )
                } else {
                    binding.animationView.setMinAndMaxFrame(
                        binding.animationView.composition?.startFrame?.toInt() ?: it.end,
                        binding.animationView.composition?.endFrame?.toInt() ?: it.start
                    )
                }

                addUpdateListener { animator ->
                    "endAnimator -> ${animator.animatedValue as Int}"
                    binding.animationView.frame = animator.animatedValue as Int
                }
            }
            animators.add(endAnimator)
        }

        // When the num4 view exists, it fills from 0 to the current battery fraction alongside the
        // end segment; for example, 76% gives 0..0.76.
        val num4View = binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockNum4AnimView)
        if (num4View != null) {
            val num4Animator = ValueAnimator.ofFloat(
                0f,
                BatteryInfoUtils.getBatteryLevel(context) / 100f
            )
            num4Animator.addUpdateListener { num4View.progress = it.animatedValue as Float }
            animators.add(num4Animator)
        }

        if (animators.isNotEmpty()) {
            // The set is created only on the first call, and its duration is assigned only at that
            // point.
            if (endAnimatorSet == null) {
                endAnimatorSet = AnimatorSet().also {
                    it.duration = duration
                    resetDurationScale(context.contentResolver)
                }
            }
            endAnimatorSet?.let { set ->
                set.cancel()
                set.playTogether(animators)
                set.removeAllListeners()
                set.addListener(object : Animator.AnimatorListener {
                    // At start, the battery layer leaves over the same duration, the num4 view
                    // appears if its file existed, and a forced end resumes the tracked music.
                    override fun onAnimationStart(animation: Animator) {
                        if (force) {
                            onStartTracked()
                        }
                        runBatteryAnimation(false, duration)
                        if (hasNum4) num4View?.visible()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // Both battery animators are cancelled. endListener is posted to the main
                        // view, so it does not run inside the animator callback.
                        num1Animator?.cancel()
                        num2Animator?.cancel()
                        binding.animationView.post { endListener() }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                // When no segment was configured, endValueAnimator is null and the set starts
                // directly.
                val firstAnimator = endValueAnimator
                if (firstAnimator != null) {
                    firstAnimator.removeAllListeners()
                    // 先走到末帧，再播放结束片段
                    firstAnimator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            set.start()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    firstAnimator.start()
                } else {
                    set.start()
                }
            }
        } else {
            endListener.invoke()
        }
    }

    /** 一天中的分钟数转换为进度 */
    private fun minuteToProgress(minute: Int) = minute / 1440f * 100 / 100


    /**
     * True when config.json named either end segment. False when no config was read.
     */
    fun hasEndAnimation(): Boolean = jsonConfig?.endSegments != null || jsonConfig?.lockEndSegments != null

    /**
     * Hands the enabled flag to BgMusicManager.switchVolume.
     */
    fun setTrackerEnabled(enabled: Boolean) {
        BgMusicManager.switchVolume(enabled)
    }

    /**
     * Ignores a level equal to the stored one. With cacheDisabled, level 100 snaps num1 and num3
     * to full and hides the charging layer. Any other level re-aims num1Animator from its current
     * progress to level/100 over 500 ms, then shows the charging layer. Without cacheDisabled, the
     * level goes to animateSmallNum; for example, 42 becomes 0.42.
     */
    fun updateBattery(level: Int) {
        if (cacheDisabled) {
            if (level != batteryLevel) {
                batteryLevel = level
            } else {
                return
            }
            val num3AnimView = binding.root.findViewById<MyLottieAnimationView>(R.id.gol_video_lock_battery_bg)
            if (level == 100) {
                num1Animator?.cancel()
                binding.batteryLayout.chargingAnimationView.gone()
                binding.batteryLayout.batteryAnimationView.progress = 1f
                num3AnimView?.progress = 1f
            } else {
                // Update and end listeners are replaced on every call, so only one of each stays
                // attached. This call's num3 lookup is captured in the new update listener.
                num1Animator?.apply {
                    pause()
                    setFloatValues(
                        binding.batteryLayout.batteryAnimationView.progress,
                        level / 100.0f,
                    )
                    duration = 500L
                    removeAllUpdateListeners()
                    addUpdateListener {
                        binding.batteryLayout.batteryAnimationView.progress = it.animatedValue as Float
                        num3AnimView?.progress = it.animatedValue as Float
                    }
                    removeAllListeners()
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            animation.removeAllListeners()
                            binding.batteryLayout.chargingAnimationView.visible()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    start()
                }
            }
        } else {
            if (level != batteryLevel) {
                batteryLevel = level
            } else {
                return
            }
            animateSmallNum(batteryLevel / 100.0f)
            "updateBattery --> callJs$batteryLevel"

        }
    }

    /**
     * Hides the main view and cancels the end set. num1Animator and num2Animator are not touched.
     */
    fun stopMainAnimation() {
        binding.animationView.gone()
        endAnimatorSet?.cancel()
    }

    /**
     * Sets num1Animator's range from the device battery level, capping 100% at 0.99. With
     * num1Progressive false, it starts five points below the level, floored at 0, and runs for 1.5
     * s: 40% gives 0.35..0.40, and 3% gives 0..0.03. Otherwise, including when there is no config,
     * it runs from 0 over 5 s.
     */
    fun setupBatteryProgress() {
        val batteryLevel = BatteryInfoUtils.getBatteryLevel(context)
        val batteryLevelFloat = (batteryLevel / 100f).let {
            if (it == 1f) {
                0.99f
            } else {
                it
            }
        }
        when {
            jsonConfig?.num1Progressive == false -> {
                num1Animator?.setFloatValues(
                    (batteryLevel - 5).let {
                        if (it < 0) {
                            0
                        } else {
                            it
                        }
                    } / 100f, batteryLevelFloat
                )
                num1Animator?.duration = 1500L
            }
            else -> {
                num1Animator?.setFloatValues(0f, batteryLevelFloat)
                num1Animator?.duration = 5000L
            }
        }

    }

    /**
     * Cancels any current run, then finishes the charging layer from its present progress to 0.99
     * over 800 ms. The end listener then restarts it from 0 to target. The cancel at the top sets
     * the earlier listener's canceled flag, so that listener's end callback returns without
     * restarting. Each listener removes itself before the second run, so the second run ends
     * without starting again.
     */
    fun animateSmallNum(target: Float) {
        num2Animator?.cancel()
        val num2AnimView = binding.batteryLayout.chargingAnimationView
        num2Animator?.let { animator ->
            animator.setFloatValues(num2AnimView.progress, .99f)
            animator.duration = 800
            animator.removeAllListeners()
            // 走完当前进度后再从 0 播放到目标电量
            animator.addListener(object : Animator.AnimatorListener {
                private var canceled = false

                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    animator.removeAllListeners()
                    if (canceled) return
                    num2AnimView.progress = 0f
                    animator.setFloatValues(0f, target)
                    animator.start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator.start()
        }

    }

    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    /**
     * Stops and drops both battery animators and hands music teardown to BgMusicManager with the
     * delay and force flags. It unregisters the time receiver, then cancels and clears the three
     * fixed Lottie views. Image bitmaps are recycled only when cacheDisabled is true and
     * forceRemove is false. After this call, initAnimation must run again before the battery
     * animators exist.
     */
    fun release(
        delayRemovePath: Long = 2000,
        forceRemove: Boolean = false,
    ) {
        animationConfig = null
        BgMusicManager.destroy(delayRemovePath, forceRemove)
        num1Animator?.cancel()
        num1Animator = null
        num2Animator?.cancel()
        num2Animator = null
        if (cacheDisabled && !forceRemove) {
            recycleImages(binding.animationView.composition?.images)
            recycleImages(binding.batteryLayout.batteryAnimationView.composition?.images)
            recycleImages(binding.batteryLayout.chargingAnimationView.composition?.images)
        }
        timeReceiver?.let { context.unregisterReceiver(it) }
        timeReceiver = null
        binding.animationView.cancelAnimation()
        binding.batteryLayout.batteryAnimationView.cancelAnimation()
        binding.batteryLayout.chargingAnimationView.cancelAnimation()

        binding.animationView.clear()
        binding.batteryLayout.batteryAnimationView.clear()
        binding.batteryLayout.chargingAnimationView.clear()
    }

    /**
     * Posts to the root so the main animation starts on a later main-thread pass. isLock is passed
     * through to setUpMainAnimConfig.
     */
    fun scheduleMain(isLock: Boolean) {
        binding.root.post {
            applyMainAnimation(isLock)
        }
    }

    /**
     * The main view resumes only if it is visible, through a post to the main looper. The two
     * battery animators resume directly.
     */
    fun resumeAnimations() {
        BgMusicManager.resume()
        if (binding.animationView.isVisible()) {
            Handler(Looper.getMainLooper()).post { binding.animationView.resumeAnimation() }
        }
        num1Animator?.resume()
        num2Animator?.resume()
    }

    fun scheduleMainDefault() {
        binding.root.post {
            applyMainAnimationDefault()
        }
    }

    /**
     * Mirrors resumeAnimations, but the main view is paused only while it is animating.
     */
    fun pauseAnimations() {
        BgMusicManager.pause()
        if (binding.animationView.isAnimating) {
            Handler(Looper.getMainLooper()).post { binding.animationView.pauseAnimation() }
        }
        num1Animator?.pause()
        num2Animator?.pause()
    }

    /**
     * Builds the battery layer's enter or exit. batteryMoveIn slides it on translationY, from 30
     * px to 0 when entering and from 0 to 30 px when leaving. batteryEaseIn fades its alpha, and
     * the time view fades too when hasTime is set. Entering shows the views at the start; leaving
     * hides the battery layer at the end. With no effect configured, the layer is shown or hidden
     * at once.
     */
    fun runBatteryAnimation(isEnter: Boolean, duration: Long = 800) {
        val moveIn = jsonConfig?.batteryMoveIn
        val easeIn = jsonConfig?.batteryEaseIn
        val animators = mutableListOf<Animator>()

        if (moveIn == true) {
            val objectAnimatorTranslation = ObjectAnimator.ofFloat(
                binding.batteryLayout.root,
                "translationY",
                if (isEnter) 30f else 0f,
                if (isEnter) 0f else 30f,
            )
            animators.add(objectAnimatorTranslation)
        }
        if (easeIn == true) {
            val objectAnimatorAlpha = ObjectAnimator.ofFloat(
                binding.batteryLayout.root,
                "alpha",
                if (isEnter) 0f else 1f,
                if (isEnter) 1f else 0f,
            )
            animators.add(objectAnimatorAlpha)
        }

        val timeView = binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnimTime)
        if (timeView != null && hasTime) {
            val objectAnimatorTime =
                ObjectAnimator.ofFloat(timeView, "alpha", if (isEnter) 0f else 1f, if (isEnter) 1f else 0f)
            animators.add(objectAnimatorTime)
        }

        if (animators.isNotEmpty()) {
            AnimatorSet().apply {
                this.duration = duration
                resetDurationScale(context.contentResolver)
                playTogether(animators)
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        if (isEnter) { // 进来
                            binding.batteryLayout.root.visible()
                            timeView?.let { if (hasTime) it.visible() }
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        if (!isEnter) { // 出去
                            binding.batteryLayout.root.gone()
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
            }
                .start()
        } else {
            if (isEnter) {
                binding.batteryLayout.root.visible()
            } else {
                binding.batteryLayout.root.gone()
            }
        }

    }

    /**
     * Sets num1's range, shows the charging layer, installs the background and then starts the
     * main animation. The start callback brings in the battery layer and starts num1 and the
     * charging animator. The end callback calls listener.
     */
    private fun applyMainAnimationDefault() {
        setupBatteryProgress()
        binding.batteryLayout.chargingAnimationView.visible()
        // The image is detached from any current parent first, since addView rejects a view that
        // already has one. It fills the parent on both sides.
        if (jsonConfig?.backgroundImg == true) {
            (backgroundImage?.parent as? ViewGroup)?.removeView(backgroundImage)
            binding.root.addView(backgroundImage, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            backgroundImage?.let {
                binding.root.removeView(it)
                backgroundImage = null
            }
            binding.root.setUpBackgroundColor(jsonConfig)
        }

        binding.animationView.visible()
        binding.animationView.setUpMainAnimConfig(
            jsonConfig,
            if (cacheDisabled) false else showOnLock,
            startAnimationListener = {
                runBatteryAnimation(true)
                num1Animator?.start()
                startSmallNum()
            },
            endAnimationListener = {
                listener?.invoke()
            }
        )
        binding.animationView.playAnimation()
    }

    /**
     * Follows the same sequence as applyMainAnimationDefault, except that isLock is also passed to
     * setUpMainAnimConfig.
     */
    private fun applyMainAnimation(isLock: Boolean) {
        setupBatteryProgress()
        binding.batteryLayout.chargingAnimationView.visible()
        // The image is detached from any parent and added at index 0, so it draws beneath every
        // other child of the root.
        if (jsonConfig?.backgroundImg == true) {
            (backgroundImage?.parent as? ViewGroup)?.removeView(backgroundImage)
            binding.root.addView(backgroundImage, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        } else {
            backgroundImage?.let {
                binding.root.removeView(it)
                backgroundImage = null
            }
            binding.root.setUpBackgroundColor(jsonConfig)
        }

        binding.animationView.visible()
        binding.animationView.setUpMainAnimConfig(
            jsonConfig,
            if (cacheDisabled) {
                false
            } else showOnLock,
            isLock,
            startAnimationListener = {
                runBatteryAnimation(true)
                num1Animator?.start()
                startSmallNum()
            },
            endAnimationListener = {
                listener?.invoke()
            }
        )
        binding.animationView.playAnimation()

    }

    fun setLoadListener(listener: () -> Unit) {
        loadListener = listener
    }

    /**
     * Cancels the charging view's own Lottie playback so that only num2Animator drives its
     * progress. It then runs num2Animator from 0 to 0.99, with the duration taken from
     * SpDataManager.getGlobalConfig().
     */
    private fun startSmallNum() {
        binding.batteryLayout.chargingAnimationView.apply {
            if (!isVisible()) visible()
            cancelAnimation()
        }
        num2Animator?.apply {
            pause()
            setFloatValues(0f, .99f)
            duration = SpDataManager.getGlobalConfig()
            start()
        }
    }

    /**
     * Resumes background music. startEndAnimation calls this when it is forced.
     */
    fun onStartTracked() {
        BgMusicManager.resumeBgm()
    }

    fun onStopTracked() {
        BgMusicManager.pauseBgm()
    }

    /**
     * Recycles each decoded bitmap in a composition's image assets, skipping a null map or null
     * bitmaps. release clears the views right after calling this.
     */
    private fun recycleImages(
        images: Map<String, LottieImageAsset>?
    ) {
        images?.values?.forEach { image ->
            image.bitmap?.recycle()
        }
    }

    /**
     * An inner class, so it can reach binding. On each time broadcast, it turns the minute of the
     * day into progress and sets it on the time and animation2 views when they exist. For example,
     * minute 1080 gives 1080 / 1440 = 0.75.
     */
    inner class TimeChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            when (intent.action) {
                (Intent.ACTION_TIMEZONE_CHANGED), (Intent.ACTION_TIME_CHANGED), (Intent.ACTION_TIME_TICK) -> {
                    val currentMinute = TimeUtils.getMinuteToDay()
                    val progress =
                        minuteToProgress(currentMinute)
                    binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnimTime)
                        ?.progress = progress

                    binding.root.findViewById<MyLottieAnimationView>(R.id.golVideoLockAnim2)
                        ?.progress = progress
                }
            }
        }
    }

    /**
     * Sweeps animation2 from five hours before now, clamped at 0, up to now over 4 s. The view is
     * shown at the start when hasAnimation2 is set. Example: minute 600 sweeps from 300 / 1440 ≈
     * 0.208 to 600 / 1440 ≈ 0.417, and minute 120 starts from 0.
     */
    private fun startTimeAnimation(anim2View: MyLottieAnimationView) {
        val currentMinute = TimeUtils.getMinuteToDay()
        var startMinute = currentMinute - 5 * 60
        if (startMinute < 0) startMinute = 0
        ValueAnimator.ofFloat(
            minuteToProgress(startMinute),
            minuteToProgress(currentMinute)
        ).apply {
            duration = 4000L
            resetDurationScale(context.contentResolver)
            interpolator = Easing.EASE_OUT_QUAD.interpolator()
            addUpdateListener {
                anim2View.progress = it.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    if (hasAnimation2) anim2View.visible()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
            .start()
    }
}
