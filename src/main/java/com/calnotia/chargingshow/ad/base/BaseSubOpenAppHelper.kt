/*
 * Subclasses set up and reload the ad without a Context, then show it on a nullable Activity.
 */
package com.calnotia.chargingshow.ad.base

import android.app.Activity

abstract class BaseSubOpenAppHelper : BaseSubADHelper() {
    abstract fun initAdLoader()

    abstract fun reLoadAd()

    abstract fun showAd(activity: Activity?)
}
