/*
 * Debounces clicks on an anchor view, then opens ChooseAnimDialog through the fragment's activity.
 * The last accepted click time is read and written via getLastClickTime and setLastClickTime on
 * the anchor.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import com.calnotia.chargingshow.ui.animation.dialog.ChooseAnimDialog
import unnamed.getLastClickTime
import unnamed.setLastClickTime

internal class AddCustomClickListener(private val anchor: View, private val interval: Long, private val fragment: AnimationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val curClickTime = System.currentTimeMillis()
        // 两次点击间隔超过 interval 才响应
        if (curClickTime - anchor.getLastClickTime() > interval || anchor is Checkable) {
            anchor.setLastClickTime(curClickTime)

            (anchor as ImageView).let {
                ChooseAnimDialog().show(fragment.requireActivity().supportFragmentManager, "chooseAnimDialog")
            }
        }
    }
}
