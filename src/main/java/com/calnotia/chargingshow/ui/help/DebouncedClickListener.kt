/*
 * Click listener that shows a LockScreenHelpDialog for the activity. Repeat clicks within the
 * interval are dropped, and the last-click time is stored on the view.
 */
package com.calnotia.chargingshow.ui.help

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import unnamed.LockScreenHelpDialog
import unnamed.getLastClickTime
import unnamed.setLastClickTime

/**
 * 点击防抖，触发时显示锁屏帮助弹窗
 */
class DebouncedClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: LockScreenHelperActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val now = System.currentTimeMillis()
        // With an interval of 500, a last click at 1000 and now at 1400 gives 400 ≤ 500, so the
        // click is ignored. Checkable views skip this check.
        if (now - view.getLastClickTime() <= interval && view !is Checkable) return
        view.setLastClickTime(now)
        view as TextView
        LockScreenHelpDialog(activity).show()
    }
}
