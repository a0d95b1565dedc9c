/*
 * Subclasses must set up and reload an ad using a Context, and show it on an Activity that may be
 * null.
 */
package com.calnotia.chargingshow.ad.base

import android.app.Activity
import android.content.Context

abstract class BaseSubInterRewardHelper : BaseSubADHelper() {
    abstract fun initAdLoader(context: Context)

    abstract fun reLoadAd(context: Context)

    abstract fun showAd(activity: Activity?)
}
