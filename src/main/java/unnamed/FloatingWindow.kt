/*
 * A process-wide singleton that shows a full-screen overlay over other apps, playing a video, a
 * still wallpaper image or an HTML animation in a WebView, chosen by the saved animation type,
 * together with a battery percentage. A caller runs show() first, which inflates a fresh binding,
 * reads preferences, wires touch handling and the path and battery callbacks, and picks the
 * content. It then runs showWindow() to attach the root view and start the auto-close timer.
 * hideWindow() mutes and destroys the WebView, releases the player, removes attached views, drops
 * the binding and cancels the job. Because callbacks fire later against shared mutable fields,
 * they check that the root is still attached before acting.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebSettings
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.ActivityChargeBinding
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel
import androidx.core.content.ContextCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext

/**
 * Acting as its own CoroutineScope ties the auto-close coroutine in refreshBatteryText to job, so
 * cancelling job in hideWindow also drops a pending close.
 */
object FloatingWindow : CoroutineScope {
    private var windowManager: WindowManager? = null
    /**
     * Replaced by a new Job on every show(); reading it before the first show throws, which is why
     * hideWindow checks isInitialized.
     */
    private lateinit var job: Job
    private val viewModel by lazy { ChargeViewModel() }
    /**
     * Last level seen; the battery callback compares against it and ignores reports that repeat
     * the same level.
     */
    private var batteryLevel = 0
    private var animationInfo: AnimationInfoBean? = null
    private var animationConfig: AnimationConfigBean? = null
    /**
     * Seconds left before the close button hides itself; any value below zero ends the countdown
     * loop.
     */
    private var countdown = 0
    /**
     * The binding currently in use, held weakly, while the bindings list keeps strong references
     * until hideWindow clears it.
     */
    private var bindingRef: WeakReference<ActivityChargeBinding>? = null
    /**
     * Every binding inflated since the last hide, so hideWindow can also remove roots left
     * attached by earlier show() calls.
     */
    private val bindings = mutableListOf<ActivityChargeBinding>()
    private val closeCountdownRunnable = CloseCountdown()


    /**
     * Ticks once a second by reposting itself on the close button. With countdown 3, runs at 0s,
     * 1s and 2s lower it to 0, the run at 3s hides the button and sets -1, and the run at 4s sees
     * -1 and stops.
     */
    private class CloseCountdown : Runnable {
        override fun run() {
            AdLogger.log("current second --> $countdown")
            if (countdown >= 0) {
                if (countdown == 0) {
                    bindingRef?.get()?.mCloseIv?.setGone()
                }
                countdown -= 1
                bindingRef?.get()?.mCloseIv?.postDelayed(this, 1_000)
            }
        }
    }

    /**
     * Full-screen overlay parameters; TYPE_APPLICATION_OVERLAY is the overlay type from API 26,
     * and TYPE_PHONE is used below that.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val layoutFlag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }

        // NOT_FOCUSABLE keeps key input such as Back with the app underneath, and KEEP_SCREEN_ON
        // holds the display awake while the overlay is shown.
        return WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT,
            layoutFlag,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
                    or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSPARENT
        ).apply {
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0

            val display = Point()
            // The !! relies on windowManager being set, which holds because showWindow's safe call
            // skips evaluating this argument when windowManager is null; real size includes system
            // bars and overrides MATCH_PARENT.
            windowManager!!.defaultDisplay.getRealSize(display)
            width = display.x
            height = display.y

            windowAnimations = R.style.FloatingWindowAnimation

            // From API 28 this lets content extend into a short-edge display cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }


    /**
     * A repeated call finds windowManager null, skips the teardown block and only clears the
     * reference and job.
     */
    fun hideWindow() {
        windowManager?.let { wm ->
            AdLogger.log("floating window hide")
            if (::job.isInitialized) {
                // Cancelling first stops a pending auto-close coroutine from calling hideWindow
                // again mid-teardown.
                job.cancel()
            }
            animationInfo = null
            animationConfig = null

            bindingRef?.get()?.mWebView?.apply {
                // '1' mutes the page, matching loadHtml, which sends '1' when sound is off;
                // blanking the page and then destroying the WebView follows.
                evaluateJavascript("javascript:setMuted('1')", null)
                loadUrl("about:blank")
                clearCache(true)
                destroy()
            }

            // 플레이어 해제 + 뷰 GONE
            bindingRef?.get()?.mVideoView?.run {
                if (player != null) {
                    releaseVideo()
                }
                visibility = View.GONE
            }

            bindingRef?.get()?.mCloseIv?.removeCallbacks(closeCountdownRunnable)

            // Removal happens only for attached roots, since WindowManager.removeView fails for a
            // view it does not hold.
            if (bindingRef?.get()?.root?.isAttachedToWindow == true) {
                wm.removeView(bindingRef?.get()?.root)
            }
            // This loop revisits the current root too, but the attached check skips it once it has
            // been removed above.
            if (bindingRef != null && bindings.isNotEmpty()) {
                bindings.forEach {
                    if (it.root.isAttachedToWindow) {
                        wm.removeView(it.root)
                    }
                }
                bindings.clear()
            }

        }
        // Null marks the window hidden; the teardown block above runs only while a manager is set.
        windowManager = null

        bindingRef?.clear()
        bindingRef = null

        if (::job.isInitialized && job.isActive) {
            job.cancel()
            job.cancelChildren()
            cancel()
        }
    }

    /**
     * Order matters: initView must fill bindingRef before the touch and callback setup read it,
     * and animationConfig must be loaded before setupTouchListeners picks a gesture mode from
     * finishType. animType 2 plays video, 1 shows the wallpaper, and anything else loads HTML; a
     * null animationInfo leaves the content empty. The view is attached only by showWindow(),
     * which a caller can chain on the returned object.
     */
    fun show(wm: WindowManager, batteryLevel: Int) = apply {
        windowManager = wm
        job = Job()
        initView()
        animationConfig = AppPreferences.getAnimationConfig()

        this.batteryLevel = batteryLevel
        animationInfo = AppPreferences.getCurrentAnim()
        setupTouchListeners()
        registerCallbacks()
        animationInfo?.apply {
            when (animType) {
                2 -> showVideo()
                1 -> showWallpaper()
                else -> loadAnimation()
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListeners() {
        // If the layout starts with the close button visible, countdown 0 makes the first tick
        // hide it at once.
        if (bindingRef?.get()?.mCloseIv?.isViewVisible() == true) {
            countdown = 0
            bindingRef?.get()?.mCloseIv?.post(closeCountdownRunnable)
        }
        // finishType 0 means a double tap closes and a single tap toggles the close button with a
        // three-second auto-hide; any other value closes on one confirmed single tap.
        val gestureDetector = if (animationConfig?.finishType == 0) {
            GestureDetector(App.instance.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    hideWindow()
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (bindingRef?.get()?.mCloseIv?.isViewVisible() == true) {
                        bindingRef?.get()?.mCloseIv?.setGone()
                        bindingRef?.get()?.mCloseIv?.removeCallbacks(closeCountdownRunnable)
                        countdown = 0
                    } else {
                        bindingRef?.get()?.mCloseIv?.setVisible()
                        countdown = 3
                        bindingRef?.get()?.mCloseIv?.post(closeCountdownRunnable)
                    }
                    return true
                }

                // Returning true on down keeps the view receiving the rest of the gesture;
                // otherwise no tap or double tap would be detected.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
        } else {
            GestureDetector(App.instance.applicationContext, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    hideWindow()
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }
            })
        }
        bindingRef?.get()?.mTouchView?.setOnTouchListener { _, motionEvent ->
            gestureDetector.onTouchEvent(motionEvent)
        }
        bindingRef?.get()?.mCloseIv?.setOnClickListener { hideWindow() }
    }

    /**
     * Each show inflates a new binding from the application context, and the close button's top
     * padding switches between two dimensions depending on whether a notch is reported.
     */
    private fun initView() {
        AdLogger.log("floating window init view")
        bindingRef = WeakReference(
            ActivityChargeBinding.inflate(
                LayoutInflater.from(
                    App.instance
                )
            )
        )
        bindingRef?.get()?.let { binding ->
            val hasNotchInScreen = ImmersionBar.hasNotchScreen(binding.root)
            binding.mCloseIv.setPadding(
                DimenUtils.getDimen(2131165497),
                DimenUtils.getDimen(if (hasNotchInScreen) 2131165637 else 2131165609),
                DimenUtils.getDimen(2131165497),
                DimenUtils.getDimen(2131165497)
            )
            bindings.add(binding)
        }
    }

    /**
     * The path callback loads HTML only while the overlay is attached. The battery callback writes
     * "51%" to the native text when the level changes from 50 to 51 and the content is a
     * wallpaper, or a video with showBattery on. In every other case it passes the level to the
     * page's updateBattery function.
     */
    private fun registerCallbacks() {
        ChargeHelper.setStartCallback { path ->
            AdLogger.log("change html path ---> $path")
            bindingRef?.get()?.let {
                if (it.root.isAttachedToWindow) {
                    loadHtml(path)
                }
            }

        }
        BatteryMonitor.setBatteryCallback { battery ->
            AdLogger.log("updateBattery --> ${battery.level}  $batteryLevel")
            if (battery.level != batteryLevel) {
                batteryLevel = battery.level
                val currentBatteryConfig = animationConfig
                val animInfo = animationInfo
                if (currentBatteryConfig?.showBattery == true
                    && animInfo != null && animInfo.animType == 2
                ) {
                    bindingRef?.get()?.mLocalChargeTv?.text = "${batteryLevel}%"
                } else if (animInfo != null && animInfo.animType == 1) {
                    bindingRef?.get()?.mLocalChargeTv?.text = "${batteryLevel}%"
                } else {
                    bindingRef?.get()?.mWebView?.evaluateJavascript(
                        "javascript:updateBattery('${batteryLevel}')",
                        null
                    )
                    AdLogger.log("updateBattery --> callJs${batteryLevel}")

                }
            }
        }
    }

    /**
     * Sound comes from the freshly read config. A missing player starts a looping video from the
     * address, or from an empty string when the address is null; an existing paused player is
     * resumed.
     */
    private fun showVideo() {
        bindingRef?.get()?.mVideoView?.apply {
            // 1) 항상 보이게
            visibility = View.VISIBLE

            val type = AppPreferences.getAnimationConfig()
            val playerIsNull = player == null
            if (playerIsNull) {
                startVideo(
                    animationInfo?.address ?: "",
                    sound = type.sound,
                    loop = true
                )
            } else {
                // 붙어있지만 일시정지 상태면 재개, 이미 재생 중이면 무시
                if (player?.isPlaying == false) {
                    resumeVideo()
                }
            }
        }
    }

    /**
     * Shows the native percentage in the same cases as the battery callback. A duration of -1
     * keeps the overlay until the user closes it, and a null config falls back to 10 seconds. With
     * duration 5000 the overlay hides after five seconds if still attached.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshBatteryText() {
        val currentBatteryConfig = animationConfig
        val animInfo = animationInfo
        if ((currentBatteryConfig?.showBattery == true
                    && animInfo != null && animInfo.animType == 2
                    ) || (animInfo != null && animInfo.animType == 1)
        ) {
            bindingRef?.get()?.mLocalChargeTv?.setVisible()
            bindingRef?.get()?.mLocalChargeTv?.text = "${batteryLevel}%"
        }
        if (animationConfig?.duration == -1L) {
            return
        }
        launch {
            delay(animationConfig?.duration ?: 10_000L)
            if (bindingRef?.get()?.root?.isAttachedToWindow == true) {
                AdLogger.log("hide window")
                hideWindow()
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private fun loadHtml(path: String) {
        val animationInfo = AppPreferences.getCurrentAnim()
        val transparent = animationInfo?.transparent ?: false
        val webView = bindingRef?.get()?.mWebView ?: return
        webView.setVisible()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                if (!transparent) R.color.black else R.color.transparent
            )
        )
        val sound = if (animationConfig?.sound == true) "0" else "1"
        val palyOnce = "0"
        webView.webViewClient = ChargeWebViewClient(batteryLevel, sound, palyOnce)
        webView.settings.mediaPlaybackRequiresUserGesture = false
        webView.settings.allowFileAccess = true
        // 缓存相关
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.loadUrl("file:///$path")

        // bring touch view and close button to front
        val rootView = bindingRef?.get()?.root
        val mTouchView = bindingRef?.get()?.mTouchView
        (mTouchView?.parent as ViewGroup).removeView(mTouchView)
        rootView?.addView(mTouchView)
        val closeIv = bindingRef?.get()?.mCloseIv
        (closeIv?.parent as ViewGroup).removeView(closeIv)
        rootView?.addView(closeIv)

        webView.evaluateJavascript(
            "javascript:batteryVisible('${if (animationConfig?.showBattery == true) "1" else "0"}')",
            null
        )
        val key = if (animationConfig?.sound == true) "0" else "1"
        webView.evaluateJavascript("javascript:setMuted('$key')", null)
    }


    /**
     * An already attached root is removed and re-added with fresh params before the auto-close
     * timer starts. Any exception instead starts an activity with the battery level, and NEW_TASK
     * is needed because the start uses the application context.
     */
    fun showWindow() {
        AdLogger.log("wmIs --> $windowManager")
        try {
            bindingRef?.get()?.let {
                AdLogger.log("floating window showing")
                val contentView = it.root
                if (contentView.isAttachedToWindow) {
                    windowManager?.removeView(it.root)
                }
                windowManager?.addView(it.root, createLayoutParams())
                refreshBatteryText()
            }
        } catch (e: Exception) {
            Intent().apply {
                data = Uri.parse("chargingshow://to/animshow")
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("battery", batteryLevel)
            }.also {
                App.instance.startActivity(it)
            }
        }
    }

    /**
     * Loads the preview image into the wallpaper view; without a preview the view is shown empty.
     */
    private fun showWallpaper() {
        bindingRef?.get()?.mAnimWallpaper?.apply {
            visibility = View.VISIBLE
            animationInfo?.previewImg?.let {
                loadImageUrl(this, it)
            }
        }
    }

    /**
     * The built-in default animation loads straight from assets. Others look up a local file path
     * stored under the animation id. If no path is stored or the file no longer exists, nothing is
     * loaded here and the address and id go to the view model's saveHtml.
     */
    private fun loadAnimation() {
        AppPreferences.getCurrentAnim()?.let {
            if (it.address == "android_asset/defaultAnimation.html" && it.animationId == "defaultAnimation_1") {
                loadHtml(it.address ?: "")
            } else {
                val animationId = it.animationId ?: ""
                val path = AppPreferences.getStringValue(animationId)
                if (path.isNotEmpty()) {
                    val file = File(path)
                    if (file.exists()) {
                        loadHtml(path)
                    } else {
                        viewModel.saveHtml(it.address ?: "", it.animationId ?: "")
                    }
                } else {
                    viewModel.saveHtml(it.address ?: "", it.animationId ?: "")
                }
            }

        }
    }


    /**
     * The getter is re-evaluated on each access, so coroutines launched after a show run on the
     * main thread under that show's job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
