package com.calnotia.chargingshow

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.calnotia.chargingshow.base.bean.animation.AnimationConfigBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.service.ChargingShowAccessibilityService
import com.calnotia.chargingshow.ui.charge.ChargeCallback
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** The charging show: plugging in on the lock screen and over an unlocked screen, and its end. */
@RunWith(RobolectricTestRunner::class)
class ShowJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
        clearSettings()
        Phone.openMain()
        // The control service's power receiver takes its window manager a second after it starts.
        looper.idleFor(Duration.ofSeconds(2))
        // Frames run only as the clock moves, so the endless animations play in step with the test.
        ShadowChoreographer.setPaused(true)
        statusBar("STANDARD_STATUS_BAR")
    }

    @After
    fun stop() {
        statusBar("NO_STATUS_BAR")
        clearSettings()
        Phone.stop()
    }

    /** The store outlives a test: the home screen then sets the default animation again. */
    private fun clearSettings() {
        SpDataManager.currentAnim = null
        SpDataManager.animConfig = AnimationConfigBean()
    }

    /**
     * A phone's status bar: the overlay's probe window then sits below it, as when no full-screen
     * app is on top. Robolectric has none by default and puts every window at the top.
     */
    private fun statusBar(behavior: String) {
        val systemUi = Class.forName("org.robolectric.shadows.SystemUi")
        ReflectionHelpers.callInstanceMethod<Any>(
            ReflectionHelpers.callStaticMethod<Any>(systemUi, "systemUiForDefaultDisplay"), "setStatusBarBehavior",
            ReflectionHelpers.ClassParameter(Class.forName("org.robolectric.shadows.SystemUi\$StatusBarBehavior"),
                ReflectionHelpers.getStaticField<Any>(systemUi, behavior))
        )
        if (behavior == "NO_STATUS_BAR") System.clearProperty("robolectric.windowManager.useRequestedSize")
        else System.setProperty("robolectric.windowManager.useRequestedSize", "true")
    }

    private fun lock(locked: Boolean) =
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(locked)

    /** Moves the clock a little, so that a screen's pending frame lets the broadcast through. */
    private fun power(connected: Boolean) {
        app.sendBroadcast(Intent(if (connected) Intent.ACTION_POWER_CONNECTED else Intent.ACTION_POWER_DISCONNECTED))
        looper.idleFor(Duration.ofMillis(100))
    }

    private fun overlays() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager).views

    /** The show's deep links among the screens started since the last look (other screens, such as an open-app ad, may start too). */
    private fun shows() = generateSequence { shadowOf(app).nextStartedActivity }.filter { it.scheme == "chargingshow" }.toList()

    private fun assertNoShow() = assertEquals(emptyList<Intent>(), shows())

    private fun openShow(): AnimationShowActivity {
        val show = shows().single()
        assertEquals("chargingshow://to/animshow", show.dataString)
        assertEquals(57, show.getIntExtra("battery", 0))
        return Phone.open(AnimationShowActivity::class.java, show)
    }

    @Test
    fun lockedPlugInShowsTheAnimationUntilTheDurationEnds() {
        SpDataManager.animConfig = SpDataManager.animConfig.apply { duration = 3000 }
        lock(true)
        power(true)
        val screen = openShow()
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.m_anim_container).childCount)
        repeat(5) { looper.idleFor(Duration.ofMillis(500)) }
        assertFalse(screen.isFinishing)
        repeat(4) { looper.idleFor(Duration.ofMillis(500)) }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun anImageAnimationShowsItsPictureWithTheLevel() {
        SpDataManager.currentAnim = AnimationInfoBean(animationId = "image", animType = 1)
        lock(true)
        power(true)
        val screen = openShow()
        assertTrue(screen.findViewById<View>(R.id.m_anim_wallpaper).isShown)
        assertTrue(screen.findViewById<View>(R.id.m_local_charge_fl).isShown)
        assertEquals("57%", screen.findViewById<TextView>(R.id.m_local_charge_tv).text.toString())
    }

    @Test
    fun aShowWhoseMusicCannotBeReadPlaysWithoutIt() {
        val folder = File(app.filesDir, "music/animation").apply { mkdirs() }.parentFile!!
        File("stubs/server/animation/animation.json").copyTo(File(folder, "animation/animation.json"))
        File(folder, "bgm.mp3").writeText("not music")
        SpDataManager.setJsonFilePath("music", folder.path)
        SpDataManager.currentAnim = AnimationInfoBean(animationId = "music", address = "music", contentType = 3)
        lock(true)
        power(true)
        val screen = openShow()
        looper.idleFor(Duration.ofMillis(500))
        assertFalse(screen.isFinishing)
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.m_anim_container).childCount)
    }

    @Test
    fun unpluggingEndsTheLockScreenShow() {
        lock(true)
        power(true)
        val screen = openShow()
        power(false)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun theHomeKeyClosesTheLockScreenShow() {
        lock(true)
        power(true)
        val screen = openShow()
        app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
        repeat(6) { looper.idleFor(Duration.ofMillis(200)) }
        assertTrue(screen.isFinishing)
        // The ended screen's home-key receiver goes with it.
        Phone.end(screen)
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is AnimationShowActivity.HomeKeyEventBroadcastReceiver })
    }

    @Test
    fun aDoubleTapClosesTheLockScreenShow() {
        lock(true)
        power(true)
        val screen = openShow()
        val touch = screen.findViewById<View>(R.id.m_touch_view)
        repeat(2) {
            val time = SystemClock.uptimeMillis()
            touch.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
            touch.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, 10f, 10f, 0))
            looper.idleFor(Duration.ofMillis(100))
        }
        assertFalse(screen.isFinishing)
        repeat(6) { looper.idleFor(Duration.ofMillis(200)) }
        assertTrue(screen.isFinishing)
    }

    @Test
    fun unlockedPlugInAddsTheOverlayUntilUnplugged() {
        ShadowSettings.setCanDrawOverlays(true)
        lock(false)
        val before = overlays().size
        // Each plug-in's overlay hides its close icon after its countdown, the second one too.
        repeat(2) {
            power(true)
            // The window is added once the current (default) animation is loaded.
            Phone.waitUntil { looper.idleFor(Duration.ofMillis(20)); overlays().size == before + 1 }
            assertNoShow()
            looper.idleFor(Duration.ofSeconds(2))
            assertFalse(overlays().last().findViewById<View>(R.id.mCloseIv).isShown)
            power(false)
            assertEquals(before, overlays().size)
        }
    }

    @Test
    fun anImageAnimationGetsItsOwnOverlayWithTheLevel() {
        SpDataManager.currentAnim = AnimationInfoBean(animationId = "image", animType = 1)
        ShadowSettings.setCanDrawOverlays(true)
        lock(false)
        val before = overlays().size
        power(true)
        // The window is added in a task that the probe posts once it is laid out.
        Phone.waitUntil { looper.idleFor(Duration.ofMillis(20)); overlays().size == before + 1 }
        assertEquals("57%", overlays().last().findViewById<TextView>(R.id.m_local_charge_tv).text.toString())
        power(false)
        // The window is removed in a task that the unplug posts.
        Phone.waitUntil { looper.idleFor(Duration.ofMillis(20)); overlays().size == before }
    }

    @Test
    fun onlyOnTheLockScreenOrWithoutPermissionNoOverlayIsAdded() {
        lock(false)
        val before = overlays().size
        power(true)
        assertEquals(app.getString(R.string.permission_floating_window_error), ShadowToast.getTextOfLatestToast())
        power(false)
        ShadowSettings.setCanDrawOverlays(true)
        SpDataManager.animConfig = SpDataManager.animConfig.apply { onlyLockScreen = true }
        power(true)
        repeat(10) { looper.idleFor(Duration.ofMillis(100)) }
        assertEquals(before, overlays().size)
        assertNoShow()
    }

    private fun battery(status: Int) {
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100)
            .putExtra(BatteryManager.EXTRA_STATUS, status))
        looper.idleFor(Duration.ofMillis(100))
    }

    @Test
    fun theAccessibilityServiceStartsTheShowOncePerPlugIn() {
        val service = Robolectric.setupService(ChargingShowAccessibilityService::class.java)
        ReflectionHelpers.callInstanceMethod<Unit>(service, "onServiceConnected")
        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        val screen = openShow()
        assertNoShow()
        battery(BatteryManager.BATTERY_STATUS_DISCHARGING)
        assertTrue(screen.isFinishing)
        battery(BatteryManager.BATTERY_STATUS_CHARGING)
        openShow()
        // The service's battery callback is app-wide; the next test's phone has no such service.
        ChargeCallback.setChargeCallback {}
    }
}
