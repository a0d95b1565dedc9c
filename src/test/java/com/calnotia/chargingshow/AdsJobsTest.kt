/*
 * Robolectric tests of where the app places ads: the launch open-app ad and home native ad, the
 * internal open-app ad page with its countdown and reports, interstitials on animation previews,
 * reward ads, the wallpaper screen's banner and game carousel, and no ads for a VIP device. An ad
 * page is recognised as a showing dialog whose view tree contains the text "Test Ad". Reports sent
 * to the server are read back through StubServer.adActions.
 */
package com.calnotia.chargingshow

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calnotia.chargingshow.ad.openapp.singletonHelper.SingleOpenAppAdHelper
import com.calnotia.chargingshow.ad.bannerAd.ui.BannerView
import com.calnotia.chargingshow.ad.rewardAd.singletonHelper.SingletonGLRewardADHelper
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.internalads.openapp.InternalOpenAppAdActivity
import com.calnotia.chargingshow.internalads.openapp.helper.InternalOpenAppHelper
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperActivity
import com.calnotia.chargingshow.widget.webgame.WebGameView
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The ads where the code places them, against the ad stand-ins and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AdsJobsTest {
    @Before
    fun startServer() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        SpDataManager.setIsFirstApp(false)
        UserDataManager.removeUserInfo()
    }

    @After
    fun stopServer() {
        // A test ad left open would keep the open-app ad marked as showing.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        shadowOf(Looper.getMainLooper()).idle()
        Phone.stop()
    }

    /**
     * lastOrNull picks the ad page shown most recently when several dialogs are up.
     */
    private fun testAdPage(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull {
        it.isShowing && (it.window?.decorView?.let { root -> hasText(root, "Test Ad") } == true)
    }

    /**
     * Only TextView text is searched, by substring; other leaf views, such as images, never match.
     */
    private fun hasText(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.contains(text)
        is ViewGroup -> (0 until view.childCount).any { hasText(view.getChildAt(it), text) }
        else -> false
    }

    /** Waits for the open-app ad that the home screen shows at launch and closes it. */
    private fun closeOpenAppAd(main: MainActivity): Intent? {
        var internal: Intent? = null
        Phone.waitUntil {
            // The first started intent is kept across passes because nextStartedActivity removes
            // it from the shadow's queue. Either a dialog ad or a started internal ad page ends
            // the wait.
            internal = internal ?: shadowOf(main).nextStartedActivity
            testAdPage() != null || internal != null
        }
        testAdPage()?.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        // Null means the launch showed a dialog ad and did not start the internal ad page.
        return internal
    }

    private fun idle(ms: Long) {
        // Wall-clock time is used, so the code under test gets real time to run between condition
        // checks.
        val end = System.currentTimeMillis() + ms
        Phone.waitUntil { System.currentTimeMillis() >= end }
    }

    @Test
    fun theHomeScreenShowsOneOpenAppAdAndANativeAd() {
        val main = Phone.openMain()
        val internal = closeOpenAppAd(main)
        // Which ad the launch shows can vary, so the intent is checked only when one was started.
        if (internal != null) assertEquals(InternalOpenAppAdActivity::class.java.name, internal.component!!.className)
        assertFalse(SingleOpenAppAdHelper.INSTANCE.isShowing)
        assertTrue(hasText(main.findViewById(R.id.mBigNativeContainer), "This is a test ad."))
    }

    @Test
    fun theInternalOpenAppAdCountsDownOpensItsLinkAndIsReported() {
        val main = Phone.openMain()
        // The launch shows it, or else the AdMob open-app ad, and then the code's own call does.
        val intent = closeOpenAppAd(main) ?: run {
            Phone.waitUntil { InternalOpenAppHelper.hasAd() }
            InternalOpenAppHelper.showAd()
            var next: Intent? = null
            Phone.waitUntil { next = shadowOf(main).nextStartedActivity; next != null }
            next!!
        }
        assertEquals(InternalOpenAppAdActivity::class.java.name, intent.component!!.className)
        val ad = Phone.open(InternalOpenAppAdActivity::class.java, intent)
        // Opening the page takes the loaded ad, so the helper reports none until another loads.
        assertFalse(InternalOpenAppHelper.hasAd())
        val countdown = ad.findViewById<TextView>(R.id.skipCountdown)
        assertEquals("6s", countdown.text.toString())
        // The ad's picture from the server fills the page.
        val picture = ad.findViewById<ViewGroup>(R.id.skipBlock).getChildAt(0) as ImageView
        Phone.waitUntil { picture.drawable != null }

        // The skip button closes nothing until two seconds are left.
        Phone.tap(ad.findViewById<View>(R.id.skipButton))
        assertFalse(ad.isFinishing)
        // 4.1 seconds of looper time move the countdown from 6s to 2s, the point from which
        // skipping closes the page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4_100))
        assertEquals("2s", countdown.text.toString())

        Phone.tap(ad.findViewById<View>(R.id.btnToGp))
        val view = shadowOf(ad).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("http://127.0.0.1:${Phone.port}/promo/open-1", view.dataString)
        Phone.tap(ad.findViewById<View>(R.id.skipButton))
        assertTrue(ad.isFinishing)
        Phone.waitUntil { StubServer.adActions("open-1", 1) == 1 && StubServer.adActions("open-1", 2) == 1 }
        // A closed ad is followed by the next one.
        Phone.waitUntil { InternalOpenAppHelper.hasAd() }
    }

    @Test
    fun everyFourthAnimationPreviewShowsAnInterstitial() {
        val main = Phone.openMain()
        closeOpenAppAd(main)
        // Resetting the counter ties the interstitial to the fourth start in this test, whatever
        // earlier runs stored.
        SpDataManager.openAnimationNum = 0
        val anim = AnimationInfoBean()
        repeat(3) {
            AnimationPreviewActivity.start(main, anim)
            // Each of the first three starts gets 100 ms for an ad page to appear before the test
            // checks that none did.
            idle(100)
            assertEquals(null, testAdPage())
        }
        AnimationPreviewActivity.start(main, anim)
        Phone.waitUntil { testAdPage() != null }
        // The counter is back at 0 after the interstitial, so the cycle starts over.
        assertEquals(0, SpDataManager.openAnimationNum)
    }

    @Test
    fun aRewardAdGrantsItsRewardOnce() {
        val main = Phone.openMain()
        closeOpenAppAd(main)
        val rewards = mutableListOf<String>()
        SingletonGLRewardADHelper.INSTANCE.setRewardAdFinishListener(object : SingletonGLRewardADHelper.RewardAdFinishListener {
            override fun finish(adForm: String) {
                rewards += adForm
            }
        })
        // The reward must be reported only after the ad page is dismissed, not when it appears,
        // and only once.
        assertTrue(SingletonGLRewardADHelper.INSTANCE.showRewardAd(main))
        Phone.waitUntil { testAdPage() != null }
        assertTrue(rewards.isEmpty())
        testAdPage()!!.dismiss()
        idle(500)
        assertEquals(listOf("GLADFromAdMob"), rewards)
    }

    @Test
    fun theWallpaperScreenShowsABannerAndTheGameCarouselThatOpensAndReports() {
        Phone.openMain()
        Phone.waitUntil { SharedHelper.instance.carouselAdList.value?.isNotEmpty() == true }
        // As on a phone, the screen's window has the focus that BannerView waits for; frames stay
        // still, or the endless carousel and shake animations would keep the looper busy.
        val screen = Robolectric.buildActivity(WallpaperActivity::class.java).setup()
        ShadowChoreographer.setPaused(true)
        screen.windowFocusChanged(true)
        val wallpapers = screen.get()
        val root = wallpapers.window.decorView
        Phone.waitUntil { find(root, BannerView::class.java)?.isShown == true }
        assertTrue(hasText(find(root, BannerView::class.java)!!, "Test Ad"))

        val game = find(root, WebGameView::class.java)!!
        assertTrue(game.isShown)
        // The user taps the game once its picture has come.
        Phone.waitUntil { StubServer.adActions("h5-1", 1) >= 1 && find(game, ImageView::class.java)?.drawable != null }
        Phone.tap(game)
        assertEquals("http://127.0.0.1:${Phone.port}/h5/game-1", shadowOf(wallpapers).nextStartedActivity.dataString)
        Phone.waitUntil { StubServer.adActions("h5-1", 2) == 1 }
        screen.pause().stop().destroy()
    }

    /**
     * Depth-first search that returns the first view of cls, the root included, or null.
     */
    private fun <T : View> find(view: View, cls: Class<T>): T? = when {
        cls.isInstance(view) -> cls.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), cls) }
        else -> null
    }

    @Test
    fun aVipUserSeesNoAds() {
        // A preset ANDROID_ID that the server treats as a VIP device, so the app starts with ads
        // off.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "seeded-vip-device")
        val main = Phone.openMain()
        assertFalse(UserDataManager.canShowAd)
        SpDataManager.openAnimationNum = 0
        repeat(4) { AnimationPreviewActivity.start(main, AnimationInfoBean()) }
        // Three seconds of real time give any interstitial or native ad the chance to appear
        // before the test checks that none did.
        idle(3_000)
        assertEquals(null, testAdPage())
        // generateSequence drains the started intents until null; exactly the four previews must
        // be there, with no ad page among them.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.map { it.component!!.className }.toList()
        assertEquals(List(4) { AnimationPreviewActivity::class.java.name }, started)
        assertEquals(0, main.findViewById<ViewGroup>(R.id.mBigNativeContainer).childCount)
    }
}
