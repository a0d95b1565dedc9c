/*
 * Shows a full-screen charging animation over the lock screen and closes it by tap, timer, home
 * key or an outside call to finishShow. initView has to load the saved animation config and
 * wallpaper in setupCloseButtonPadding first, because initData and setupGestures read them. The
 * animation view is then attached in a main-thread post that runs after setup. Close paths play
 * the view's end animation when it has one, then go through fadeOutAndFinish, and finish releases
 * the view. ChargeStateHandler is told when the show starts and ends, and ChargeCallback feeds
 * battery levels and redraw requests into the running view.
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
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.gl.baselibrary.base.activity.BaseActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.databinding.LayoutChargingWallpaperShowBinding
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.charge.ChargeStateHandler
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.utils.UnitConvertUtils
import com.gl.baselibrary.ext.toast
import com.hi.dhl.binding.viewbind.ActivityViewBinding
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import java.io.File
import java.lang.ref.WeakReference

// 충전 애니메이션 전체화면 표시 Activity — 애니메이션 상태 관리와 Lifecycle 핸들링에 집중
class ChargingWallpaperShowActivity : BaseActivity() {

    private val binding by ActivityViewBinding(LayoutChargingWallpaperShowBinding::class.java, this)

    /**
     * Read once from the launching intent and passed to initAnimation as the starting level.
     */
    private var batteryLevel = 0
    private var wallpaperInfo: ChargingWallpaperInfoBean? = null
    private var animationConfig: AnimationConfigBean? = null
    /**
     * Seconds left before closeTask hides the close button. When it reaches 0 the button is
     * hidden, and at -1 the task stops reposting.
     */
    private var closeCountdown = 0
    // 애니메이션 View 약한 참조
    private var animViewGroupRef: WeakReference<JsonAnimViewGroup>? = null
    // Keeps the view alive until the posted runnable adds it to the layout.
    private var animViewGroup: JsonAnimViewGroup? = null
    /**
     * Kept only so onDestroy can unregister the receiver that registerHomeKeyReceiver created.
     */
    private var homeKeyReceiver: HomeKeyEventBroadcastReceiver? = null

    /**
     * Runs once per second while closeCountdown is 0 or more. Starting from 3, the runs go 3→2,
     * 2→1 and 1→0, the fourth run hides the button and sets -1, and the fifth run stops the loop,
     * so the button disappears about three seconds after it is shown.
     */
    private val closeTask = object : Runnable {
        override fun run() {
            if (closeCountdown >= 0) {
                if (closeCountdown == 0) {
                    binding.imageView.visibility = View.GONE
                }
                closeCountdown--
                binding.imageView.postDelayed(this, 1_000L)
            }
        }
    }

    /** Window 속성 설정 (시스템 레벨) */
    private fun setupWindowFlags() {
        // The window flags cover older releases, where the flag form is how an activity appears
        // over the keyguard and wakes the screen.
        with(window) {
            // 화면 유지, 잠금화면 위 표시, 화면 켜기, 키가드 해제, 반투명 상태바
            addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                        or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
            // 창 등장 애니메이션
            setWindowAnimations(R.style.Animation_WebChatVideoContent)
        }
        // On API 27 and later the Activity methods are used as well, because the matching window
        // flags are deprecated there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
    }

    /** 데이터 초기화 */
    private fun initData() {
        // A missing intent or extra both give 0.
        batteryLevel = intent?.getIntExtra("battery", 0) ?: 0
        // The strong field and the weak reference point at the same new view, so the view lives at
        // least as long as this activity holds it.
        animViewGroupRef = WeakReference(JsonAnimViewGroup(this@ChargingWallpaperShowActivity).also { animViewGroup = it })
        // This runs after setupCloseButtonPadding has loaded the config, so setupAnimationConfig
        // sees the saved settings.
        validateAnimFiles()
        setupAnimationConfig()
    }

    /** 터치 및 제스처 이벤트 설정 */
    private fun setupGestures() = with(binding) {
        // The receiver is registered here, so it is live for the whole show.
        registerHomeKeyReceiver()
        // closeCountdown is still 0 at this point, so the first run of closeTask hides a visible
        // close button at once.
        if (imageView.visibility == View.VISIBLE) {
            imageView.post(closeTask)
        }
        // 종료 방식 설정에 따라 GestureDetector 생성
        val gestureDetector = if (animationConfig?.finishType == 0) {
            // With finishType 0, a single tap toggles the close button and a double tap ends the
            // show. Any other value, including a null config, ends the show on a confirmed single
            // tap.
            GestureDetector(this@ChargingWallpaperShowActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true

                // Showing the button restarts a three-second countdown. Hiding it cancels the
                // pending run so it cannot hide the button again later. The posted run starts only
                // after the visibility toggle below.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    if (imageView.visibility == View.VISIBLE) {
                        imageView.removeCallbacks(closeTask)
                        closeCountdown = 0
                    } else {
                        closeCountdown = 3
                        imageView.post(closeTask)
                    }
                    imageView.visibility = if (imageView.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    return true
                }

                // The mask is disabled before the end animation, so further touches cannot start a
                // second close.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (animViewGroupRef?.get()?.hasEndAnimation() == true) {
                        binding.mask.isEnabled = false
                        playEndAnimation()
                    } else {
                        fadeOutAndFinish()
                    }
                    return true
                }
            })
        } else {
            GestureDetector(this@ChargingWallpaperShowActivity, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDown(e: MotionEvent): Boolean = true

                // The confirmed-tap callback waits until a double tap is ruled out, so one tap
                // ends the show exactly once.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (animViewGroupRef?.get()?.hasEndAnimation() == true) {
                        binding.mask.isEnabled = false
                        playEndAnimation()
                    } else {
                        fadeOutAndFinish()
                    }
                    return true
                }
            })
        }

        // The detector's result is returned. Because onDown returns true, the mask keeps receiving
        // the rest of each touch sequence.
        mask.setOnTouchListener { view, event ->
            view.performClick()
            gestureDetector.onTouchEvent(event)
        }
        // 닫기 버튼
        imageView.setOnClickListener {
            // The close button follows the same close rule as the gestures and the timer.
            if (animViewGroupRef?.get()?.hasEndAnimation() == true) {
                binding.mask.isEnabled = false
                playEndAnimation()
            } else {
                fadeOutAndFinish()
            }
        }
    }

    /** 설정 로드 및 Close 버튼 패딩 설정 */
    private fun setupCloseButtonPadding() {
        // Both settings are read here and not in initData, because setupAnimationConfig and
        // setupGestures depend on them later in initView.
        animationConfig = SpDataManager.animConfig
        wallpaperInfo = SpDataManager.getCurrentChargingWallpaper()
        val isNotchScreen = ImmersionBar.hasNotchScreen(binding.root)
        val tenDp = UnitConvertUtils.getDpValue(R.dimen.qb_px_10)

        // Notch screens get the larger top inset so the button clears the cutout. The other three
        // sides keep the same padding.
        binding.imageView.setPadding(
            tenDp,
            UnitConvertUtils.getDpValue(if (isNotchScreen) R.dimen.qb_px_41 else R.dimen.qb_px_12),
            tenDp,
            tenDp
        )
    }

    /** 홈 키 수신기 등록 */
    private fun registerHomeKeyReceiver() {
        // The callback fires only for a home-key press, as filtered in onReceive below.
        val receiver = HomeKeyEventBroadcastReceiver {
            fadeOutAndFinish()
        }
        homeKeyReceiver = receiver
        // RECEIVER_EXPORTED lets the system-sent close-dialogs broadcast reach this receiver.
        ContextCompat.registerReceiver(
            this,
            receiver,
            IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS),
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    // 자동 종료 설정 처리
    @SuppressLint("SetTextI18n")
    private fun setupAnimationConfig() {
        // With forcedEnd, closing is left to the listener set on the animation view, and no timer
        // is started.
        if (wallpaperInfo?.forcedEnd == true) {
            animViewGroupRef?.get()?.setListener {
                fadeOutAndFinish()
            }
        } else if (animationConfig?.duration != -1L) {
            // A duration of -1 turns off the timed close. A null config still counts as not -1 and
            // falls back to 10000 ms, so it closes after 10 seconds. lifecycleScope cancels the
            // wait if the activity is destroyed first.
            lifecycleScope.launch {
                delay(animationConfig?.duration ?: 10000L)
                if (animViewGroupRef?.get()?.hasEndAnimation() == true) {
                    playEndAnimation()
                } else {
                    fadeOutAndFinish()
                }
            }
        }
    }

    // 애니메이션 리소스 검증
    private fun validateAnimFiles() {
        // The wallpaper is read again from SpDataManager. A null wallpaper gives an empty id,
        // which is passed on to the path lookup.
        val path = SpDataManager.getChargingWallpaperPath(SpDataManager.getCurrentChargingWallpaper()?.superWallId.orEmpty())
        // listFiles returns null for a path that is missing or is not a directory, so the
        // animation plays only from a non-empty directory. Otherwise only a toast is shown.
        if (path.isNotEmpty() && File(path).listFiles()?.isNotEmpty() == true) {
            setupJsonAnim(path)
        } else {
            toast(getString(R.string.charging_wallpaper_anim_error))
        }
    }

    private fun setupJsonAnim(path: String) {
        // Posting delays the view setup until after initView returns, so gestures and the receiver
        // are already in place.
        Handler(Looper.getMainLooper()).post {
            playAnimation(this@ChargingWallpaperShowActivity, path)
        }
    }

    private fun playAnimation(activity: ChargingWallpaperShowActivity, path: String) {
        // If the weak reference has been cleared, nothing is attached.
        activity.animViewGroupRef?.get()?.let { animView ->
            binding.background.removeAllViews()
            binding.background.addView(animView)

            animView.initAnimation(
                path = path,
                onlyOne = false,
                batteryLevel = batteryLevel,
                showOnLock = true,
                isAnimWallpaper = true
            )
            // Called again by the wallpaper-update callback in postInit to redraw the running
            // view.
            animView.scheduleMain(true)
        }
    }

    // Unplugging closes the show the way its timer does: the end segment first, when there is one.
    fun finishShow() {
        if (animViewGroupRef?.get()?.hasEndAnimation() == true) playEndAnimation() else fadeOutAndFinish()
    }

    private fun playEndAnimation() {
        // The completion callback runs the fade only after the end segment finishes.
        animViewGroupRef?.get()?.startEndAnimation {
            fadeOutAndFinish()
        }
        // 애니메이션 완료 후 종료
    }

    private fun fadeOutAndFinish() {
        // The 400 ms fade runs before finish, so the show does not vanish abruptly.
        binding.root.animate()
            .alpha(0f)
            .setDuration(400L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    finish() // 여기서 진짜 finish 호출
                }
            })
    }

    override fun finish() {
        super.finish()
        // Cleanup is skipped once the activity is destroyed.
        if (!isDestroyed) {
            animViewGroupRef?.get()?.release()
            binding.imageView.removeCallbacks(closeTask)
        }
    }


    // ============= Lifecycle 메서드 =============

    @SuppressLint("SourceLockedOrientationActivity")
    override fun initView(savedInstanceState: Bundle?) {
        // This order matters, because the configs must be loaded before initData, and
        // setupGestures reads finishType.
        setupWindowFlags()
        setupCloseButtonPadding()
        ChargeStateHandler.onShowStart()
        initData()
        setupGestures()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .transparentStatusBar()
            .transparentNavigationBar()
            .hideBar(BarHide.FLAG_HIDE_BAR)
            .init()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // API 26 gets a locked orientation, and every other level is forced to portrait. The value
        // is set before super.onCreate runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        wallpaperInfo?.let { wallpaperInfo = null }
        animViewGroupRef?.clear()
        animViewGroupRef?.let { animViewGroupRef = null }
        // Unregistering matches the registration in setupGestures.
        homeKeyReceiver?.let { unregisterReceiver(it) }
        animationConfig?.let { animationConfig = null }
        ChargeStateHandler.onShowEnd()
        super.onDestroy()
        // The event is sent after super.onDestroy, and only when someone is observing. postValue
        // delivers it on the main thread later.
        if (ChargeListenerViewModel.eventLiveData.hasActiveObservers()) {
            ChargeListenerViewModel.eventLiveData.postValue(Unit)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true for back consumes it, so back never closes the show. Other keys return
        // false without calling super.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onPause() {
        super.onPause()
        // Pausing is skipped while finishing, because finish has already released the view.
        if (animViewGroupRef != null && !isFinishing) {
            animViewGroupRef?.get()?.pauseAnimations()
        }
    }

    override fun onResume() {
        // onShowStart is repeated on every resume, pairing with the single onShowEnd in onDestroy.
        ChargeStateHandler.onShowStart()
        super.onResume()
        animViewGroupRef?.get()?.resumeAnimations()
    }

    // ChargeCallback 콜백 설정
    override fun postInit() {
        // Battery updates are ignored once finishing starts, so a released view is not updated.
        ChargeCallback.setChargingCallback { level ->
            if (!isFinishing) {
                animViewGroupRef?.get()?.updateBattery(level)
            }
        }
        // The redraw is posted to the root view so it runs on the UI thread.
        ChargeCallback.setUpdateWallpaperCallback {
            binding.root.apply {
                post { animViewGroupRef?.get()?.scheduleMain(true)}
            }
        }
    }

    companion object

    // ============= Helper 클래스 =============
    /** Home 키 이벤트 수신기 */
    class HomeKeyEventBroadcastReceiver(private val callback: (() -> Unit)? = null) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {

            val action = intent?.action

            if (action == Intent.ACTION_CLOSE_SYSTEM_DIALOGS) {

                val reason = intent?.getStringExtra("reason")

                // The callback runs only when the reason extra equals "homekey"; other
                // close-dialog broadcasts are ignored.
                if (!reason.isNullOrEmpty() && reason == "homekey") {
                    callback?.invoke()
                }
            }
        }
    }
}
