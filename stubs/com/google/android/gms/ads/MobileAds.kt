// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    /** Test ads need no set-up, so there is nothing to start. */
    @JvmStatic
    fun initialize(context: Context) {}
}
