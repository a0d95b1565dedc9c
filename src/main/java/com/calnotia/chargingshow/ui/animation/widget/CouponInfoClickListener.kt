/*
 * Opens the new-user coupon dialog on the activity ActivityManager reports as current; the cast
 * throws if that activity is not a FragmentActivity.
 */
package com.calnotia.chargingshow.ui.animation.widget

import android.view.View
import androidx.fragment.app.FragmentActivity
import unnamed.ActivityManager
import unnamed.NewUserCouponDialogFragment

object CouponInfoClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        NewUserCouponDialogFragment.instance().showDialog((ActivityManager.INSTANCE.curActivity as FragmentActivity).supportFragmentManager)
    }
}
