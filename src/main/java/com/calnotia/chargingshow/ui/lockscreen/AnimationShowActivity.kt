/*
 * Shows a full-screen charging animation above the lock screen. It wakes the screen, reads the
 * saved animation and its config, then shows a wallpaper image, a video or a JSON animation,
 * chosen by animType and contentType. initView runs window setup, state loading, type selection
 * and touch setup in that order. postInit hooks path and battery-level callbacks that feed the
 * JSON view or the battery text. Taps, the close button, the home key, a timer or the animation's
 * own end all close the screen through fadeOutAndFinish, and ChargeStateHandler hears onShowStart
 * on each resume and onShowEnd in onDestroy.
 */
package com.calnotia.chargingshow.ui.lockscreen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.GestureDetector.SimpleOnGestureListener
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.gl.baselibrary.base.activity.BaseActivity
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.ActivityChargeBinding
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.ui.charge.ChargeStateHandler
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import java.io.File
import java.lang.ref.SoftReference

class AnimationShowActivity : BaseActivity() {

    private val binding by ActivityViewBinding(ActivityChargeBinding::class.java, this)

    /**
     * Last known level in percent. It is seeded from the "battery" intent extra and changed only
     * when the charging callback reports a different level.
     */
    private var battery = 0
    private var animationInfo: AnimationInfoBean? = null
    private var animationConfig: AnimationConfigBean? = null
    /**
     * Seconds left before closeCountdown hides the close button. It starts at 0 and is set to 3
     * when a single tap reveals the button; once it drops below zero the runnable stops reposting
     * itself.
     */
    private var currentSecond = 0

    /**
     * The view may be cleared under memory pressure, so every use goes through get() with a null
     * check. A cleared reference quietly skips loading, battery updates, pausing and release.
     */
    private var jsonAnimRef: SoftReference<JsonAnimViewGroup>? = null
    /**
     * Kept so onDestroy can unregister the same instance that registerHomeKeyReceiver registered.
     */
    private var homeKeyReceiver: HomeKeyEventBroadcastReceiver? = null

    private lateinit var mChargeViewModel: ChargeViewModel

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView(savedInstanceState: Bundle?) {
        configureWindow()
        setupInitialState()
        ChargeStateHandler.onShowStart()
        setupAnimationType()
        setupTouchHandling()
    }

    private fun configureWindow() {
        // wake screen & show above lock screen
        window.addFlags(
            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setWindowAnimations(R.style.AnimationShowWindowAnim)
        // From API 27 on, the activity-level calls are made as well as the window flags set above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only API 26 gets SCREEN_ORIENTATION_LOCKED; every other level gets portrait. It is set
        // before super.onCreate runs.
        requestedOrientation = when (Build.VERSION.SDK_INT) {
            Build.VERSION_CODES.O -> ActivityInfo.SCREEN_ORIENTATION_LOCKED
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun preInit() {
        mChargeViewModel = getViewModel(ChargeViewModel::class.java)
    }

    override fun postInit() {
        // Each path delivered here is shown only once the activity is resumed, and it goes into
        // the JSON view held in jsonAnimRef.
        ChargeHelper.setPathListener { path ->
            lifecycleScope.launchWhenResumed {
                showAnimation(path, false)
            }
        }
        ChargeCallback.setChargingCallback { level ->
            if (!isFinishing) {
                lifecycleScope.launchWhenResumed {
                    // Repeated levels are ignored. With showBattery on and animType 1 or 2, only
                    // the text changes. For example, 57 arriving after 56 on a video sets "57%"
                    // and returns, and the JSON view is not touched. The JSON view is updated only
                    // when contentType is 3.
                    if (level != battery) {
                        battery = level
                        if (animationConfig?.showBattery == true) {
                            if (animationInfo?.animType == 2) {
                                binding.mLocalChargeTv.text = "$level%"
                                return@launchWhenResumed
                            } else if (animationInfo?.animType == 1) {
                                binding.mLocalChargeTv.text = "$level%"
                                return@launchWhenResumed
                            }
                        }
                        if (animationInfo?.contentType == 3) {
                            jsonAnimRef?.get()?.updateBattery(level)
                        }
                    }
                }
            }
        }
    }

    private fun setupInitialState() {
        animationConfig = SpDataManager.animConfig
        animationInfo = SpDataManager.currentAnim
        // Lets the video view follow the activity lifecycle.
        lifecycle.addObserver(binding.mVideoView)
        // push the close button below the status bar on notched screens
        val hasNotch = ImmersionBar.hasNotchScreen(binding.root)
        binding.mCloseIv.setPadding(
            UnitConvertUtils.getDpValue(R.dimen.app_8), UnitConvertUtils.getDpValue(if (hasNotch) R.dimen.app_76 else R.dimen.app_48),
            UnitConvertUtils.getDpValue(R.dimen.app_8), UnitConvertUtils.getDpValue(R.dimen.app_8)
        )
    }

    private fun setupAnimationType() {
        // Falls back to 0 when the intent or the extra is missing.
        battery = intent?.getIntExtra("battery", 0) ?: 0
        animationInfo?.also {
            // 1 shows a wallpaper image and 2 plays a video. Any other value uses a JSON animation
            // when contentType is 3 and otherwise toasts and finishes. setupAnimationConfig still
            // runs after showUnsupported.
            when (it.animType) {
                1 -> {
                    showWallpaper()
                }

                2 -> {
                    playVideoAnim()
                }

                else -> {
                    if (it.contentType == 3) {
                        // Created here, but it is only added to the container in loadJsonAnim once
                        // a path is known.
                        jsonAnimRef = SoftReference(JsonAnimViewGroup(this))
                        loadAnimationPath()
                    } else {
                        showUnsupported()
                    }
                }
            }
        }
        setupAnimationConfig()
    }

    private fun setupTouchHandling() {
        registerHomeKeyReceiver()
        // With currentSecond still 0, the first run hides the button at once and then counts down
        // to -1 and stops.
        if (binding.mCloseIv.isVisible()) {
            binding.mCloseIv.post(closeCountdown)
        }

        // With finishType 0, a single tap toggles the close button and a double tap closes. With
        // any other value, a confirmed single tap closes.
        val gestureDetector = if (animationConfig?.finishType == 0) {
            GestureDetector(this, object : SimpleOnGestureListener() {
                // Returning true from onDown lets the detector receive the rest of the gesture.
                override fun onDown(e: MotionEvent): Boolean = true
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (binding.mCloseIv.isVisible()) {
                        binding.mCloseIv.gone()
                        // Removing pending runs means a later tap starts a fresh countdown rather
                        // than stacking a second one.
                        binding.mCloseIv.removeCallbacks(closeCountdown)
                        currentSecond = 0
                    } else {
                        binding.mCloseIv.visible()
                        // Trace: the runs at 0, 1 and 2 s count 3→2→1→0, the run at 3 s hides the
                        // button and sets -1, and the run at 4 s returns without reposting.
                        currentSecond = 3
                        binding.mCloseIv.post(closeCountdown)
                    }
                    return true
                }
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    fadeOutAndFinish()
                    return true
                }
            })
        } else {
            GestureDetector(this, object : SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    fadeOutAndFinish()
                    return true
                }
            })
        }
        binding.mTouchView.setOnTouchListener { v, event ->
            v.performClick()
            // The listener returns whatever the detector returns, so unhandled events are not
            // consumed.
            gestureDetector.onTouchEvent(event)
        }

        binding.mCloseIv.setOnClickListener {
            fadeOutAndFinish()
        }
    }

    // hides the close button once the countdown reaches zero
    private val closeCountdown = object : Runnable {
        override fun run() {
            // A negative count ends the loop, because it returns without posting again.
            if (currentSecond < 0) return
            if (currentSecond == 0) {
                binding.mCloseIv.gone()
            }
            currentSecond--
            binding.mCloseIv.postDelayed(this, 1000)
        }
    }

    private fun playVideoAnim() {
        val videoView = binding.mVideoView
        videoView.visibility = View.VISIBLE
        val config = SpDataManager.animConfig
        val player = videoView.player
        // With no player yet, a new one is started from the saved address, which is empty if
        // missing, along with the sound setting. An existing player resumes if ready; otherwise it
        // is prepared and played.
        if (player == null) {
            val address = animationInfo?.address ?: ""
            videoView.playVideo(address, config.sound, true)
        } else {
            if (player.playbackState == Player.STATE_READY) {
                videoView.resumeVideo()
            } else {
                player.prepare()
                player.play()
            }
        }
    }

    private fun registerHomeKeyReceiver() {
        val receiver = HomeKeyEventBroadcastReceiver(onHomeKey = {
            fadeOutAndFinish()
        })
        homeKeyReceiver = receiver
        val intentFilter = IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        // Registered as exported so the ACTION_CLOSE_SYSTEM_DIALOGS broadcast can be delivered
        // from outside the app.
        ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_EXPORTED)
    }

    class HomeKeyEventBroadcastReceiver(private val onHomeKey: (() -> Unit)? = null) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null && intent.action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {
                val reason = intent.getStringExtra("reason")
                // Only the reason "homekey" closes the screen; a missing reason or any other
                // reason is ignored.
                if (!reason.isNullOrEmpty() && reason == "homekey") {
                    onHomeKey?.invoke()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupAnimationConfig() {
        // The battery label appears only for wallpaper (1) and video (2) types.
        if (animationConfig?.showBattery == true && (animationInfo?.animType == 2 || animationInfo?.animType == 1)) {
            val params = binding.mLocalChargeTv.layoutParams as? FrameLayout.LayoutParams
            if (params != null) {
                // batteryLocation 1 means top and 2 means center; anything else, including a null
                // config, means bottom.
                params.gravity = when (animationConfig?.batteryLocation) {
                    1 -> {
                        Gravity.TOP
                    }

                    2 -> {
                        Gravity.CENTER
                    }

                    else -> {
                        Gravity.BOTTOM
                    }
                }
            }
            binding.mLocalChargeTv.layoutParams = params
            binding.mLocalChargeTv.text = "$battery%"
            binding.mLocalChargeFl.visible()
        }
        // For JSON animations with forcedEnd, the view's own listener decides when to close and no
        // timer is started. Otherwise, after duration (10000 ms if the config is null) the end
        // animation plays and then the screen fades out. A duration of -1 keeps it open until the
        // user closes it.
        if (animationInfo?.animType == 0 && animationInfo?.contentType == 3) {
            if (animationInfo?.forcedEnd == true) {
                jsonAnimRef?.get()?.setListener {
                    fadeOutAndFinish()
                }
                return
            }
            if (animationConfig?.duration != -1L) {
                lifecycleScope.launch {
                    delay(animationConfig?.duration ?: 10000L)
                    jsonAnimRef?.get()?.startEndAnimation {
                        fadeOutAndFinish()
                    }
                }
            }
            return
        }
        // For other types, a duration of 5000 starts the fade 5 s after setup, and finish follows
        // 400 ms later.
        if (animationConfig?.duration != -1L) {
            lifecycleScope.launch {
                delay(animationConfig?.duration ?: 10000L)
                fadeOutAndFinish()
            }
        }
    }

    private fun showAnimation(path: String, isPreview: Boolean = false) {
        // Posting to the main looper keeps the view work on the main thread, whatever thread
        // delivered the path.
        Handler(Looper.getMainLooper()).post {
            loadJsonAnim(path, isPreview)
        }
    }

    private fun loadJsonAnim(path: String, isPreview: Boolean = false) {
        // The view is attached to the lifecycle and the container here, so this returns early if
        // the soft reference has been cleared.
        val jsonAnim = jsonAnimRef?.get() ?: return
        lifecycle.addObserver(jsonAnim)
        binding.mAnimContainer.addView(jsonAnim)
        // Main playback is scheduled only after loading completes, and only while resumed.
        jsonAnim.setLoadListener {
            lifecycleScope.launchWhenResumed {
                jsonAnim.scheduleMain(true)
            }
        }
        jsonAnim.initAnimation(path, isPreview, battery, cacheDisabled = false, showOnLock = true)
        jsonAnim.onStartTracked()
    }

    private fun loadAnimationPath() {
        val animationInfo = SpDataManager.currentAnim
        val address = animationInfo?.address ?: ""

        // The built-in default animation is shown in preview mode without any file check.
        if (address == "defaultAnimation_address") {
            showAnimation(address, true)
        } else {
            val animationId =  animationInfo?.animationId ?: ""
            val path = SpDataManager.getJsonFilePath(animationId)
            // A path pointing to an existing directory with at least one entry is shown directly.
            // An empty path, a missing file or an empty directory falls through to a download.
            if (path.isNotEmpty()) {
                val file = File(path)
                if (file.exists()) {
                    val files = file.listFiles()
                    if (!files.isNullOrEmpty()) {
                        showAnimation(path)
                        return
                    }
                }
            }
            mChargeViewModel.startDownload(address, animationId)
        }
    }

    private fun showWallpaper() {
        val image = binding.mAnimWallpaper
        image.visibility = View.VISIBLE
        animationInfo?.previewImg?.also {
            image.loadImage(it)
        }
    }

    private fun showUnsupported() {
        toast(getString(R.string.animation_no_supported))
        finish()
    }

    private fun fadeOutAndFinish() {
        // Fades the whole root to transparent over 400 ms, then calls finish when the animation
        // ends.
        binding.root.animate()
            .alpha(0.0f)
            .setDuration(400)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    finish()
                }
            })
    }

    override fun finish() {
        super.finish()
        // Releases the JSON view, the countdown and the video while the activity is not yet
        // destroyed, since finish can be reached from several close paths.
        if (!isDestroyed) {
            jsonAnimRef?.get()?.release()
            binding.mCloseIv.removeCallbacks(closeCountdown)
            binding.mVideoView.releaseVideo()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns true for Back, so Back does nothing. Other keys return false without calling
        // super.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onPause() {
        super.onPause()
        // Skipped while finishing, because finish already released the JSON view.
        if (jsonAnimRef != null && !isFinishing) {
            jsonAnimRef?.get()?.pauseAnimations()
        }
    }

    override fun onResume() {
        // onShowStart is called before super.onResume on every resume, in addition to the call in
        // initView.
        ChargeStateHandler.onShowStart()
        super.onResume()
        jsonAnimRef?.get()?.resumeAnimations()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Hides the bars again whenever focus returns and a navigation bar exists.
        if (ImmersionBar.hasNavigationBar(this) && hasFocus) {
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        }
    }

    override fun onDestroy() {
        animationInfo = null
        jsonAnimRef?.clear()
        jsonAnimRef = null
        animationConfig = null
        // Only unregisters if registerHomeKeyReceiver stored a receiver.
        homeKeyReceiver?.let { unregisterReceiver(it) }
        ChargeStateHandler.onShowEnd()
        super.onDestroy()
    }

    companion object
}
