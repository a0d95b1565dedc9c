/*
 * Applies the same debounce to clicks, but a passing click calls the fragment's
 * showPermissionDialog.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import unnamed.getLastClickTime
import unnamed.setLastClickTime

internal class HomeHelperClickListener(private val anchor: View, private val interval: Long, private val fragment: AnimationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        // 两次点击间隔超过 interval 才响应
        if (curClickTime - anchor.getLastClickTime() > interval || anchor is Checkable) {
            // The time is stored before acting, so repeat clicks within interval are ignored.
            anchor.setLastClickTime(curClickTime)

            (anchor as FrameLayout).let {
                fragment.showPermissionDialog()
            }
        }
    }
}
