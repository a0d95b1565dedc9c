// Stand-in for Google Mobile Ads (play-services-ads v20+ API), which Maven Central does not serve in a usable form: test ads.
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

class InterstitialAd private constructor()

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
