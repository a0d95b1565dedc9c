/*
 * Robolectric tests that drive the app from its main screen. Two tests tap a tile, check which
 * activity it starts and open that activity. The third fakes a locked phone being plugged in and
 * follows the intent that results. Before each test, Phone.start runs, the privacy flag is stored
 * as agreed and any user info is removed; Phone.stop runs after each test. clickTile is the shared
 * path for the tile tests, so each test only checks the new screen, read through view bindings
 * bound to the root view that content returns.
 */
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
    @Before
    fun start() {
        Phone.start()
        // Set in every test before any screen opens; removing user info as well means no user
        // stored by an earlier test carries over.
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() = Phone.stop()

    private fun <T : Activity> clickTile(id: Int, cls: Class<T>): T {
        val main = Phone.openMain()
        Phone.tap(main.findViewById<android.view.View>(id))
        // The tile must have started something; if it started nothing or only an implicit intent,
        // reading next or its component below throws before the assert can report.
        val next = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        return Phone.open(cls, next)
    }

    /**
     * The first child of android.R.id.content is the root of the layout the activity set as its
     * content, which is the view the generated bind methods expect.
     */
    private fun content(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    @Test
    fun wallpaperTileOpensTheWallpapers() {
        val screen = clickTile(R.id.mWallpaperTv, WallpaperActivity::class.java)
        // Runs the work queued on the main looper, so whatever the screen posted while starting
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        // The adapter must be set (the !! throws otherwise) and must hold at least one page.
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
        Phone.openMain()
        // The keyguard is marked locked before the broadcast, so whatever handles power-connected
        // sees a locked phone.
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        // Read from the application's shadow; the intent carries a data URI rather than a class,
        // so its target is checked by resolving it below.
        val show = shadowOf(app).nextStartedActivity
        assertEquals("chargingshow://to/animshow", show.dataString)
        // Resolving the implicit intent through the package manager checks that the manifest
        // routes this URI to AnimationShowActivity, not only that some intent was sent.
        val target = app.packageManager.resolveActivity(show, 0)!!.activityInfo.name
        assertEquals(AnimationShowActivity::class.java.name, target)
        // The show runs its animation (which ends by itself after the configured duration).
        val screen = Phone.open(AnimationShowActivity::class.java, show)
        assertEquals(1, screen.findViewById<ViewGroup>(R.id.m_anim_container).childCount)
    }
}
