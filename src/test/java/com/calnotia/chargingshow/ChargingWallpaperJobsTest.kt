/*
 * Covers the charging-wallpaper jobs end to end under Robolectric: browsing the wallpaper tab,
 * previewing and setting a wallpaper through the system chooser, unlocking with coupons, the
 * live-wallpaper engine, and the show screen started on power connect. Most waits go through
 * waitFor, which moves the main clock 20 ms a turn, because home() pauses the Choreographer so the
 * looping animations draw only when the clock moves. wallpaper builds items pointing at the local
 * server's cw files, and next and dialog wrap screen and fragment lookups. start resets consent
 * and user data before each test.
 */
package com.calnotia.chargingshow

import android.app.Activity
import android.app.ActivityManager
import android.app.KeyguardManager
import android.app.Presentation
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityChargingWallpaperPreviewBinding
import com.calnotia.chargingshow.databinding.DialogAnimationUnlockBinding
import com.calnotia.chargingshow.databinding.DialogFreeTipsBinding
import com.calnotia.chargingshow.databinding.DialogUpdateChargingWallpaperBinding
import com.calnotia.chargingshow.databinding.FragmentChargingWallpaperBinding
import com.calnotia.chargingshow.ext.download
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.service.WallpaperAnimService
import com.calnotia.chargingshow.ui.animation.dialog.AnimationSettingDialog
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import com.calnotia.chargingshow.ui.chargingwallpaper.activity.ChargingWallpaperMoreListActivity
import com.calnotia.chargingshow.ui.chargingwallpaper.activity.ChargingWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.chargingwallpaper.fragment.ChargingWallpaperFragment
import com.calnotia.chargingshow.ui.chargingwallpaper.repository.ChargingWallpaperRepository
import com.calnotia.chargingshow.ui.functionalcategory.activity.FunctionalCategoryActivity
import com.calnotia.chargingshow.ui.lockscreen.ChargingWallpaperShowActivity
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
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers
import com.android.internal.os.HandlerCaller
import java.time.Duration

/** Charging wallpapers: browse, preview and set, unlock, the live-wallpaper engine and the lock-screen show. */
@RunWith(RobolectricTestRunner::class)
class ChargingWallpaperJobsTest {
    /**
     * The Robolectric application, used as the context for intents, system services and
     * broadcasts.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() = Phone.stop()

    /** An item as the stand-in lists it. */
    private fun wallpaper(id: String, price: Int = 0) = ChargingWallpaperInfoBean(
        superWallId = id, address = "http://127.0.0.1:${Phone.port}/files/cw/$id.zip", version = 1, price = price
    )

    /**
     * Collects every view with the id in the subtree, depth first. An empty list means none are
     * bound yet.
     */
    private fun views(root: View, id: Int): List<View> =
        if (root.id == id) listOf(root)
        else (root as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), id) } } ?: emptyList()

    /**
     * The wallpaper's animations loop forever, so frames (paused in home) come only as the main
     * clock moves: here by 20 ms a turn, which also runs delayed work.
     */
    private fun waitFor(done: () -> Boolean) = Phone.waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** The home screen; from there the wallpaper's looping animations (see waitFor) wait for the clock. */
    private fun home() = Phone.openMain().also { ShadowChoreographer.setPaused(true) }

    /**
     * Waits for the screen that Phone.nextScreen reports, asserts its class, then opens that same
     * intent.
     */
    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitFor { intent = Phone.nextScreen(from); intent != null }
        assertEquals(cls.name, intent!!.component!!.className)
        return Phone.open(cls, intent)
    }

    /**
     * The nullable cast makes an absent tag return null rather than throw, so waits can poll for a
     * dialog to appear or go.
     */
    private fun dialog(host: FragmentActivity, tag: String) = host.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun theWallpaperTabListsTheStandInsWallpapersAndAnItemOpensItsPreview() {
        val main = home()
        Phone.tap(main.findViewById<View>(R.id.mAnimationTv))
        // This step uses Phone.next directly, without waiting on the clock.
        val screen = Phone.next(main, FunctionalCategoryActivity::class.java)
        waitFor { screen.supportFragmentManager.fragments.any { it is ChargingWallpaperFragment } }
        val tab = screen.supportFragmentManager.fragments.filterIsInstance<ChargingWallpaperFragment>().single()
        // Image views present in the tab mean its rows have bound their items.
        waitFor { views(tab.requireView(), R.id.imgWallpaper).isNotEmpty() }
        // The first row is the free section; its "more" opens the whole free list.
        val rows = FragmentChargingWallpaperBinding.bind(tab.requireView()).recyclerView
        waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.itemMoreTextView) != null }
        Phone.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.itemMoreTextView))
        val more = next(screen, ChargingWallpaperMoreListActivity::class.java)
        val list = more.findViewById<RecyclerView>(R.id.list_view)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val items = (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data.map { it as ChargingWallpaperInfoBean }
        // The first item that is neither priced nor VIP exclusive. If there is none, free is -1,
        // no row is found and the wait never succeeds.
        val free = items.indexOfFirst { it.price == 0 && !it.vipExclusive }
        // Tapped again while the list still settles (a refresh may replace the row under the tap).
        var started: Intent? = null
        waitFor {
            // The tap is repeated every turn until either a screen starts or the free-tips gate
            // shows.
            list.findViewHolderForAdapterPosition(free)?.itemView?.let { Phone.tap(it) }
            started = Phone.nextScreen(more)
            started != null || dialog(more, "freeTips") != null
        }
        // When the first-free gate shows its tips, confirming it lets the preview start.
        dialog(more, "freeTips")?.let { Phone.tap(DialogFreeTipsBinding.bind(it.requireView()).confirmButton) }
        // The intent is used if it was already captured during the wait; otherwise the test waits
        // for the preview to start.
        val preview = started?.let { Phone.open(ChargingWallpaperPreviewActivity::class.java, it) } ?: next(more, ChargingWallpaperPreviewActivity::class.java)
        // The preview receives the tapped item as the PARAM_INFO parcelable.
        assertEquals(items[free].superWallId, preview.intent.getParcelableExtra<ChargingWallpaperInfoBean>("PARAM_INFO")!!.superWallId)
    }

    @Test
    fun thePreviewDownloadsThePackageAndSetsItAsTheLiveWallpaper() {
        home()
        // The preview is opened directly with a free item, cw1, as its PARAM_INFO.
        val intent = Intent(app, ChargingWallpaperPreviewActivity::class.java).putExtra("PARAM_INFO", wallpaper("cw1"))
        val preview = Phone.open(ChargingWallpaperPreviewActivity::class.java, intent)
        // The layout binding is taken from the first child of the content view, the activity's
        // inflated root.
        val binding = ActivityChargingWallpaperPreviewBinding.bind(preview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Ready means the badge animation has a composition and the set button is shown.
        waitFor { binding.badgeAnimation.composition != null && binding.tabContainer.isShown }
        // While the animation plays, the still image stays gone.
        assertEquals(View.GONE, binding.wallpaperImage.visibility)

        ShadowSettings.setCanDrawOverlays(true)
        // The user first backs out of the system's chooser, which sets nothing, then sets it there.
        for (result in listOf(Activity.RESULT_CANCELED, Activity.RESULT_OK)) {
            // The button takes one tap a second, by the wall clock.
            Thread.sleep(1000)
            Phone.tap(binding.tabContainer)
            // The dialogs show once a frame has laid them out.
            waitFor { dialog(preview, "AnimationSetting")?.view?.isLaidOut == true }
            // The setting dialog's action button leads to the next dialog, whose button opens the
            // chooser.
            Phone.tap(dialog(preview, "AnimationSetting")!!.requireView().findViewById<View>(R.id.mActionBtnFl))
            waitFor { ShadowDialog.getLatestDialog().findViewById<View>(R.id.button)?.isLaidOut == true }
            Phone.tap(ShadowDialog.getLatestDialog().findViewById<View>(R.id.button))
            // The chooser is started for a result, so the result is fed back with receiveResult
            // further down.
            val chooser = shadowOf(preview).nextStartedActivityForResult
            // The chooser intent asks for the live wallpaper and names WallpaperAnimService as its
            // component.
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
            val component = chooser.intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
            assertEquals(WallpaperAnimService::class.java.name, component!!.className)

            shadowOf(preview).receiveResult(chooser.intent, result, null)
            // A cancelled chooser must not store cw1 as the current wallpaper.
            if (result == Activity.RESULT_CANCELED) assertFalse("cw1" == SpDataManager.getCurrentChargingWallpaper()?.superWallId)
        }
        // After RESULT_OK a dialog shows, and by then cw1 is stored as current.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("cw1", SpDataManager.getCurrentChargingWallpaper()?.superWallId)
    }

    @Test
    fun tooFewCouponsAreRefusedAndEnoughUnlockAPaidWallpaper() {
        val main = home()
        // The balance is read rather than assumed, so the price below is always 20 more than it,
        // e.g. 10 coupons gives a price of 30.
        val coupons = UserDataManager.userCouponNum
        wallpaper("cw3", price = coupons + 20).handlerPreview(main)
        waitFor { dialog(main, "unlock") != null }
        val refused = dialog(main, "unlock")!!
        val unlock = DialogAnimationUnlockBinding.bind(refused.requireView())
        Phone.tap(unlock.linearFirst)
        // The dialog's animation hides when the coupon attempt ends.
        waitFor { !unlock.animationView.isShown }
        // Refused: the dialog stays added, the balance is unchanged and no screen starts.
        assertTrue(refused.isAdded)
        assertEquals(coupons, UserDataManager.userCouponNum)
        assertEquals(null, Phone.nextScreen(main))
        refused.dismiss()
        // Waits for the dismissed dialog to leave, so the next lookup finds only the new one.
        waitFor { dialog(main, "unlock") == null }

        // cw2 costs 5, which is within the balance.
        wallpaper("cw2", price = 5).handlerPreview(main)
        // The dismissed dialog's window asks for a frame, which holds the show back until the clock moves.
        waitFor { dialog(main, "unlock") != null }
        Phone.tap(DialogAnimationUnlockBinding.bind(dialog(main, "unlock")!!.requireView()).linearFirst)
        next(main, ChargingWallpaperPreviewActivity::class.java)
        // Unlocking takes exactly its price of 5 off the balance.
        assertEquals(coupons - 5, UserDataManager.userCouponNum)
    }

    @Test
    fun theEngineDrawsTheSavedWallpaperAndPluggingInWhileLockedOpensTheShow() {
        home()
        val saved = wallpaper("cw6")
        // The package is downloaded first. The path preference is filled only once it is ready on
        // disk.
        saved.download()
        waitFor { SpDataManager.getChargingWallpaperPath("cw6").isNotEmpty() }
        SpDataManager.setCurrentChargingWallpaper(saved)

        // The service is built and bound by Robolectric, since no system attaches engines here.
        val wallpaperService = Robolectric.buildService(WallpaperAnimService::class.java).create().bind().get()
        // ActivityManager is made to list WallpaperAnimService among its running services.
        val running = ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, WallpaperAnimService::class.java) }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(listOf(running))
        // What the system does when it attaches an engine to the wallpaper window or to a preview.
        fun attach(preview: Boolean) = wallpaperService.onCreateEngine().also { engine ->
            val unsafe = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null) as sun.misc.Unsafe
            // Unsafe.allocateInstance creates the engine wrapper without running its constructor.
            // Only the fields set below are given values.
            val window = unsafe.allocateInstance(Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
            ReflectionHelpers.setField(window, "mIsPreview", preview)
            ReflectionHelpers.setField(engine, "mIWallpaperEngine", window)
            // A HandlerCaller on the main looper lets the engine's posted calls run when the test
            // turns the clock.
            ReflectionHelpers.setField(engine, "mCaller", HandlerCaller(app, Looper.getMainLooper(), { }, true))
            // onCreate and then onSurfaceChanged at 360 by 640 follow the order in which a real
            // system attaches a surface.
            engine.onCreate(engine.surfaceHolder)
            engine.onSurfaceChanged(engine.surfaceHolder, PixelFormat.RGBA_8888, 360, 640)
        }
        val engine = attach(false)
        // lottieView is private and is read by reflection.
        val lottie = ReflectionHelpers.getField<MyLottieAnimationView>(engine, "lottieView")
        waitFor { lottie.composition != null }
        // The saved wallpaper's animation starts at frame 60 once its composition loads.
        assertEquals(60, lottie.minFrame.toInt())
        // A preview of the same wallpaper leaves the live wallpaper its animation.
        attach(true)
        // After the preview engine attaches, the lottie view still sits in the live engine's
        // presentation window.
        assertEquals(ReflectionHelpers.getField<Presentation>(engine, "presentation").window!!.decorView, lottie.rootView)

        // A locked keyguard plus power connected is the case that starts the show screen.
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        var show: Intent? = null
        waitFor { show = shadowOf(app).nextStartedActivity; show?.dataString == "chargingwall://to/wallpaper" }
        // Resolving the intent through the package manager proves the URI maps to
        // ChargingWallpaperShowActivity.
        assertEquals(ChargingWallpaperShowActivity::class.java.name, app.packageManager.resolveActivity(show!!, 0)!!.activityInfo.name)
        val screen = Phone.open(ChargingWallpaperShowActivity::class.java, show)
        assertFalse(screen.isFinishing)
        // The ended screen's home-key receiver goes with it.
        Phone.end(screen)
        // No HomeKeyEventBroadcastReceiver stays registered with the application once the screen
        // has ended.
        assertTrue(shadowOf(app).registeredReceivers.none { it.broadcastReceiver is ChargingWallpaperShowActivity.HomeKeyEventBroadcastReceiver })
    }

    @Test
    fun thePreviewOfADownloadedWallpaperOffersItsNewerPackageAndPlaysIt() {
        val main = home()
        // The phone keeps cw4's first package; the stand-in now lists a newer version of it.
        wallpaper("cw4").download()
        // The path is set once the first package of cw4 is stored.
        waitFor { SpDataManager.getChargingWallpaperPath("cw4").isNotEmpty() }
        val listed = MutableLiveData<ChargingWallpaperBean>()
        // The list is fetched straight from the repository, whose result arrives in the LiveData.
        ChargingWallpaperRepository(main.lifecycleScope, MutableLiveData()).requestChargingWallpaperList(1, 1, listed)
        waitFor { listed.value != null }
        val newer = listed.value!!.vos.single { it.superWallId == "cw4" }
        // The listed version must exceed the stored one for the preview to offer the update.
        assertTrue(newer.version > SpDataManager.getChargingWallpaperVersion("cw4"))

        val intent = Intent(app, ChargingWallpaperPreviewActivity::class.java).putExtra("PARAM_INFO", newer)
        val preview = Phone.open(ChargingWallpaperPreviewActivity::class.java, intent)
        // The update dialog counts as ready once it has a view.
        waitFor { dialog(preview, "updateSW")?.view != null }
        val update = DialogUpdateChargingWallpaperBinding.bind(dialog(preview, "updateSW")!!.requireView())
        // The first tap on the action starts the download of the newer package.
        Phone.tap(update.actionText)
        // The button turns selected when the download ends, and a settled layout means the dialog
        // has redrawn.
        waitFor { update.actionText.isSelected && !update.root.isLayoutRequested }
        assertEquals(newer.version, SpDataManager.getChargingWallpaperVersion("cw4"))
        // The stored path must be the unzip folder of the new version.
        assertEquals(DownLoadManager.getUnzipPath(1003, newer.version, "cw4"), SpDataManager.getChargingWallpaperPath("cw4"))
        val binding = ActivityChargingWallpaperPreviewBinding.bind(preview.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // The preview's progress is hidden again after the download.
        assertEquals(View.INVISIBLE, binding.previewProgress.visibility)
        // A second tap on the selected action closes the dialog.
        Phone.tap(update.actionText)
        waitFor { dialog(preview, "updateSW") == null }
    }
}
