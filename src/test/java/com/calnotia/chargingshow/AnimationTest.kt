/*
 * Checks that each home-screen entry point, the animations and tutorial tiles and two banner
 * pages, opens the right screen or dialog. main opens MainActivity straight through Phone, without
 * the launcher or splash. follow then idles the main looper so queued clicks run, asserts the
 * class of the activity the home screen started, and opens that intent through Phone. Every test
 * is a tap or banner click followed by follow or a fragment lookup.
 */
package com.calnotia.chargingshow

import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.animation.fragment.AnimationFragment
import com.calnotia.chargingshow.ui.chargingwallpaper.fragment.ChargingWallpaperFragment
import com.calnotia.chargingshow.ui.functionalcategory.activity.FunctionalCategoryActivity
import com.calnotia.chargingshow.ui.help.activity.AppWidgetHelperActivity
import com.calnotia.chargingshow.ui.help.activity.LockScreenHelperActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.zhpan.bannerview.BannerViewPager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The charging-animation, permission and help screens, opened from the home screen. */
@RunWith(RobolectricTestRunner::class)
class AnimationTest {
    @Before
    fun start() = Phone.start()

    @After
    fun stop() = Phone.stop()

    /**
     * Opens the home screen directly, skipping the launcher and splash, since these tests only
     * need its tiles and banner.
     */
    private fun main(): MainActivity = Phone.open(MainActivity::class.java)

    private fun <T : android.app.Activity> follow(from: MainActivity, type: Class<T>): T {
        // Idling runs the click's queued work, so any startActivity it makes is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(from).nextStartedActivity
        // The class is asserted before the intent is opened, so a wrong target fails here with
        // both names shown.
        assertEquals(type.name, next.component!!.className)
        return Phone.open(type, next)
    }

    private fun clickBanner(main: MainActivity, index: Int) {
        val pager = main.findViewById<BannerViewPager<String>>(R.id.mBannerViewPager)
        // The banner wraps a ViewPager2, found among its children by type.
        val viewPager = (0 until pager.childCount).map { pager.getChildAt(it) }.filterIsInstance<ViewPager2>().first()
        // The page is set without smooth scrolling. The measure and layout at 1080 by 600 then
        // create the page views, because nothing draws frames here.
        viewPager.setCurrentItem(index, false)
        viewPager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        viewPager.layout(0, 0, 1080, 600)
        // A ViewPager2's first child is its internal RecyclerView, which holds the page items.
        val list = viewPager.getChildAt(0) as RecyclerView
        // index is used both as the page and as the adapter position, e.g. 1 for the lock-screen
        // help. This holds only while the adapter has no extra positions in front.
        Phone.tap(list.findViewHolderForAdapterPosition(index)!!.itemView)
    }

    @Test
    fun theAnimationTileOpensTheChargingAnimations() {
        val main = main()
        Phone.tap(main.findViewById<View>(R.id.mAnimationTv))
        val screen = follow(main, FunctionalCategoryActivity::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        // The tab screen is judged by its fragments' class names, since both tabs are added at
        // once.
        val tabs = screen.supportFragmentManager.fragments.map { it.javaClass.name }
        assertTrue(tabs.contains(AnimationFragment::class.java.name))
        assertTrue(tabs.contains(ChargingWallpaperFragment::class.java.name))
    }

    @Test
    fun theTutorialTileShowsThePermissions() {
        val main = main()
        Phone.tap(main.findViewById<View>(R.id.mTutorialTv))
        shadowOf(Looper.getMainLooper()).idle()
        // The tutorial tile shows its permission dialog on the home screen itself, under the
        // "permission" tag, rather than starting a new screen.
        val dialog = main.supportFragmentManager.findFragmentByTag("permission") as DialogFragment
        assertTrue(dialog.requireDialog().isShowing)
    }

    @Test
    fun theBannerOpensTheLockScreenHelp() {
        val main = main()
        // Banner page 1 leads to the lock-screen help, which must show its switch.
        clickBanner(main, 1)
        val help = follow(main, LockScreenHelperActivity::class.java)
        assertTrue(help.findViewById<View>(R.id.switchButton).isShown)
    }

    @Test
    fun theBannerOpensTheWidgetHelp() {
        val main = main()
        clickBanner(main, 2)
        val help = follow(main, AppWidgetHelperActivity::class.java)
        val found = ArrayList<View>()
        // The widget help is checked by searching the window for its first content string.
        help.window.decorView.findViewsWithText(found, help.getString(R.string.app_widget_helper_content_1), View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }
}
