// Shared by the ad stand-ins in stubs/ (Google Mobile Ads, MBridge, Mintegral): the plain full-screen placeholder a test ad shows.
package standin

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal object TestAdScreen {
    private val main = Handler(Looper.getMainLooper())

    /** Runs block on the main thread later, as an ad network delivers its callbacks. */
    fun post(block: () -> Unit) {
        main.post(block)
    }

    /**
     * Shows a full-screen "Test Ad" page over the activity behind context, reports onShown, and
     * reports onClosed when the page is tapped or dismissed or the activity ends. With no activity
     * to show over, a toast stands in for the page and both are reported at once.
     */
    fun show(context: Context, onShown: () -> Unit, onClosed: () -> Unit) = post {
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        val activity = c as? Activity
        if (activity == null || activity.isFinishing) {
            Toast.makeText(context.applicationContext, "Test Ad", Toast.LENGTH_SHORT).show()
            onShown()
            onClosed()
            return@post
        }
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(TextView(activity).apply {
            text = "Test Ad\n\n\u2715"
            textSize = 24f
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.DKGRAY)
            setOnClickListener { dialog.dismiss() }
        })
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
        onShown()
        // The page goes with the screen it covers, and that closes the ad.
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing) {
                dialog.setOnDismissListener(null)
                dialog.dismiss()
                onClosed()
            }
        })
    }
}
