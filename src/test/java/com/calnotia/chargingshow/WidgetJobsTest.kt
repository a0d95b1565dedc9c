/*
 * Robolectric tests of the home-screen widget: a widget is created in the shadow AppWidgetManager,
 * set up through the style list and preview, then its drawn image and its click are checked.
 * NATIVE graphics mode really draws bitmaps, so barShare can read pixels. The qualifiers fix a
 * 360x640 dp xhdpi screen, so sizes match on every run. placeFirstStyle is the common set-up:
 * preview opens AppWidgetActivity, waits for the style items, taps one and waits for the preview
 * image; placeFirstStyle then taps the action and waits for the configure screen to finish. Every
 * wait goes through Phone.waitUntil.
 */
package com.calnotia.chargingshow

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ui.appwidget.dialog.SelectAddedAppWidgetDialog
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetActivity
import com.calnotia.chargingshow.ui.appwidget.activity.AppWidgetPreviewActivity
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetLayoutSmall
import com.calnotia.chargingshow.ui.appwidget.widget.AppWidgetListItemView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowStatFs

/** Home-screen widgets: pick a style for a placed widget, draw it, redraw it on a battery change. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WidgetJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        Phone.start()
        SpDataManager.isPrivacyAgreed = true
        // A phone's disks, which the storage styles read.
        listOf(Environment.getDataDirectory(), Environment.getExternalStorageDirectory()).forEach {
            // Each disk reports 1000 blocks, of which 400 are free and 400 available, so 600 of
            // 1000 blocks (60%) read as used.
            ShadowStatFs.registerStats(it, 1000, 400, 400)
        }
    }

    @After
    fun stop() = Phone.stop()

    /**
     * Walks the view tree depth-first, collecting style items in layout order. An item whose
     * getInfo is still null is not counted, and a matching item is not searched further inside.
     */
    private fun items(view: View): List<AppWidgetListItemView> = when {
        view is AppWidgetListItemView && view.getInfo() != null -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { items(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The preview of the style at [index] of the widget screen opened with [intent], once drawn. */
    private fun preview(intent: Intent, index: Int): Pair<AppWidgetActivity, AppWidgetPreviewActivity> {
        val screen = Phone.open(AppWidgetActivity::class.java, intent)
        var styles = emptyList<AppWidgetListItemView>()
        // The list is read again on each try until it has an item at index, so styles[index] below
        // is in range.
        Phone.waitUntil { styles = items(screen.window.decorView); styles.size > index }
        Phone.tap(styles[index])
        val preview = Phone.next(screen, AppWidgetPreviewActivity::class.java)
        // Waiting for the image's drawable means the preview has been drawn, not only started.
        Phone.waitUntil { preview.findViewById<ImageView>(R.id.mPreViewIv).drawable != null }
        return screen to preview
    }

    /** Places a widget, then sets the first style of the list on it as its configure screen. */
    private fun placeFirstStyle(): Pair<Int, AppWidgetActivity> {
        // createWidget gives a new id for a widget of this provider and layout. The configure
        // intent carries that id as EXTRA_APPWIDGET_ID, as a launcher does when it asks for
        // set-up.
        val widgetId = shadowOf(AppWidgetManager.getInstance(app)).createWidget(AppWidgetLayoutSmall::class.java, R.layout.app_widget_layout)
        val (configure, preview) = preview(Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId), 0)
        Phone.tap(preview.findViewById<View>(R.id.mActionTv))
        // Confirming on the preview must also end the configure screen.
        Phone.waitUntil { configure.isFinishing }
        return widgetId to configure
    }

    /** The share of the widget image's middle row that the battery bar fills. */
    private fun barShare(widgetId: Int): Float {
        val view = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId)
        val bitmap: Bitmap = (view.findViewById<ImageView>(R.id.appwidget_image).drawable as BitmapDrawable).bitmap
        // Only the middle row is sampled, and a pixel whose green channel exceeds 120 counts as
        // bar. For a 200-pixel-wide image with 114 such pixels, the share is 114 / 200 = 0.57.
        val row = bitmap.height / 2
        val green = (0 until bitmap.width).count { Color.green(bitmap.getPixel(it, row)) > 120 }
        return green.toFloat() / bitmap.width
    }

    @Test
    fun theConfigureScreenReturnsTheWidgetId() {
        val (widgetId, configure) = placeFirstStyle()
        // A configure screen must answer RESULT_OK with the same widget id; a launcher drops a
        // widget whose configure screen is cancelled.
        assertEquals(Activity.RESULT_OK, shadowOf(configure).resultCode)
        assertEquals(widgetId, shadowOf(configure).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0))
    }

    @Test
    fun theWidgetDrawsTheBatteryLevelRedrawsOnAChangeAndOpensItsScreen() {
        val (widgetId, _) = placeFirstStyle()
        // The first drawing must fill 0.57 of the row, within 0.03 either way.
        assertEquals(0.57f, barShare(widgetId), 0.03f)
        // A sticky broadcast stays stored, so a receiver registered later, or a read of the
        // battery state with a null receiver, still gets level 20 of scale 100, that is 20%.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100))
        // The redraw comes later, so the test waits until the bar drops below 0.3 before checking
        // it against 0.2.
        Phone.waitUntil { barShare(widgetId) < 0.3f }
        assertEquals(0.2f, barShare(widgetId), 0.03f)
        // A tap on the widget opens the widget screen for it.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // getViewFor gives the widget's views as built from its RemoteViews, so performClick runs
        // whatever click action the widget set on mAppWidget.
        shadowOf(AppWidgetManager.getInstance(app)).getViewFor(widgetId).findViewById<View>(R.id.mAppWidget).performClick()
        val tap = shadowOf(app).nextStartedActivity
        assertEquals(AppWidgetActivity::class.java.name, tap.component!!.className)
        // -1 as the default makes a missing extra fail instead of matching.
        assertEquals(widgetId, tap.getIntExtra("appwidgetIdCustom", -1))
    }

    @Test
    fun aStylePickedFromHomeGoesToThePlacedWidgetChosenInTheSheet() {
        val (widgetId, _) = placeFirstStyle()
        // An empty intent opens the widget screen with no widget id, and this time the second
        // style (index 1) is previewed.
        val (_, preview) = preview(Intent(), 1)
        Phone.tap(preview.findViewById<View>(R.id.mActionTv))
        var sheet: SelectAddedAppWidgetDialog? = null
        // The sheet is looked up by tag on each try. The wait ends only once the fragment exists
        // and its dialog has been created, so requireDialog below does not throw.
        Phone.waitUntil { sheet = preview.supportFragmentManager.findFragmentByTag("SelectAddedAppWidgetDialog") as SelectAddedAppWidgetDialog?; sheet?.dialog != null }
        val list = sheet!!.requireDialog().findViewById<RecyclerView>(R.id.off)
        // One row is expected: the widget placed by placeFirstStyle.
        Phone.waitUntil { list.childCount == 1 }
        Phone.tap(list.getChildAt(0))
        Phone.waitUntil { preview.isFinishing }
        // Tapping the row must close the preview, and the style stored for widgetId must then have
        // id 102.
        assertEquals(102, SpDataManager.getCurrentAppWidget(widgetId)!!.id)
    }
}
