/*
 * Exercises the app's small tools under Robolectric: the settings cache and about screens, the
 * ongoing notification's toolbar with torch, QR scanner and calculator, the charging info screen
 * and the guide. Every test starts Phone with privacy already agreed and user info cleared, so
 * screens open straight away. toolbar builds ForegroundService, checks its notification, and
 * inflates the notification's RemoteViews into a plain activity so its buttons can be tapped;
 * tapToolbar taps one and opens the activity it started. shown polls until a dialog fragment of a
 * class is showing, and the short helpers read text and tap views by id.
 */
package com.calnotia.chargingshow

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.hardware.camera2.CameraManager
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.calnotia.chargingshow.base.microtools.ScanCodeRecordBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.service.ForegroundService
import com.calnotia.chargingshow.ui.aboutus.ActivityAbout
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.charginginfo.activity.ChargingInfoActivity
import com.calnotia.chargingshow.ui.guide.GuideActivity
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.microtools.activity.CalculatorActivity
import com.calnotia.chargingshow.ui.microtools.activity.ScanCodeActivity
import com.calnotia.chargingshow.ui.setting.activity.SettingActivity
import com.calnotia.chargingshow.ui.setting.dialog.CommonDialog
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Settings, about, the notification toolbar, QR scanner, calculator, charging info and guide. */
@RunWith(RobolectricTestRunner::class)
class ToolsJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        UserDataManager.removeUserInfo()
    }

    @After
    fun stop() = Phone.stop()

    /**
     * Runs everything queued on the main looper now, without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Taps in the order given, so one call can enter a whole key sequence.
     */
    private fun click(root: View, vararg ids: Int) = ids.forEach { Phone.tap(root.findViewById<View>(it)) }

    /** The toolbar service as the app starts it, and its notification's view as the shade shows it. */
    private fun toolbar(): Pair<ForegroundService, View> {
        val service = Robolectric.buildService(ForegroundService::class.java).create().get()
        val notification = shadowOf(service).lastForegroundNotification
        // FLAG_ONGOING_EVENT means the user cannot swipe the notification away.
        assertTrue(notification.flags and android.app.Notification.FLAG_ONGOING_EVENT != 0)
        // A tap on the notification opens home.
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
        val shade = Phone.open(android.app.Activity::class.java)
        // apply inflates the RemoteViews layout into a new FrameLayout; making it an activity's
        // content puts it in a window, where the test can tap it as the shade would.
        return service to notification.contentView.apply(app, FrameLayout(app)).also { shade.setContentView(it) }
    }

    /** Taps a toolbar button and opens the screen it starts. */
    private fun <T : android.app.Activity> tapToolbar(id: Int, cls: Class<T>): T {
        // A new service and notification view are built for every tap.
        click(toolbar().second, id)
        // Read from the application's shadow, because the toolbar starts screens from outside any
        // activity.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Phone.open(cls, intent)
    }

    private fun <T : DialogFragment> shown(activity: FragmentActivity, cls: Class<T>): T {
        var dialog: T? = null
        Phone.waitUntil {
            // filterIsInstance also matches subclasses, so with DialogFragment itself the first
            // dialog fragment of any kind is taken.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance(cls).firstOrNull()
            // A fragment found before its dialog is created or shown keeps the wait going.
            dialog?.dialog?.isShowing == true
        }
        return dialog!!
    }

    @Test
    fun settingsClearsTheCacheUnlessADownloadRuns() {
        val dir = File(app.filesDir, "anim/1").apply { mkdirs() }
        // 2048 bytes is what the screen shows as "2.00KB"; after clearing it shows "0.0Byte".
        File(dir, "config.json").writeBytes(ByteArray(2048))
        // The wallpaper in use is recorded first: it stays, and the paths after it are still cleared.
        val inUse = File(app.filesDir, "chargingWallpaper/cw").apply { mkdirs() }
        SpDataManager.setChargingWallpaperPath("cw", inUse.path)
        SpDataManager.setCurrentChargingWallpaper(ChargingWallpaperInfoBean(superWallId = "cw"))
        SpDataManager.unzipPathList = listOf(inUse.path, dir.path)
        val main = Phone.openMain()
        click(main.window.decorView, R.id.frameLayout5)
        val setting = Phone.next(main, SettingActivity::class.java)
        val root = setting.window.decorView
        Phone.waitUntil { text(root, R.id.mCacheTv) == "2.00KB" }
        // The version label is the version string followed by "1.0".
        assertEquals(setting.getString(R.string.version) + "1.0", text(root, R.id.mVersionTv))

        // While a download runs, clearing is refused and the files stay.
        val tasks = DownLoadManager.unzippingIds as MutableSet<String>
        tasks += "running"
        click(root, R.id.mClearCacheLl)
        // frame_first is the dialog button that goes on to clearing, refused here because
        // unzippingIds is not empty.
        click(shown(setting, CommonDialog::class.java).requireView(), R.id.frame_first)
        // Lets the toast be posted before it is read.
        idle()
        assertEquals(setting.getString(R.string.clear_cache_later), ShadowToast.getTextOfLatestToast())
        assertTrue(File(dir, "config.json").exists())

        tasks.clear()
        // The row takes one tap a second.
        val later = System.currentTimeMillis() + 1100
        // 1100 ms of wall time clears the one-second limit with 100 ms to spare.
        Phone.waitUntil { System.currentTimeMillis() > later }
        click(root, R.id.mClearCacheLl)
        click(shown(setting, CommonDialog::class.java).requireView(), R.id.frame_first)
        // Polled because the new size appears only after clearing finishes.
        Phone.waitUntil { text(root, R.id.mCacheTv) == "0.0Byte" }
        assertFalse(dir.exists())
        // Both dirs were in unzipPathList, but only the one not recorded as the current wallpaper
        // was deleted.
        assertTrue(inUse.exists())
    }

    @Test
    fun aboutShowsNameAndVersion() {
        val setting = Phone.open(SettingActivity::class.java)
        click(setting.window.decorView, R.id.mAboutUsLl)
        val about = Phone.next(setting, ActivityAbout::class.java)
        // The about text joins app_name, a space and "1.0".
        assertEquals(about.getString(R.string.app_name) + " 1.0", text(about.window.decorView, R.id.content_text))
    }

    @Test
    fun toolbarTogglesTheTorch() {
        // Gives the torch a flash feature and a camera "0" with default characteristics to use.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        val cameras = app.getSystemService(CameraManager::class.java)
        shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics())
        val (service, view) = toolbar()
        for (on in listOf(true, false)) {
            click(view, R.id.iv_flashlight)
            // The tap only starts the service with an intent; onStartCommand is called by hand
            // with it (flags 0, startId 1) so the service acts on it.
            service.onStartCommand(shadowOf(app).nextStartedService, 0, 1)
            // Any exception from getTorchMode counts as not yet matching; the loop checks on, then
            // off, so the second tap undoes the first.
            Phone.waitUntil { runCatching { shadowOf(cameras).getTorchMode("0") }.getOrNull() == on }
        }
    }

    @Test
    fun scannedCodeIsOpenedKeptAndDeleted() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        // Feature and permission are set up front, so the scanner opens without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = tapToolbar(R.id.iv_scan_code, ScanCodeActivity::class.java)
        // The camera sees a QR code: its preview frame's luminance plane.
        val camera = QRCodeView::class.java.getDeclaredField("camera").apply { isAccessible = true }
            .get(scan.findViewById(R.id.scanView)) as Camera
        val (w, h) = 320 to 240
        // The preview size is set to 320x240 so the frame below has the width and height the
        // camera reports.
        camera.parameters = camera.parameters.apply { setPreviewSize(w, h) }
        val url = "https://example.com/scanned"
        val matrix = QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, w, h)
        // An NV21 frame is w*h luminance bytes followed by w*h/2 chroma bytes, here 320*240*3/2 =
        // 115200. Byte i of the first plane is pixel (i % w, i / w), so i = 645 is (5, 2). Dark
        // modules (matrix true) become 0 and light ones -1, which is brightness 255; every chroma
        // byte stays 0.
        shadowOf(camera).invokePreviewCallback(ByteArray(w * h * 3 / 2) { i ->
            (if (i < w * h && !matrix[i % w, i / w]) -1 else 0).toByte()
        })
        // One decode both opens a screen with the URL as its data and saves exactly one record in
        // LitePal.
        assertEquals(url, shadowOf(scan).nextStartedActivity.dataString)
        assertEquals(listOf(url), LitePal.findAll(ScanCodeRecordBean::class.java).map { it.content })

        // The history lists it; select it and delete.
        click(scan.window.decorView, R.id.scanImageViewFourth)
        val history = shown(scan, DialogFragment::class.java).requireView()
        val list = history.findViewById<RecyclerView>(R.id.onDateChanged)
        // Waits for the single row to be laid out before reading it.
        Phone.waitUntil { list.childCount == 1 }
        assertEquals(url, text(list.getChildAt(0), R.id.tv_content))
        // Taps in order: mWallpaperPreView, the row, mVipSetBtnFl, then m_setBtn in the latest
        // dialog.
        click(history, R.id.mWallpaperPreView)
        Phone.tap(list.getChildAt(0))
        click(history, R.id.mVipSetBtnFl)
        click(ShadowDialog.getLatestDialog().window!!.decorView, R.id.m_setBtn)
        // Runs the queued work, so both the database and the adapter are empty when checked.
        idle()
        assertEquals(0, LitePal.findAll(ScanCodeRecordBean::class.java).size)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun calculatorKeepsPrecedenceAndShowsNoValueForErrors() {
        val calc = tapToolbar(R.id.iv_calculator, CalculatorActivity::class.java).window.decorView
        // 2+3×4 shows 14, not 20, so multiplication binds first, and the result shows before equal
        // is pressed.
        click(calc, R.id.mBtn2, R.id.mBtnPlus, R.id.mBtn3, R.id.mBtnMultiply, R.id.mBtn4)
        assertEquals("14", text(calc, R.id.mResult))
        // Equal moves 14 into the formula; raising it to 2 and pressing equal leaves 14² = 196
        // there.
        click(calc, R.id.mBtnEqual, R.id.mBtnPower, R.id.mBtn2, R.id.mBtnEqual)
        assertEquals("196", text(calc, R.id.mFormula))

        // A long click empties the formula, so the next entry starts from nothing.
        calc.findViewById<View>(R.id.mBtnClear).performLongClick()
        click(calc, R.id.mBtn1, R.id.mBtnDivide, R.id.mBtn0)
        // Division by zero gives an empty result rather than a number.
        assertEquals("", text(calc, R.id.mResult))
        click(calc, R.id.mBtnEqual)
        assertEquals("1÷0", text(calc, R.id.mFormula))
        // An operator after an operator replaces it; a trailing one leaves no value.
        click(calc, R.id.mBtnClear, R.id.mBtnMinus, R.id.mBtnPlus)
        assertEquals("1+", text(calc, R.id.mFormula))
        assertEquals("", text(calc, R.id.mResult))
    }

    @Test
    fun chargingInfoShowsTheBatteryFigures() {
        // A sticky battery intent: level 57 of 100, charging, 4200 mV, 315 tenths of a degree,
        // Li-ion.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
            .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        // 1,500,000 is shown as 1500mA, so it is divided by 1000; power is 1.5 A × 4.20 V = 6.30
        // W, and 315 tenths give 31.5°C.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW, 1_500_000)
        SpDataManager.currentType = 0
        val info = Phone.open(ChargingInfoActivity::class.java).window.decorView
        // The values appear after the screen opens, so the first field is polled.
        Phone.waitUntil { text(info, R.id.noScroll).isNotEmpty() }
        assertEquals(listOf("1500mA", "6.30W", "4.20V", "31.5°C", "Li-ion"),
            listOf(R.id.noScroll, R.id.parent, R.id.time, R.id.spread_inside, R.id.spread).map { text(info, it) })
    }

    @Test
    fun guidePlaysItsAnimationUntilClosed() {
        val guide = Phone.open(GuideActivity::class.java)
        val animation = guide.findViewById<MyLottieAnimationView>(R.id.guideAnimation)
        // A non-null composition means the animation has loaded.
        Phone.waitUntil { animation.composition != null }
        click(guide.window.decorView, R.id.guideText)
        // Tapping guideText finishes the guide.
        assertTrue(guide.isFinishing)
    }
}
