/*
 * Throttles clicks on a view and, when a click passes, posts Unit to the shared showLuckyDraw
 * LiveData so that its observers react.
 */
package com.calnotia.chargingshow.ui.home.fragment

import android.view.View
import android.widget.Checkable
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.getLastClickTime
import com.calnotia.chargingshow.ext.setLastClickTime

/**
 * Requests the lucky draw, ignoring repeated clicks within [interval] milliseconds.
 */
class LuckyDrawClickListener(private val view: View, private val interval: Long, private val fragment: HomeFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastTime: Long = view.getLastClickTime()
        // Checkable views bypass the interval; for example, with an interval of 500, a click 300
        // ms after the last one is dropped on other views.
        if (currentTime - lastTime > interval || view is Checkable) {
            view.setLastClickTime(currentTime)
            SharedHelper.instance.showLuckyDraw.postValue(Unit)
        }

    }
}
