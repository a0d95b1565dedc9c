/*
 * Runs the app once from its launcher, saving a picture and the visible texts of each screen it
 * reaches. run waits on each screen until that screen starts another, then opens the new one with
 * Robolectric and idles it. It then passes the new screen to show, which draws the window's decor
 * view to a numbered PNG and prints its texts. A privacy dialog seen during the wait is captured
 * and clicked through so the flow can go on.
 */
package com.calnotia.chargingshow

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.calnotia.chargingshow.databinding.DialogPrivacyPolicyBinding
import com.calnotia.chargingshow.stubserver.StubServer
import com.calnotia.chargingshow.ui.launcher.NormalLauncher
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the program as a phone would, with Robolectric as the host and the server stand-in on
 * this machine: launches the launcher activity, follows each screen it opens, writes a PNG of each
 * to target/screens and prints its name and visible texts. Not part of the test run (README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {
    /**
     * The folder is created when the class is instantiated, so later writes need no check.
     */
    private val out = File("target/screens").apply { mkdirs() }
    private var shot = 0

    /**
     * Runs the main looper every 20 ms of real time for about ms milliseconds, so work posted back
     * from real threads, such as server replies, also runs.
     */
    private fun idle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Collects texts depth first in view order; a view that is not VISIBLE drops its whole
     * subtree, and blank texts are skipped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun show(name: String, root: View) {
        // Both sizes are raised to at least 1 because Bitmap.createBitmap rejects a zero size, as
        // a view not yet laid out would have.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The counter numbers the files in order of capture; for example, with shot at 2 and name
        // MainActivity, this gives 03-MainActivity.png.
        val file = File(out, "%02d-%s.png".format(++shot, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (${file.path})")
        texts(root).forEach { println("   $it") }
    }

    private fun open(intent: Intent): Activity {
        // The intent must name an explicit component, whose class is built as the next screen.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        // Idling for 300 ms lets the first frames and posted work settle before the capture.
        idle(300)
        show(cls.simpleName, activity.window.decorView)
        return activity
    }

    @Test
    fun run() {
        Phone.start()
        try {
            var activity: Activity = open(Intent(RuntimeEnvironment.getApplication(), NormalLauncher::class.java))
            // At most four screens after the launcher are followed.
            repeat(4) {
                var next: Intent? = null
                val end = System.currentTimeMillis() + 60_000
                while (next == null && System.currentTimeMillis() < end) {
                    idle(50)
                    next = shadowOf(activity).nextStartedActivity
                    // While waiting, a shown privacy dialog is captured and its textView clicked,
                    // then 100 ms more pass before polling again.
                    val privacy = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentByTag("PrivacyPolicy")
                    if (privacy != null && privacy.isAdded) {
                        val window = (privacy as androidx.fragment.app.DialogFragment).requireDialog().window!!.decorView
                        show("PrivacyPolicyDialog", window)
                        DialogPrivacyPolicyBinding.bind(window.findViewById(android.R.id.content)).textView.performClick()
                        idle(100)
                    }
                }
                // A screen that starts nothing within 60 seconds ends the walk; the finally block
                // still stops the stub server.
                activity = open(next ?: return)
            }
        } finally {
            StubServer.stop()
        }
    }
}
