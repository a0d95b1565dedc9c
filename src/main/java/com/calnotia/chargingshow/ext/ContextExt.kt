/*
 * Groups Context and Activity helpers for system bar colors, screen padding, the clipboard, links,
 * the Play Store, widgets, sharing and one-off activity results. Most helpers stand alone.
 * getActivity walks through wrapped contexts to find an activity. startContractForResult pairs a
 * per-call registry key with lifecycle cleanup, so each launch is unregistered on its result or on
 * destroy.
 */
package com.calnotia.chargingshow.ext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.gyf.immersionbar.ImmersionBar
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App

import com.gl.baselibrary.base.manager.ActivityManager

import gc.DeviceFeatureChecker

import com.gl.baselibrary.ext.toast

import com.gl.baselibrary.utils.SystemUtils

import java.util.concurrent.atomic.AtomicInteger

fun Activity.applyImmersiveBar(
    @ColorRes statusColor: Int = R.color.white,
    @ColorRes navigationBarColor: Int = R.color.white
) {
    // Call this on an Activity. The colors are resource ids, not ARGB values, and both default to
    // white.
    ImmersionBar.with(this).fitsSystemWindows(true)
        .statusBarColor(statusColor)
        .navigationBarColor(navigationBarColor)
        .init()
}

val Context.safeAreaPadding: Int
    get() {
        val notch = DeviceFeatureChecker.hasNotch(this)
        val punchHole = DeviceFeatureChecker.hasPunchHole(this)
        val fold = DeviceFeatureChecker.hasFoldScreen(this)

        // Adds 20 for a navigation bar (always added below API 23, where no check is made), then
        // 40 for a notch and one 40 for a punch hole or fold. For example, API 30 with a nav bar,
        // a notch and a punch hole gives 20+40+40 = 100, and a punch hole together with a fold
        // still adds only 40.
        var padding = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (DeviceFeatureChecker.hasNavigationBar()) {
                padding += 20
            }
        } else {
            padding += 20
        }
        if (notch) padding += 40
        if (punchHole || fold) padding += 40

        return padding
    }

/**
 * 复制文本到剪贴板
 *
 * @param text 文本
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    toast(getString(R.string.setting_copy_success))
}

/**
 * 打开网络链接
 *
 * @param url 链接
 */
fun Context.openUrl(url: String?) {
    // A null url makes Uri.parse throw, and a link that no app can open makes startActivity throw;
    // both cases end in the toast.
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
        toast("url error")
    }
}

/**
 * 打开 Google Play 当前应用详情页
 */
fun Context.openGooglePlay() {
    // First targets only the Play Store app with a market link. If that cannot resolve, it retries
    // with the web page and no package, so any browser can open it.
    val uri = Uri.parse("market://details?id=${SystemUtils.getPackageName(this)}")
    val marketIntent = Intent(Intent.ACTION_VIEW, uri)
    marketIntent.setPackage("com.android.vending")

    // 如果有应用市场，就打开，没有就提示
    if (marketIntent.resolveActivity(packageManager) != null) {
        // NEW_TASK lets this start from a non-Activity context.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(marketIntent)
    } else {
        marketIntent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=${SystemUtils.getPackageName(this)}")
        marketIntent.setPackage(null)

        // 如果有应用市场，就打开，没有就提示
        if (marketIntent.resolveActivity(packageManager) != null) {
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(marketIntent)
        } else {
            toast(getString(R.string.go_google_play_error_toast))
        }
    }
}

fun Context.getActivity(): AppCompatActivity? {
    // AppCompatActivity is tested first because it is itself a ContextWrapper. Other wrappers are
    // unwrapped recursively, and anything else falls back to ActivityManager's top activity,
    // giving null if that is not an AppCompatActivity.
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> ActivityManager.getTopActivity() as? AppCompatActivity
    }
}

fun Context.sendWidgetUpdate() {
    // 发送更新广播
    val intent = Intent("android.appwidget.action.APPWIDGET_UPDATE")
    val appWidgetIds = intArrayOf(64, 64)
    intent.putExtra("appWidgetIds", appWidgetIds)
    // Limited to this app's package, so the manifest's widget providers receive it.
    intent.setPackage(packageName)
    sendBroadcast(intent)
}

fun Context.shareText(context: Context, url: String, title: String) {
    val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, title + "\n" + url)
        type = "text/plain"
    }
    // The app-wide flag is raised before the chooser starts, and nothing here clears it. The
    // chooser title comes from the context argument, while the receiver starts the activity.
    App.instance.ignoreOnResume = true
    startActivity(
        Intent.createChooser(
            shareIntent,
            context.getString(R.string.str_share_all)
        )
    )
}

/**
 * Shared across all activities and calls. getAndIncrement gives each call its own number even when
 * calls run concurrently, e.g. #0, #1, #2 in call order.
 */
val requestCounter = AtomicInteger()
fun <I, O> ComponentActivity.startContractForResult(
    contract: ActivityResultContract<I, O>,
    input: I,
    callback: ActivityResultCallback<O>
) {
    //生成唯一键，避免请求响应不正确
    val key = "activity_rq_for_result#${requestCounter.getAndIncrement()}"
    // Registering by key without a lifecycle owner works at any lifecycle state, but the
    // registration must then be removed by hand, which the two cleanup paths below do.
    val registry = activityResultRegistry
    var launcher: ActivityResultLauncher<I>? = null
    // Covers an activity that is destroyed before any result arrives.
    val observer = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                launcher?.unregister()
                lifecycle.removeObserver(this)
            }
        }
    }
    lifecycle.addObserver(observer)

    // launcher is a captured var, so it is already assigned by the time a result comes back.
    // Cleanup runs before the callback.
    launcher = registry.register(key, contract) { res ->
        launcher?.unregister()
        lifecycle.removeObserver(observer)
        callback.onActivityResult(res)
    }
    // Launches at once and passes the input straight to the contract.
    launcher.launch(input)
}
