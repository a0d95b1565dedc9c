// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)
