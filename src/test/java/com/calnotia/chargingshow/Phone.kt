package com.calnotia.chargingshow

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.viewmodel.SharedViewModel
import com.calnotia.chargingshow.internalads.openapp.InternalOpenAppAdActivity
import com.calnotia.chargingshow.service.PiKaControlService
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import com.calnotia.chargingshow.ui.main.activity.MainActivity
import com.calnotia.chargingshow.ui.splash.activity.SplashActivity
import com.calnotia.chargingshow.stubserver.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.ServerSocket

/**
 * What a phone gives the app before it starts: the server (the stand-in on this machine, at the
 * address the app reads from its setting), the sticky battery broadcast, and the app's own
 * control service answering a bind.
 */
object Phone {
    val port = ServerSocket(0).use { it.localPort }

    fun start() {
        deliverDroppedPosts()
        System.setProperty("chargingshow.baseUrl", "http://127.0.0.1:$port/")
        StubServer.start(port)
        val app = RuntimeEnvironment.getApplication()
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 57).putExtra("scale", 100))
        val bind = Intent("intent.action.controlService").setPackage(app.packageName)
        val service = Robolectric.buildService(PiKaControlService::class.java, bind).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            bind, ComponentName(app, PiKaControlService::class.java), service.onBind(bind)
        )
    }

    /**
     * A post to an app-wide event that came after the last test's end was dropped with its looper,
     * which would leave that event silent from then on: it is delivered now, as a phone's looper would.
     */
    private fun deliverDroppedPosts() {
        fun field(name: String) = LiveData::class.java.getDeclaredField(name).apply { isAccessible = true }
        val notSet = field("NOT_SET").get(null)
        SharedViewModel::class.java.declaredFields.forEach { held ->
            held.isAccessible = true
            val value = held.get(SharedHelper.instance)
            val data = (if (value is Lazy<*>) value.takeIf { it.isInitialized() }?.value else value) as? LiveData<*> ?: return@forEach
            if (field("mPendingData").get(data) !== notSet) (field("mPostValueRunnable").get(data) as Runnable).run()
        }
    }

    private val opened = mutableListOf<ActivityController<*>>()
    private val paused = mutableSetOf<ActivityController<*>>()

    /** As when the user leaves: the screens end, so the app-wide events drop their observers. */
    fun stop() {
        // Downloads the screens started run on after the user leaves: they end before the next start,
        // and what they post reaches the app-wide events (a post that the looper's reset drops
        // would leave such an event silent for the tests after).
        val end = System.currentTimeMillis() + 20_000
        while ((DownLoadManager.downloadingIds.isNotEmpty() || DownLoadManager.unzippingIds.isNotEmpty()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
        opened.reversed().forEach {
            if (it.get().isDestroyed) return@forEach
            if (!paused.remove(it)) it.pause()
            it.stop().destroy()
        }
        opened.clear()
        StubServer.stop()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { opened += it }.setup().get()

    /**
     * A user's tap on [view]: it must show on the screen (a scrolling parent brings it in), with a
     * size and a word or a picture, else the user could not find or tap it; then it is clicked.
     */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idle()
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.toString()
        assertTrue("$name is not shown", view.isShown)
        assertTrue("$name has no size", view.width > 0 && view.height > 0)
        assertTrue("$name is off the screen", Rect().let { view.getGlobalVisibleRect(it) && !it.isEmpty })
        assertTrue("$name shows no word and no picture", shows(view))
        view.performClick()
    }

    private fun shows(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && when (view) {
        is TextView -> view.text.isNotBlank()
        is ImageView -> view.drawable != null
        is android.widget.Checkable -> true // a switch that draws its own track and knob
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it)) }
        else -> false
    }

    /** Runs the main looper, with real time passing for the IO and delayed work, until [done]. */
    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * The next screen [from] started, or null; an open-app ad page that home starts meanwhile
     * (it may come after the user has left home) is passed over, as the user closes it.
     */
    fun nextScreen(from: Activity): Intent? = generateSequence { shadowOf(from).nextStartedActivity }
        .firstOrNull { it.component?.className != InternalOpenAppAdActivity::class.java.name }

    /**
     * The next screen [from] started, opened; [from] pauses under it, as on a phone.
     */
    fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        var intent: Intent? = null
        waitUntil { intent = nextScreen(from); intent != null }
        opened.find { it.get() === from }?.takeIf { paused.add(it) }?.pause()
        org.junit.Assert.assertEquals(cls.name, intent!!.component!!.className)
        return open(cls, intent)
    }

    /** Launcher, splash (privacy already agreed), then the home screen once auth is answered. */
    fun openMain(): MainActivity {
        val launcher = Robolectric.buildActivity(NormalLauncher::class.java).setup().get()
        return next(next(launcher, SplashActivity::class.java), MainActivity::class.java)
    }

    /** As when the system ends a finished [screen]: it stops and is destroyed. */
    fun end(screen: Activity) {
        val controller = opened.first { it.get() === screen }
        if (!paused.remove(controller)) controller.pause()
        controller.stop().destroy()
    }

    /** As when the user comes back to [screen] from another app's page (a settings page): it pauses and resumes. */
    fun comeBack(screen: Activity) {
        val controller = opened.first { it.get() === screen }
        if (!paused.remove(controller)) controller.pause()
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
