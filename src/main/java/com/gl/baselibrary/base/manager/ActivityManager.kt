/*
 * Keeps a process-wide stack of live activities, ordered by most recent creation or resume, so the
 * last element is the current top activity. The stack is fed only by the lifecycle callbacks that
 * init registers, so it stays empty until init has run. Each read and write locks on the stack
 * itself, which lets any thread call getTopActivity or runOnTopActivity.
 */
package com.gl.baselibrary.base.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack
import kotlin.LazyThreadSafetyMode

/**
 *
 * 应用程序管理类：用于管理应用程序中的Activity
 */
object ActivityManager {

    /**
     * 是否在前台
     */
    private var isAppForeground = false

    /**
     * 存放所有应用程序Activity的堆栈
     */

    private val activityStack: Stack<Activity> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Stack<Activity>() }


    /**
     * Moves the activity to the top so that each one appears at most once. If it is already last,
     * nothing changes; otherwise it is removed and appended. For example, resuming A in [A, B]
     * gives [B, A].
     */
    internal fun addCurrentActivity(activity: Activity) {
        synchronized(activityStack) {
            if (activityStack.contains(activity)) {
                if (activityStack.lastElement() == activity) {
                    return
                }
                activityStack.remove(activity)
            }
            activityStack.add(activity)
        }
    }

    internal fun removeActivity(activity: Activity) {
        synchronized(activityStack) { activityStack.remove(activity) }
    }

    /**
     * The size check and lastElement run under the same lock, so lastElement never sees an empty
     * stack; an empty stack returns null.
     */
    fun getTopActivity(): Activity? {
        return synchronized(activityStack) {
            if (activityStack.size > 0) {
                activityStack.lastElement()
            } else null
        }
    }

    /**
     * Exposes the same lookup to Java callers as topActivity().
     */
    val topActivity: Activity?
        @JvmName("topActivity") get() = getTopActivity()

    fun init(app: Application) {
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                addCurrentActivity(activity)
            }

            // Removing an activity that is not tracked leaves the stack unchanged.
            override fun onActivityDestroyed(activity: Activity) {
                removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            // A resume moves an already tracked activity back to the top, for example after the
            // activity above it is destroyed.
            override fun onActivityResumed(activity: Activity) {
                addCurrentActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    /**
     * Does nothing when no activity is tracked; otherwise the block runs on the UI thread with the
     * top activity as argument.
     */
    fun runOnTopActivity(block: (Activity) -> Unit) {
        // Here runOnUiThread is the top activity's own method, and this is that activity.
        getTopActivity()?.apply {
            runOnUiThread {
                block(this)
            }
        }
    }
}
