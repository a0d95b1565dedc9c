/*
 * Walks through the wallpaper screens reached from home under Robolectric with native graphics, so
 * decoded and drawn bitmaps have real pixels to check. Tests open WallpaperActivity from
 * MainActivity, use tab to pick a pager page and wait for its list, open a preview and drive its
 * tools; setThroughChooser checks the live wallpaper chooser intent and answers it with RESULT_OK.
 * idle and until move the main looper's clock and real time together, so delays timed on either
 * clock pass. drawnBy attaches a wallpaper engine to a surface holder backed by a bitmap, so the
 * services' drawing can be read back pixel by pixel.
 */
package com.calnotia.chargingshow

import android.app.Activity
import android.app.Dialog
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.android.internal.view.BaseSurfaceHolder
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.databinding.ActivityWallpaperCollectBinding
import com.calnotia.chargingshow.databinding.ActivityWallpaperExampleBinding
import com.calnotia.chargingshow.databinding.FragmentWallpaperBinding
import com.calnotia.chargingshow.databinding.FragmentWallpaperListBinding
import com.calnotia.chargingshow.databinding.LayoutWallpaperToolsBinding
import com.calnotia.chargingshow.service.WallpaperPanoramaService
import com.calnotia.chargingshow.service.WallpaperService
import com.calnotia.chargingshow.service.WallpaperVideoService
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.wallpaper.activity.PanoramaWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.VideoWallpaperPreviewActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperCollectActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperExampleActivity
import com.calnotia.chargingshow.ui.wallpaper.activity.WallpaperPreviewActivity
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.widget.wallpaper.WallpaperTools
import com.chad.library.adapter.base.BaseQuickAdapter
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** Wallpapers from home: browse, preview, like, download, set, collections, own photo, and the services. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WallpaperJobsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() = Phone.stop()

    /** Runs the main looper with its clock moving in step with real time (the previews wait 1.6 s). */
    private fun idle(ms: Long) = repeat((ms / 20).toInt()) {
        // Each 20 ms step moves the looper's clock and sleeps just as long; ms / 20 truncates, so
        // idle(100) is five steps and idle(1100) fifty-five.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }

    private fun until(done: () -> Boolean) {
        // Fails after 30 s of wall time; each pass idles 40 ms, which is two steps.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            idle(40)
        }
    }

    private fun texts(view: View): List<String> = when {
        // A hidden or gone view adds nothing, nor does anything under it, so only text a user
        // could see is matched.
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun click(view: View, text: String): Boolean = when {
        // Searches depth first, and any stops at the first match, so at most one view is tapped:
        // the earliest in child order.
        view is TextView && view.text == text -> true.also { Phone.tap(view) }
        view is ViewGroup -> (0 until view.childCount).any { click(view.getChildAt(it), text) }
        else -> false
    }

    private fun dialogSays(id: Int): Boolean {
        val dialog: Dialog? = ShadowDialog.getLatestDialog()
        // Only the latest dialog counts, and only while it is showing, so a dismissed one no
        // longer matches.
        return dialog != null && dialog.isShowing && app.getString(id) in texts(dialog.window!!.decorView)
    }

    private fun openWallpapers(): WallpaperActivity {
        val main = Phone.openMain()
        Phone.tap(main.findViewById<View>(R.id.mWallpaperTv))
        return Phone.next(main, WallpaperActivity::class.java)
    }

    /** Taps tab [index] (0 panorama, 1 video, 2 HD) and waits for its list of [count]. */
    private fun tab(screen: Activity, pager: FragmentWallpaperBinding?, index: Int, count: Int): RecyclerView {
        // With no pager binding, the tab layout comes from the collections screen's own layout.
        val tabs = pager?.tabLayout ?: ActivityWallpaperCollectBinding.bind(content(screen)).tabLayout
        Phone.tap(tabs.getChildAt(index))
        var list: RecyclerView? = null
        until {
            // Pages are looked up by the tag "f" plus the index; a fragment or view that does not
            // exist yet just keeps the wait going.
            val fragment = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("f$index")
            list = fragment?.view?.let { FragmentWallpaperListBinding.bind(it).recyclerView }
            val adapter = list?.adapter as BaseQuickAdapter<*, *>?
            // An empty list shows the empty view once its answer is in.
            if (count == 0) adapter?.data?.isEmpty() == true && adapter.hasEmptyView()
            else adapter?.data?.size == count && list!!.findViewHolderForAdapterPosition(0) != null
        }
        return list!!
    }

    private fun content(screen: Activity) = screen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun ids(list: RecyclerView) = (list.adapter as BaseQuickAdapter<*, *>).data.map {
        // Items are read through a star-typed adapter, so each item's wallpaperId field is read by
        // name.
        ReflectionHelpers.getField<String>(it, "wallpaperId")
    }

    private fun tools(preview: Activity) =
        LayoutWallpaperToolsBinding.bind(preview.findViewById<WallpaperTools>(R.id.textStart).getChildAt(0))

    /** Taps set on a preview and checks the live wallpaper chooser opens for [service]; the user picks it. */
    private fun setThroughChooser(preview: Activity, service: Class<*>) {
        Phone.tap(tools(preview).mSetUpIv)
        var chooser: Intent? = null
        until { chooser = Phone.nextScreen(preview); chooser != null }
        // The intent must be the live wallpaper change action, naming the expected service as its
        // component.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser!!.action)
        assertEquals(ComponentName(app, service),
            chooser!!.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // Hands RESULT_OK for the chooser back to the preview, as when the user picks the
        // wallpaper.
        shadowOf(preview).receiveResult(chooser, Activity.RESULT_OK, null)
        until { dialogSays(R.string.animation_set_success) }
    }

    @Test
    fun eachTabListsItsWallpapersFromTheServer() {
        val screen = openWallpapers()
        val pager = FragmentWallpaperBinding.bind(content(screen))
        // Each tab is tapped and awaited in turn; the ids show each list's order.
        assertEquals(listOf("pano-1", "pano-2"), ids(tab(screen, pager, 0, 2)))
        assertEquals(listOf("video-1", "video-2"), ids(tab(screen, pager, 1, 2)))
        assertEquals(listOf("hd-1", "hd-2", "hd-3", "hd-4"), ids(tab(screen, pager, 2, 4)))
    }

    @Test
    fun anHdWallpaperIsLikedDownloadedAndSetAsTheLiveWallpaper() {
        val screen = openWallpapers()
        // Position 1 of the HD tab is hd-2.
        Phone.tap(tab(screen, FragmentWallpaperBinding.bind(content(screen)), 2, 4).findViewHolderForAdapterPosition(1)!!.itemView)
        val preview = Phone.next(screen, WallpaperPreviewActivity::class.java)
        val tools = tools(preview)
        Phone.tap(tools.mCollectFl)
        until { tools.mCollectIv.isSelected }

        Phone.tap(tools.mDownLoadIv)
        until { dialogSays(R.string.wallpaper_download_success) }
        // Dismissed so that dialogSays stops matching this dialog.
        ShadowDialog.getLatestDialog().dismiss()

        setThroughChooser(preview, WallpaperService::class.java)
        val current = File(FileUtils.wallpaperPath + "wallpaperHd")
        assertEquals(current.path, SpDataManager.getWallpaperPath())
        // The file written as the current wallpaper decodes, and pixel (5, 5) must have the
        // expected colour.
        assertEquals(Color.parseColor("#E91E63"), android.graphics.BitmapFactory.decodeFile(current.path).getPixel(5, 5))

        // Once the service runs, set asks first and then tells the service, with no chooser.
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager).setServices(
            listOf(android.app.ActivityManager.RunningServiceInfo().apply { service = ComponentName(app, WallpaperService::class.java) }))
        ShadowDialog.getLatestDialog().dismiss()
        // Blanked, so the final assert proves this second set wrote the path again.
        SpDataManager.setWallpaperPath("")
        // Lets 1.1 s pass on both clocks before set is tapped again.
        idle(1100)
        Phone.tap(tools.mSetUpIv)
        until { dialogSays(R.string.wallpaper_change_tip) }
        // The confirm button is found and tapped by its text.
        click(ShadowDialog.getLatestDialog().window!!.decorView, app.getString(R.string.common_confirm))
        assertTrue(dialogSays(R.string.animation_set_success))
        // A null next screen means no chooser was started this time.
        assertEquals(null, Phone.nextScreen(preview))
        assertEquals(current.path, SpDataManager.getWallpaperPath())
    }

    @Test
    fun aLikeShowsInTheCollectionsAndAnUnlikeTakesItOut() {
        val screen = openWallpapers()
        val pager = FragmentWallpaperBinding.bind(content(screen))
        // Position 1 of the video tab is video-2.
        Phone.tap(tab(screen, pager, 1, 2).findViewHolderForAdapterPosition(1)!!.itemView)
        val preview = Phone.next(screen, VideoWallpaperPreviewActivity::class.java)
        Phone.tap(tools(preview).mCollectFl)
        until { tools(preview).mCollectIv.isSelected }

        Phone.tap(pager.titleText)
        val collect = Phone.next(screen, WallpaperCollectActivity::class.java)
        // In the collections screen the video tab holds just video-2, and the HD tab waits for its
        // empty view.
        val liked = tab(collect, null, 1, 1)
        assertEquals(listOf("video-2"), ids(liked))
        tab(collect, null, 2, 0)

        // Lets 1.1 s pass on both clocks before the like button is tapped again.
        idle(1100)
        Phone.tap(tools(preview).mCollectFl)
        until { !tools(preview).mCollectIv.isSelected }
        // The title is tapped first, then the test waits for a new collections screen.
        val again = Phone.next(screen.also { Phone.tap(pager.titleText) }, WallpaperCollectActivity::class.java)
        tab(again, null, 1, 0)
    }

    @Test
    fun aDownloadThatCannotReachTheServerIsReported() {
        val screen = openWallpapers()
        Phone.tap(tab(screen, FragmentWallpaperBinding.bind(content(screen)), 2, 4).findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = Phone.next(screen, WallpaperPreviewActivity::class.java)
        // Stopped only after the preview opened, so only the download fails.
        StubServer.stop()
        Phone.tap(tools(preview).mDownLoadIv)
        until { ShadowToast.getTextOfLatestToast() == app.getString(R.string.common_network_anomaly) }
        assertFalse(dialogSays(R.string.wallpaper_download_success))
    }

    @Test
    fun aVideoIsSetThroughTheVideoService() {
        val screen = openWallpapers()
        Phone.tap(tab(screen, FragmentWallpaperBinding.bind(content(screen)), 1, 2).findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = Phone.next(screen, VideoWallpaperPreviewActivity::class.java)
        setThroughChooser(preview, WallpaperVideoService::class.java)
        assertEquals(FileUtils.wallpaperPath + "wallpaperVideo", SpDataManager.wallpaperVideoPath)
        // The downloaded video must be a non-empty file.
        assertTrue(File(SpDataManager.wallpaperVideoPath).length() > 0)
    }

    @Test
    fun aPanoramaNeedsAGyroscopeAndIsSetThroughThePanoramaService() {
        val screen = openWallpapers()
        val list = tab(screen, FragmentWallpaperBinding.bind(content(screen)), 0, 2)
        Phone.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        // Gives the warning dialog time to show.
        idle(100)
        assertTrue(dialogSays(R.string.the_sensor_not_available))
        // Without a gyroscope no preview screen is started.
        assertEquals(null, Phone.nextScreen(screen))

        val sensors = shadowOf(app.getSystemService(Context.SENSOR_SERVICE) as SensorManager)
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE))
        // Both the calibrated and uncalibrated gyroscopes are added before the second tap.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE_UNCALIBRATED))
        Phone.tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val preview = Phone.next(screen, PanoramaWallpaperPreviewActivity::class.java)
        setThroughChooser(preview, WallpaperPanoramaService::class.java)
        assertEquals(FileUtils.wallpaperPath + "wallpaperPanorama", SpDataManager.wallpaperPanoramaPath)
    }

    @Test
    fun anOwnPhotoFromTheGalleryIsSetThroughTheWallpaperService() {
        val photo = File(app.cacheDir, "photo.png")
        // A 90x160 cyan PNG serves as the gallery photo.
        val bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val screen = openWallpapers()
        Phone.tap(FragmentWallpaperBinding.bind(content(screen)).image)
        // Lets the picker's config be set up; its result callback is then called directly with the
        // photo.
        idle(100)
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path }))
        val example = Phone.next(screen, WallpaperExampleActivity::class.java)
        Phone.tap(ActivityWallpaperExampleBinding.bind(content(example)).iconImage)
        // Tapping iconImage starts the chooser straight away, without waiting.
        val chooser = Phone.nextScreen(example)!!
        assertEquals(ComponentName(app, WallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // The saved wallpaper decodes to the photo's cyan.
        assertEquals(Color.CYAN, android.graphics.BitmapFactory.decodeFile(SpDataManager.getWallpaperPath()).getPixel(1, 1))
    }

    @Test
    fun thePermissionWizardsStepSetsTheDefaultImage() {
        // The extras give an asset path and mark the screen as an example.
        val example = Phone.open(WallpaperExampleActivity::class.java, Intent(app, WallpaperExampleActivity::class.java)
            .putExtra("PARAM_WALLPAPER_PATH", "file:///android_asset/image_default_wallpaper.jpg")
            .putExtra("PARAM_WALLPAPER_IS_EXAMPLE", true))
        val binding = ActivityWallpaperExampleBinding.bind(content(example))
        // The apply button shows in example mode.
        assertTrue(binding.applyButton.isShown)
        Phone.tap(binding.iconImage)
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, Phone.nextScreen(example)!!.action)
        assertEquals(FileUtils.wallpaperPath + "wallpaperHd", SpDataManager.getWallpaperPath())
        val pixel = android.graphics.BitmapFactory.decodeFile(SpDataManager.getWallpaperPath()).getPixel(5, 5)
        // JPEG decoding is not exact, so red and blue need only be within 8 of the expected
        // levels.
        assertTrue(Math.abs(Color.red(pixel) - 0x60) < 8 && Math.abs(Color.blue(pixel) - 0x8B) < 8)
    }

    /** The engine as the system attaches it: a real (not preview) wallpaper drawing to a surface of 360x640. */
    private fun drawnBy(service: android.service.wallpaper.WallpaperService, engine: android.service.wallpaper.WallpaperService.Engine = service.onCreateEngine()): Bitmap {
        // Everything the engine draws lands in this 360x640 bitmap.
        val frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888)
        // The Unsafe instance is read from its static field theUnsafe.
        val unsafe = ReflectionHelpers.getStaticField<sun.misc.Unsafe>(sun.misc.Unsafe::class.java, "theUnsafe")
        val wrapper = Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper")
        // allocateInstance builds the wrapper without running a constructor, so the engine's
        // mIWallpaperEngine field is not null.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", unsafe.allocateInstance(wrapper))
        // lockCanvas returns a new Canvas over frame each time and posting does nothing, so frame
        // keeps the last drawing; the holder reports a 360x640 surface.
        val holder = object : BaseSurfaceHolder() {
            override fun onUpdateSurface() {}
            override fun onRelayoutContainer() {}
            override fun onAllowLockCanvas() = true
            override fun isCreating() = false
            override fun setKeepScreenOn(screenOn: Boolean) {}
            override fun lockCanvas() = Canvas(frame)
            override fun unlockCanvasAndPost(canvas: Canvas) {}
            override fun getSurfaceFrame() = Rect(0, 0, 360, 640)
        }
        // Set before onCreate so the engine draws through this holder.
        ReflectionHelpers.setField(engine, "mSurfaceHolder", holder)
        engine.onCreate(holder)
        engine.onSurfaceChanged(holder, 0, 360, 640)
        // Runs the draws the engine posted after the surface change.
        idle(100)
        return frame
    }

    @Test
    fun theServicesDrawTheSetImageOrTheEmptyTip() {
        SpDataManager.setWallpaperPath("")
        val service = Robolectric.buildService(WallpaperService::class.java).create().get()
        val empty = drawnBy(service)
        // With no path set, at least one white pixel must show on an even row; only every second
        // row is scanned.
        assertTrue((0 until 640 step 2).any { y -> (0 until 360).any { x -> empty.getPixel(x, y) == Color.WHITE } })

        val image = File(app.cacheDir, "set.png")
        val bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
        image.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        FileUtils.setCurrentWallpaper(app, image.path, 1)
        // The 90x160 image drawn on a 360x640 surface must cover the centre pixel (180, 320).
        assertEquals(Color.MAGENTA, drawnBy(service).getPixel(180, 320))
        // A landscape photo is fitted to the width and centred.
        val wide = File(app.cacheDir, "wide.png")
        Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.MAGENTA) }
            .let { b -> wide.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        FileUtils.setCurrentWallpaper(app, wide.path, 1)
        // Fitted to 360 wide, 160x90 scales by 2.25 to about 203 px high; centred, it spans rows
        // 219 to 421, which include row 320.
        assertEquals(Color.MAGENTA, drawnBy(service).getPixel(180, 320))

        FileUtils.setCurrentWallpaper(app, image.path, 3)
        val panorama = Robolectric.buildService(WallpaperPanoramaService::class.java).create().get()
        // The panorama service must draw the same image at the centre.
        assertEquals(Color.MAGENTA, drawnBy(panorama).getPixel(180, 320))

        // The video service loops the set video on its surface.
        SpDataManager.wallpaperVideoPath = image.path
        val video = Robolectric.buildService(WallpaperVideoService::class.java).create().get()
        val engine = video.onCreateEngine().also { drawnBy(video, it) }
        // The engine's player is read by reflection from its field "player".
        val player = ReflectionHelpers.getField<com.google.android.exoplayer2.ExoPlayer>(engine, "player")
        assertEquals(android.net.Uri.parse(image.path), player.currentMediaItem!!.localConfiguration!!.uri)
        // REPEAT_MODE_ONE loops the single item.
        assertEquals(com.google.android.exoplayer2.Player.REPEAT_MODE_ONE, player.repeatMode)
        // Shown again, the wallpaper plays its video again.
        engine.onVisibilityChanged(true)
        // Runs the work posted by the visibility change.
        shadowOf(Looper.getMainLooper()).idle()
        // The field is read again, and that player must have left STATE_IDLE.
        assertNotEquals(com.google.android.exoplayer2.Player.STATE_IDLE,
            ReflectionHelpers.getField<com.google.android.exoplayer2.ExoPlayer>(engine, "player").playbackState)
    }
}
