/*
 * A singleton that shows a full-screen charging animation, either an image or a video with an
 * optional battery percentage, as a system overlay window. attach stores the WindowManager and,
 * when no session job is active, start inflates a fresh binding, reads the animation and its
 * config from SpDataManager, wires the touch handling, registers BatteryUpdater and picks image or
 * video by animType. showOrLaunch then posts addOverlay to the main thread, which adds the root
 * view with the parameters from createLayoutParams. Because createLayoutParams dereferences
 * windowManager, attach must run before showOrLaunch. stop posts release, which removes every
 * attached root, releases the video and clears the shared fields, the view-model store and the
 * window manager reference.
 */
package com.calnotia.chargingshow.ui.charge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
import android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.exoplayer2.Player
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.databinding.ActivityChargeBinding
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeViewModel
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.gl.baselibrary.ext.toast
import java.lang.ref.WeakReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Being a CoroutineScope lets updateBatteryView launch on the main dispatcher under the current
 * session job; being a ViewModelStoreOwner supplies the store that the lazy view model is built
 * from.
 */
object FloatingWindow : CoroutineScope, ViewModelStoreOwner {

    /**
     * Built on first access by ChargeViewModelLazyProvider, which takes its store from
     * viewModelStore and its factory from VMFactory.
     */
    private val viewModel: ViewModelLazy<ChargeViewModel> by lazy(ChargeViewModelLazyProvider)
    /**
     * Binding of the current session; it is null before start and after release, which is why
     * every access is null-safe.
     */
    private var binding: ActivityChargeBinding? = null
    /**
     * Replaced by each start; attach reads isActive to refuse a second session, and the
     * coroutineContext getter reads it, so it must be initialized before any launch.
     */
    private lateinit var job: Job
    private var windowManager: WindowManager? = null


    // 倒计时
    private var countdownSeconds = 0
    /**
     * Holds every binding inflated since the last release, so release can remove roots that are
     * still attached; release then empties it.
     */
    private val bindings: ArrayList<ActivityChargeBinding> = arrayListOf()
    /**
     * One shared instance, so removeCallbacks cancels exactly the runnable that was posted.
     */
    private val countdownTask = CountdownTask()

    /**
     * Last level shown; BatteryUpdater ignores reports equal to it.
     */
    private var battery = 0

    private var animInfo: AnimationInfoBean? = null

    private var animConfig: AnimationConfigBean? = null

    /**
     * Weak, so the viewModelStore getter creates a new store once the old one is cleared or
     * collected.
     */
    private var storeRef: WeakReference<ViewModelStore>? = null

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        // The countdown starts from 0, so its first run hides the icon.
        if (binding?.mCloseIv?.isVisible() == true) {
            countdownSeconds = 0
            binding?.mCloseIv?.post(countdownTask)
        }
        // A finishType of 0 selects ToggleGestureListener (a single tap toggles the close icon, a
        // double tap stops); any other value or a null config selects SingleTapGestureListener,
        // which stops on a confirmed single tap.
        val detector = GestureDetector(
            App.instance.applicationContext,
            if (animConfig?.finishType == 0) ToggleGestureListener() else SingleTapGestureListener()
        )
        // The listener returns the detector's result, and both listeners return true from onDown
        // so the detector receives the rest of the gesture.
        binding?.mTouchView?.setOnTouchListener { view, event ->
            view.performClick()
            detector.onTouchEvent(event)
        }
        binding?.mCloseIv?.setOnClickListener {
            stop()
        }
    }


    /**
     * The root is removed first if already attached, since WindowManager.addView rejects a view
     * that is already added. After that, updateBatteryView places the label and schedules the
     * automatic stop.
     */
    private fun addOverlay() {
        binding?.let { binding ->
            if (binding.root.isAttachedToWindow) windowManager?.removeView(binding.root)
            windowManager?.addView(binding.root, createLayoutParams())
            updateBatteryView()
        }
    }

    private fun showImage() {
        binding?.mAnimWallpaper?.apply {
            visibility = View.VISIBLE
            animInfo?.address?.let {
                loadImage(it)
            }
        }

    }

    /**
     * Shows a toast for an animType that is neither image nor video, then ends the session.
     */
    private fun showUnsupported() {
        toast(App.instance.getString(R.string.animation_no_supported))
        stop()
    }

    /**
     * release is posted to the main looper so the views are removed on the UI thread wherever stop
     * is called from. The isInitialized check comes first because the coroutineContext getter
     * reads job.
     */
    fun stop() {
        Handler(Looper.getMainLooper()).post {
            release()
        }
        if (::job.isInitialized && coroutineContext.isActive && coroutineContext.job.isActive) {
            coroutineContext.job.cancel()
            coroutineContext.cancel()
            cancel()
        }
    }


    /**
     * If windowManager is null, the system service is fetched from App so attached roots can still
     * be removed.
     */
    private fun release() {
        if (windowManager == null) {
            windowManager =
                App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        windowManager?.let { wm ->
            if (::job.isInitialized) job.cancel()
            animInfo = null
            animConfig = null
            binding?.let {
                with(it.mVideoView) {
                    if (player != null) {
                        releaseVideo()
                    }
                    visibility = View.GONE
                }
                with(it.mCloseIv) {
                    // Stops a pending countdown so it does not run against a binding that is being
                    // dropped.
                    removeCallbacks(countdownTask)
                }
                with(it.root) {
                    if (isAttachedToWindow) wm.removeView(it.root)
                }
                // bindings keeps every binding inflated by start since the last release, so roots
                // from earlier sessions that are still attached are removed too.
                if (bindings.isNotEmpty()) {
                    bindings.forEach { binding ->
                        binding.root.takeIf { root ->
                            root.isAttachedToWindow
                        }?.let { root ->
                            wm.removeView(root)
                        }
                    }
                }
                bindings.clear()
            }
        }
        // Clearing the store and dropping storeRef makes the next viewModelStore read create a new
        // store. Nulling windowManager means attach must supply one again.
        viewModelStore.clear()
        storeRef?.clear()
        storeRef = null
        windowManager = null
        binding = null
    }


    /**
     * Returns null without starting while the current job is active, for example on a second
     * attach before stop. Once stop has cancelled the job, a new session starts and this object is
     * returned.
     */
    fun attach(wm: WindowManager, battery: Int): FloatingWindow? {
        windowManager = wm
        if (!::job.isInitialized) {
            start(battery)
        } else {
            if (job.isActive) return null
            start(battery)
        }
        return this
    }

    /**
     * The order matters: job comes first so later launches have a context, the binding comes
     * before anything that reads it, and animConfig is read before setupListeners because the
     * gesture choice depends on finishType. A null animInfo leaves both image and video hidden.
     */
    private fun start(battery: Int) {
        job = Job()
        inflateBinding()
        ChargeStateHandler.onShowStart()
        animConfig = SpDataManager.animConfig
        this.battery = battery
        animInfo = SpDataManager.currentAnim
        setupListeners()
        observeBattery()

        animInfo?.let {
            when (it.animType) {
                1 -> showImage()
                2 -> playVideo()
                else -> showUnsupported()
            }
        }
    }

    private fun inflateBinding() {
        binding = ActivityChargeBinding.inflate(LayoutInflater.from(App.instance.applicationContext))
            .apply {
                // The cutout check only changes the top padding of the close icon.
                val hasCutout = ImmersionBar.hasNotchScreen(root)
                // dimension resource ids
                mCloseIv.setPadding(
                    UnitConvertUtils.getDpValue(2131165512),
                    UnitConvertUtils.getDpValue(if (hasCutout) 2131165652 else 2131165624),
                    UnitConvertUtils.getDpValue(2131165512),
                    UnitConvertUtils.getDpValue(2131165512)
                )
                // Recorded so release can remove this root even if binding is later replaced.
                bindings.add(this)
            }
    }


    private fun observeBattery() {
        // Registers BatteryUpdater as the charging callback, so later level reports go through it.
        ChargeCallback.setChargingCallback(BatteryUpdater)
    }


    /**
     * The sound flag is re-read from SpDataManager. Without a player, a new playback starts with
     * the address, or an empty string if it is null. A player already in the ready state is
     * resumed; otherwise it is prepared and started again.
     */
    private fun playVideo() {
        binding?.mVideoView?.apply {
            visibility = View.VISIBLE
            val animConfig = SpDataManager.animConfig
            if (player == null) {
                playVideo(
                    animInfo?.address ?: "",
                    animConfig.sound,
                    true
                )
            } else {
                // 3: player is ready
                if (player?.playbackState == Player.STATE_READY) {
                    resumeVideo()
                } else {
                    player?.prepare()
                    player?.play()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateBatteryView() {
        // The label is shown only when showBattery is set and animType is 1 or 2. A
        // batteryLocation of 1 puts it at the top, 2 in the center, and any other value at the
        // bottom.
        animConfig?.takeIf { config ->
            config.showBattery
        }?.let {
            animInfo?.takeIf { info ->
                info.animType == 2 || info.animType == 1
            }?.let {
                val params = binding?.mLocalChargeTv?.layoutParams as? FrameLayout.LayoutParams
                params?.gravity =
                    when (animConfig?.batteryLocation) {
                        1 -> Gravity.TOP
                        2 -> Gravity.CENTER
                        else -> Gravity.BOTTOM
                    }
                binding?.mLocalChargeTv?.layoutParams = params
                binding?.mLocalChargeTv?.text = "${battery}%"
                binding?.mLocalChargeFl?.visible()
            }
        }


        // A duration of -1 turns off the automatic stop. A null config also passes this check and
        // waits 10000 ms. With a duration of 5000, stop runs 5 s later if the root is still
        // attached.
        if (animConfig?.duration != -1L) {
            launch {
                delay(animConfig?.duration ?: 10000L)
                if (binding?.root?.isAttachedToWindow == true) stop()
            }
        }
    }

    /**
     * TYPE_APPLICATION_OVERLAY is used from Android O on and TYPE_PHONE before it. The window
     * takes no key focus, lets outside touches pass through and keeps the screen on.
     */
    private fun createLayoutParams(): WindowManager.LayoutParams {
        val type =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            else WindowManager.LayoutParams.TYPE_PHONE
        val flags =
            FLAG_NOT_FOCUSABLE or FLAG_NOT_TOUCH_MODAL or FLAG_KEEP_SCREEN_ON or
                FLAG_LAYOUT_IN_SCREEN or FLAG_LAYOUT_NO_LIMITS or FLAG_HARDWARE_ACCELERATED

        val params = WindowManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            type,
            flags,
            PixelFormat.TRANSPARENT
        )
        with(params) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            gravity = Gravity.START or Gravity.TOP
            x = 0
            y = 0
            // The real display size replaces MATCH_PARENT so the overlay also covers the system
            // bar areas. The !! requires attach to have set windowManager.
            val point = Point()
            windowManager!!.defaultDisplay.getRealSize(point)
            width = point.x
            height = point.y
            // style resource id
            windowAnimations = 2132017155
            // From Android P on, content may extend into the short-edge cutout area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        return params
    }

    /**
     * The try covers only creating the Handler and posting to it; addOverlay runs later on the
     * main thread. The fallback opens the deep link with the battery level, and it needs
     * FLAG_ACTIVITY_NEW_TASK because it starts from the application context.
     */
    fun showOrLaunch() {
        try {
            Handler(Looper.getMainLooper()).post {
                addOverlay()
            }
        } catch (ex: Exception) {
            Intent().apply {
                data = Uri.parse("chargingshow://to/animshow")
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("battery", battery)
                App.instance.startActivity(this)
            }
        }
    }


    /**
     * Read on every access, so launches made after start belong to the newest job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job


    override val viewModelStore: ViewModelStore
        get() {
            return storeRef?.get() ?: ViewModelStore().also { storeRef = WeakReference(it) }
        }

    object ChargeViewModelLazyProvider : Function0<ViewModelLazy<ChargeViewModel>> {
        override fun invoke(): ViewModelLazy<ChargeViewModel> {
            val storeProducer = ViewModelStoreProvider
            val factoryProducer: () -> ViewModelProvider.Factory = ViewModelFactoryProvider
            return ViewModelLazy(ChargeViewModel::class, storeProducer, factoryProducer)
        }

        object ViewModelStoreProvider : Function0<ViewModelStore> {
            override fun invoke(): ViewModelStore {
                return viewModelStore
            }
        }

        object ViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
            override fun invoke(): ViewModelProvider.Factory {
                return VMFactory()
            }
        }
    }

    /**
     * Creates the model through its no-argument constructor by reflection.
     */
    class VMFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.newInstance()
        }

    }

    /**
     * Only the label text changes here; its position and visibility stay as updateBatteryView set
     * them.
     */
    object BatteryUpdater : Function1<Int, Unit> {
        override fun invoke(battery: Int) {
            if (battery != FloatingWindow.battery) {
                FloatingWindow.battery = battery

                animConfig?.takeIf { config ->
                    config.showBattery
                }?.let {
                    animInfo?.takeIf { info ->
                        info.animType == 2 || info.animType == 1
                    }?.let {
                        binding?.mLocalChargeTv?.text = "$battery%"
                    }

                }
            }

        }
    }


    internal class ToggleGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            stop()
            return true
        }

        /**
         * If the icon is showing, it is hidden and its countdown cancelled. Otherwise it is shown
         * with a countdown of 3, and CountdownTask hides it about three seconds later.
         */
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (binding?.mCloseIv?.isVisible() == true) {
                binding?.mCloseIv?.gone()
                binding?.mCloseIv?.removeCallbacks(countdownTask)
                countdownSeconds = 0
            } else {
                binding?.mCloseIv?.visible()
                countdownSeconds = 3
                binding?.mCloseIv?.post(countdownTask)
            }
            return true
        }
    }


    internal class SingleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            stop()
            return true
        }
    }

    /**
     * Starting from 3, the runs at 0, 1 and 2 s count down to 0, the run at 3 s hides the icon and
     * leaves -1, and the run at 4 s does nothing and posts no more. Starting from 0, the first run
     * hides the icon at once.
     */
    internal class CountdownTask : Runnable {
        override fun run() {
            if (countdownSeconds >= 0) {
                if (countdownSeconds == 0) binding?.mCloseIv?.gone()
                countdownSeconds--
                binding?.mCloseIv?.postDelayed(this, 1000)
            }
        }
    }

}
