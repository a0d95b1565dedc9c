// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, JitPack only, not on Maven Central).
package com.hjq.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object Permission {
    const val CAMERA = Manifest.permission.CAMERA
}

/** Hears the outcome of a request: granted ones, then (if any) denied ones. */
interface OnPermissionCallback {
    fun onGranted(permissions: MutableList<String>, allGranted: Boolean)

    /** doNotAskAgain: the system will not ask again, so only the settings page can grant them. */
    fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {}
}

/**
 * Asks for runtime permissions. Permissions already held are reported at once; the rest are asked
 * for through the activity behind the context (its activity-result registry). With no activity to
 * ask from, they are reported as denied.
 */
class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg permissions: String) = apply { this.permissions += permissions }

    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filterNot { isGranted(context, it) }
        if (missing.isEmpty()) {
            callback.onGranted(permissions.toMutableList(), true)
            return
        }
        val activity = context.findActivity() as? ComponentActivity
        if (activity == null) {
            report(callback, null)
            return
        }
        val key = "XXPermissions#" + System.identityHashCode(callback)
        if (Manifest.permission.SYSTEM_ALERT_WINDOW in missing) {
            // The overlay permission is given on its settings page, never through the runtime prompt.
            var page: androidx.activity.result.ActivityResultLauncher<Intent>? = null
            page = activity.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
                page?.unregister()
                report(callback, activity)
            }
            page.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.fromParts("package", context.packageName, null)))
            return
        }
        var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) {
            launcher?.unregister()
            report(callback, activity)
        }
        launcher.launch(missing.toTypedArray())
    }

    private fun report(callback: OnPermissionCallback, activity: Activity?) {
        val (granted, denied) = permissions.partition { isGranted(context, it) }
        if (granted.isNotEmpty()) callback.onGranted(granted.toMutableList(), denied.isEmpty())
        if (denied.isNotEmpty()) {
            val never = activity != null && denied.any { !activity.shouldShowRequestPermissionRationale(it) }
            callback.onDenied(denied.toMutableList(), never)
        }
    }

    companion object {
        fun with(context: Context) = XXPermissions(context)

        fun isGranted(context: Context, permission: String): Boolean =
            if (permission == Manifest.permission.SYSTEM_ALERT_WINDOW) Settings.canDrawOverlays(context)
            else ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

        /** Opens this app's page in the system settings. */
        fun startPermissionActivity(context: Context) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            if (context.findActivity() == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        private fun Context.findActivity(): Activity? {
            var c: Context? = this
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }
    }
}
