package com.calnotia.chargingshow

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.databinding.ActivityAppwidgetBinding
import com.calnotia.chargingshow.databinding.FragmentWallpaperBinding
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import com.calnotia.chargingshow.ui.lockscreen.AnimationShowActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperActivity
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
import org.robolectric.android.controller.ActivityController

/** The wallpaper and widget tiles of the home screen, and the charging show on the lock screen. */
@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() {
        opened.reversed().forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }
        StubServer.stop()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T : Activity> open(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /** Launcher, splash (which registers the power receiver), then the home screen. */
    private fun openMain(): MainActivity {
        val launcher = Robolectric.buildActivity(NormalLauncher::class.java).setup().get()
        val splash = open(com.calnotia.chargingshow.ui.splash.activity.SplashActivity::class.java, shadowOf(launcher).nextStartedActivity)
        var next: Intent? = null
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }
        return open(MainActivity::class.java, next!!)
    }

    private fun <T : Activity> clickTile(id: Int, cls: Class<T>): T {
        val main = openMain()
        main.findViewById<android.view.View>(id).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return open(cls, next)
    }

    private fun content(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun wallpaperTileOpensTheWallpapers() {
        val screen = clickTile(R.id.mWallpaperTv, WallpaperActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(FragmentWallpaperBinding.bind(content(screen)).viewPager.adapter!!.itemCount > 0)
    }

    @Test
    fun widgetTileOpensTheWidgets() {
        val screen = clickTile(R.id.mAppwidgetTv, AppWidgetActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        assertTrue(ActivityAppwidgetBinding.bind(content(screen)).mViewPager2.adapter!!.itemCount > 0)
    }

    @Test
    fun pluggingInWhileLockedShowsTheChargingAnimation() {
        val app = RuntimeEnvironment.getApplication()
        openMain()
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        val show = shadowOf(app).nextStartedActivity
        assertEquals("chargingshow://to/animshow", show.dataString)
        val target = app.packageManager.resolveActivity(show, 0)!!.activityInfo.name
        assertEquals(AnimationShowActivity::class.java.name, target)
        // The show runs its animation (which ends by itself after the configured duration).
        val screen = open(AnimationShowActivity::class.java, show)
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.m_anim_container).childCount)
    }
}
