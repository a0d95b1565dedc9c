/*
 * Drives the charging-animation screens end to end under Robolectric. Each test reaches the
 * animation tab through the launcher, splash and home screens, taps list rows, dialogs and
 * buttons, and then checks the preferences, files and database rows the app leaves behind.
 * openAnimations and next form the shared path: next turns the main looper's clock in 20 ms steps
 * until the screen has started an activity, then hands it to Phone.next. start resets consent and
 * user data before each test, and stop tears Phone down afterwards. Two checks read private
 * members by reflection (headerBinding, isFirstFree), so renaming those members breaks the tests
 * when they run, not when they compile.
 */
package com.calnotia.chargingshow

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.DialogAnimationSettingBinding
import com.calnotia.chargingshow.databinding.DialogAnimationUnlockBinding
import com.calnotia.chargingshow.databinding.DialogChooseAnimBinding
import com.calnotia.chargingshow.databinding.DialogCommonBinding
import com.calnotia.chargingshow.databinding.DialogUpdateAnimationBinding
import com.calnotia.chargingshow.db.DbManager
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.animation.activity.AnimationCustomActivity
import com.calnotia.chargingshow.ui.animation.activity.AnimationMoreListActivity
import com.calnotia.chargingshow.ui.animation.dialog.AnimationUnlockDialogFragment
import com.calnotia.chargingshow.ui.setting.dialog.FreeTipsDialog
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.widget.dialog.CommonTipsDialog
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.calnotia.chargingshow.databinding.IncludeAnimationHeaderBinding
import com.calnotia.chargingshow.ui.animation.activity.AnimationPreviewActivity
import com.calnotia.chargingshow.ui.animation.fragment.AnimCategoryPageFragment
import com.calnotia.chargingshow.ui.animation.fragment.AnimationFragment
import com.calnotia.chargingshow.ui.charge.json.JsonAnimViewGroup
import com.calnotia.chargingshow.ui.functionalcategory.activity.FunctionalCategoryActivity
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.splash.activity.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.io.File

/** The charging-animation jobs, from the home screen's tile to the stand-in's answers. */
@RunWith(RobolectricTestRunner::class)
class AnimationJobsTest {
    @Before
    fun start() {
        Phone.start()
        // The stand-in starts afresh, so the app does too, as a device it has not seen.
        SpDataManager.isPrivacyAgreed = true
        // Clearing the user leaves every test at the same coupon balance. The counts asserted
        // below follow from it: spending the 3 coupons that 302 costs leaves 7, so the balance
        // starts at 10.
        UserDataManager.removeUserInfo()
    }

    /**
     * Runs after every test, passed or failed, so one test's Phone state never reaches the next.
     */
    @After
    fun stop() = Phone.stop()

    /** Home, the "Charging animations" tile, then the animation tab once its lists are loaded. */
    private fun openAnimations(): Pair<FunctionalCategoryActivity, AnimationFragment> {
        val main = openMain()
        Phone.tap(main.findViewById<View>(R.id.mAnimationTv))
        // next waits until the tile's click has actually started FunctionalCategoryActivity;
        // opening it straight away could miss an activity start that is still queued on the
        // looper.
        val screen = next(main, FunctionalCategoryActivity::class.java)
        // The animation page is the second tab.
        Phone.tap(screen.findViewById<com.angcyo.tablayout.DslTabLayout>(R.id.mWallpaperHelper).getChildAt(1))
        // The fragment is captured inside the wait so the instance found there is returned. The !!
        // on the return holds because the wait only ends once a fragment exists.
        var fragment: AnimationFragment? = null
        Phone.waitUntil {
            fragment = screen.supportFragmentManager.fragments.filterIsInstance<AnimationFragment>().firstOrNull()
            // Elvis binds tighter than >=, so this reads (itemCount ?: 0) >= 3. A page or adapter
            // that is not ready counts as 0 rows, and the wait goes on until the three Neon rows
            // (301, 302, 303) are bound.
            categoryList(fragment ?: return@waitUntil false)?.adapter?.itemCount ?: 0 >= 3
        }
        return screen to fragment!!
    }

    /**
     * Takes the first category page's root view as the list itself. It returns null while that
     * page is not attached, which openAnimations treats as "not loaded yet".
     */
    private fun categoryList(fragment: AnimationFragment): RecyclerView? =
        fragment.childFragmentManager.fragments.filterIsInstance<AnimCategoryPageFragment>().firstOrNull()?.view as RecyclerView?

    private fun tapItem(fragment: AnimationFragment, position: Int) {
        val list = categoryList(fragment)!!
        // findViewHolderForAdapterPosition only finds rows that are laid out, so only positions
        // already on screen can be tapped here. An off-screen position fails on the !!.
        Phone.tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    }

    @Test
    fun browsingListsAndTappingAnAnimationPlaysItsPreviewAndSetUpMakesItCurrent() {
        val (screen, fragment) = openAnimations()
        tapItem(fragment, 0)
        // Position 0 is 301, the free Neon animation, so the preview opens without any unlock
        // step.
        val preview = next(screen, AnimationPreviewActivity::class.java)
        // A JsonAnimViewGroup anywhere in the window shows that the downloaded JSON animation was
        // loaded and attached.
        waitUntil { findJsonView(preview) != null }
        // The package for 301 must be unpacked on disk under the path the preferences give for it.
        assertTrue(File(SpDataManager.getJsonFilePath("301"), "animation/animation.json").exists())

        // Overlay permission is granted before the setup tap. The lines after it look the
        // AnimationSetting dialog up with a plain cast, which has no fallback if the dialog is
        // absent.
        ShadowSettings.setCanDrawOverlays(true)
        // The button is found by a literal id rather than an R field. unlockDialog uses the same
        // id, and there the tap on a locked item leads to the unlock dialog.
        Phone.tap(preview.findViewById<View>(2131362557))
        // DialogFragment.show commits its transaction asynchronously, so the looper is idled
        // before findFragmentByTag can see the dialog.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val settings = preview.supportFragmentManager.findFragmentByTag("AnimationSetting") as DialogFragment
        Phone.tap(DialogAnimationSettingBinding.bind(settings.requireView()).mActionBtnFl)
        // Pressing the dialog's action button stores 301 as the current animation straight away,
        // so the assertion needs no wait.
        assertEquals("301", SpDataManager.currentAnim!!.animationId)
        // The tab header updates later than the preference does, so the test waits for its
        // subtitle to show the category name.
        Phone.waitUntil { header(fragment).subtitleText.text == "Neon" }
    }

    /**
     * Reads the page adapter's data rather than its views, so items that are not laid out are
     * found too. first throws if the id is not on the page.
     */
    private fun categoryItem(fragment: AnimationFragment, id: String) =
        categoryList(fragment)!!.let { list -> (list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data }
            .filterIsInstance<AnimationInfoBean>().first { it.animationId == id }

    /** The Neon page holds 301 (free), 302 (3 coupons, locked) and 303 (VIP only). */
    private fun openCategoryAnimation(id: String): AnimationPreviewActivity {
        val (screen, fragment) = openAnimations()
        // The position comes from the fixed order of the Neon page, e.g. "302" gives index 1. An
        // id outside that list gives -1, and tapItem fails.
        tapItem(fragment, listOf("301", "302", "303").indexOf(id))
        return next(screen, AnimationPreviewActivity::class.java)
    }

    @Test
    fun viewAllOpensTheWholeList() {
        val (screen, fragment) = openAnimations()
        // R.id.off is the list of sections on the animation tab. Its rows are AnimationBean
        // sections, each with a "view all" button.
        val sections = fragment.requireView().findViewById<RecyclerView>(R.id.off)
        val adapter = sections.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // Waits for the section whose animCate is 2. Sections can arrive after the first category
        // page has filled.
        waitUntil { adapter.data.any { it is com.calnotia.chargingshow.base.bean.animation.AnimationBean && it.animCate == 2 } }
        val index = adapter.data.indexOfFirst { it is com.calnotia.chargingshow.base.bean.animation.AnimationBean && it.animCate == 2 }
        // Adapter positions count the header rows, so the data index is shifted by
        // headerLayoutCount: data index 1 with one header is position 2.
        Phone.tap(sections.findViewHolderForAdapterPosition(index + adapter.headerLayoutCount)!!.itemView.findViewById<View>(R.id.viewAll))
        val more = next(screen, AnimationMoreListActivity::class.java)
        val list = (more.findViewById<RecyclerView>(R.id.list_view).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>)
        // The whole list of this category is expected to hold exactly five items once loaded.
        waitUntil { list.data.size == 5 }
    }

    @Test
    fun theGateOpensTheFirstFreeOneAndAsksForTheRest() {
        val (screen, fragment) = openAnimations()
        UserDataManager.previewEnabled = false
        // isFirstFree is a static field reached by reflection on the named class. Setting it to
        // true makes the next free animation count as the first one.
        Class.forName("com.calnotia.chargingshow.ext.AnimExtKtKt").getDeclaredField("isFirstFree").apply { isAccessible = true }.setBoolean(null, true)
        // 301 is free and is the first free one, so handlerPreview starts the preview directly.
        categoryItem(fragment, "301").handlerPreview(screen)
        assertEquals(AnimationPreviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // A second free item, built on the spot, now meets the gate. The freeTips dialog asserted
        // below comes from this call.
        AnimationInfoBean(address = "x", animationId = "free-2").handlerPreview(screen)
        // 302 is locked behind coupons, so it asks for an unlock instead of opening a preview.
        categoryItem(fragment, "302").handlerPreview(screen)
        // One idle commits both pending dialog transactions, so both tags can be found afterwards.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.supportFragmentManager.findFragmentByTag("freeTips") is FreeTipsDialog)
        assertTrue(screen.supportFragmentManager.findFragmentByTag("unlock") is AnimationUnlockDialogFragment)
        // 303 is VIP only. With the VIP flag set, it passes the gate and starts the preview like a
        // free item.
        SpDataManager.userVip = true
        categoryItem(fragment, "303").handlerPreview(screen)
        assertEquals(AnimationPreviewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    private fun unlockDialog(preview: AnimationPreviewActivity): DialogAnimationUnlockBinding {
        // This is the same literal-id button as the setup tap in the first test. For a locked item
        // it shows the "unlock" dialog instead of the setting one.
        Phone.tap(preview.findViewById<View>(2131362557))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = preview.supportFragmentManager.findFragmentByTag("unlock") as DialogFragment
        return DialogAnimationUnlockBinding.bind(dialog.requireView())
    }

    @Test
    fun setUpOfALockedOneUnlocksItWithCoupons() {
        val preview = openCategoryAnimation("302")
        ShadowSettings.setCanDrawOverlays(true)
        // linearFirst pays with coupons: 302's price of 3 takes the balance from 10 to 7. After
        // that, setup continues to the setting dialog.
        Phone.tap(unlockDialog(preview).linearFirst)
        waitUntil { preview.supportFragmentManager.findFragmentByTag("AnimationSetting") != null }
        assertEquals(7, SpDataManager.couponNum)
    }

    @Test
    fun asManyRewardVideosAsThePriceUnlockALockedOne() {
        val preview = openCategoryAnimation("302")
        ShadowSettings.setCanDrawOverlays(true)
        val unlock = unlockDialog(preview)
        // The loop runs once per coupon of 302's price of 3, one rewarded video each time.
        for (watched in 1..3) {
            Phone.tap(unlock.linearSecond)
            // The user closes the reward video (the ad stand-in's page); the next one loads seconds later.
            var video: android.app.Dialog? = null
            // Picks the newest showing dialog whose window contains the "Test Ad" text, i.e. the
            // reward video that the tap opened. The last match is taken because earlier dialogs
            // may still be in the list.
            waitUntil { video = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && ArrayList<View>().also { found -> it.window!!.decorView.findViewsWithText(found, "Test Ad", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }; video != null }
            video!!.dismiss()
            // Progress reads "(1/3)", "(2/3)", "(3/3)", one step per closed video.
            waitUntil { unlock.textSecond.text.toString() == "($watched/3)" }
            // Moves the main clock 4 seconds so the next video has loaded before the next tap.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4))
        }
        waitUntil { preview.supportFragmentManager.findFragmentByTag("AnimationSetting") != null }
        // Paying with videos leaves the coupon balance untouched at 10.
        assertEquals(10, SpDataManager.couponNum)
    }

    @Test
    fun tooFewCouponsAreRefused() {
        val (screen, fragment) = openAnimations()
        // The dialog is built directly with a price of 200, far above the balance of 10, so the
        // coupon path must refuse it.
        AnimationUnlockDialogFragment.createAnimationFragment(AnimationInfoBean(animationId = "305", price = 200)).show(screen.supportFragmentManager, "unlock")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("unlock") as DialogFragment
        Phone.tap(DialogAnimationUnlockBinding.bind(dialog.requireView()).linearFirst)
        waitUntil { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.animation_coupon_not_enough) }
        // A refusal keeps the dialog open and leaves the balance at 10.
        assertTrue(dialog.requireDialog().isShowing)
        assertEquals(10, SpDataManager.couponNum)
    }

    @Test
    fun aFailedDownloadOffersARetry() {
        val (screen, fragment) = openAnimations()
        // The server stops only after the lists have loaded, so the one request that fails is the
        // download of 301's package.
        StubServer.stop()
        tapItem(fragment, 0)
        next(screen, AnimationPreviewActivity::class.java)
        // The failed download surfaces as a CommonTipsDialog offering a retry.
        waitUntil { ShadowDialog.getLatestDialog() is CommonTipsDialog }
        // Nothing is left unpacked for 301 after the failure.
        assertTrue(!FileUtils.isAnimationExists("301", 3))
    }

    @Test
    fun aNewerPackageOfTheCurrentAnimationIsOfferedAndDownloaded() {
        // The stored address carries version=0. The wait at the end expects the preference to hold
        // an address ending in version=1 after the update.
        val old = "http://127.0.0.1:${Phone.port}/files/animation/302.zip?version=0"
        // The current animation is stored before the home screen launches, so the launch itself
        // meets an older package and offers the update.
        SpDataManager.currentAnim = AnimationInfoBean(address = old, animationId = "302", contentType = 3)
        val main = openMain()
        var dialog: DialogFragment? = null
        waitUntil { dialog = main.supportFragmentManager.findFragmentByTag("dialogUpdate") as DialogFragment?; dialog != null }
        // Tapping the dialog's message text starts the download of the newer package.
        Phone.tap(DialogUpdateAnimationBinding.bind(dialog!!.requireView()).messageText)
        // The package counts as there once it is unzipped and its download deleted.
        waitUntil { SpDataManager.getAnimationUrl("302")?.endsWith("version=1") == true && FileUtils.isAnimationExists("302", 3) }
    }

    @Test
    fun aPickedImageBecomesACustomAnimationThatALongPressDeletes() {
        val (screen, fragment) = openAnimations()
        // This button opens the chooser for making a custom animation.
        Phone.tap(fragment.requireView().findViewById<View>(R.id.mForceActionFl))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val choose = screen.supportFragmentManager.findFragmentByTag("chooseAnimDialog") as DialogFragment
        // textSecond is the image choice in the chooser dialog, which sets up the picker's result
        // listener used next.
        Phone.tap(DialogChooseAnimBinding.bind(choose.requireView()).textSecond)
        val image = File(screen.filesDir, "picked.png").apply { writeBytes(ByteArray(8)) }
        // Instead of driving the picker UI, its result listener is called directly with the file,
        // as if the user had picked it.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia.generateLocalMedia(image.path, "image/png")))
        // The picker's own started activity is taken off the queue, so next() finds the preview
        // that follows it.
        shadowOf(screen).nextStartedActivity
        val preview = next(screen, AnimationPreviewActivity::class.java)
        // The preview container gains a child once the picked image is shown.
        waitUntil { preview.findViewById<android.widget.FrameLayout>(R.id.preview_container).childCount > 0 }

        val custom = Phone.open(AnimationCustomActivity::class.java)
        val list = custom.findViewById<RecyclerView>(R.id.list_view)
        val adapter = list.adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>
        // The custom list holds the built-in default first, then the new entry, whose animationId
        // is the image path.
        assertEquals(listOf("defaultAnimation_1", image.path), adapter.data.map { (it as AnimationInfoBean).animationId })
        // Measuring and laying out the list creates its view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        // A long press on position 1, the picked image, asks for deletion.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val confirm = custom.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment
        // frameFirst confirms the deletion, after which the database keeps only the default entry.
        Phone.tap(DialogCommonBinding.bind(confirm.requireView()).frameFirst)
        assertEquals(listOf("defaultAnimation_1"), DbManager.getCustomAnimList().map { it.animationId })
    }

    @Test
    fun aVideoAnimationPlaysItsClipFromTheStandIn() {
        val (screen, _) = openAnimations()
        val address = "http://127.0.0.1:${Phone.port}/files/animation/310.mp4"
        // A video-type item is started directly, with animType 2 and contentType 2, pointing at an
        // mp4 on the local server.
        AnimationPreviewActivity.start(screen, AnimationInfoBean(animationId = "310", animType = 2, contentType = 2, address = address))
        val preview = next(screen, AnimationPreviewActivity::class.java)
        val video = preview.findViewById<com.calnotia.chargingshow.widget.animPreview.AnimVideoPreviewView>(R.id.video_preview)
        // Waits until the video view is shown and its ExoPlayer reports STATE_READY, so the clip
        // is buffered and playable.
        waitUntil { video.isShown && video.player?.playbackState == com.google.android.exoplayer2.Player.STATE_READY }
        // The player's current item is read from the exact address that was passed in.
        assertEquals(address, video.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    /** As Phone.waitUntil, with the main looper's clock following real time for delayed work. */
    private fun waitUntil(done: () -> Boolean) = Phone.waitUntil { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); done() }

    private fun <T : android.app.Activity> next(from: android.app.Activity, cls: Class<T>): T {
        // peekNextStartedActivity does not consume the intent, so Phone.next can still take it
        // afterwards.
        waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return Phone.next(from, cls)
    }

    /** As Phone.openMain, for a later launch too, whose splash waits on delayed work. */
    private fun openMain(): MainActivity =
        next(next(org.robolectric.Robolectric.buildActivity(NormalLauncher::class.java).setup().get(), SplashActivity::class.java), MainActivity::class.java)

    /**
     * headerBinding is private, so it is read by reflection. A rename shows up only as a failure
     * when the test runs.
     */
    private fun header(fragment: AnimationFragment) = AnimationFragment::class.java.getDeclaredField("headerBinding")
        .apply { isAccessible = true }.get(fragment) as IncludeAnimationHeaderBinding

    /**
     * Searches the view tree depth first from the decor view and returns the first
     * JsonAnimViewGroup, or null when none is attached.
     */
    private fun findJsonView(activity: AnimationPreviewActivity): JsonAnimViewGroup? {
        fun find(view: View): JsonAnimViewGroup? = view as? JsonAnimViewGroup
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)
    }
}
