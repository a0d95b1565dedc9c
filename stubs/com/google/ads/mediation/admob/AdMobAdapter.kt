// Stand-in for Google Mobile Ads' AdMob adapter (play-services-ads), which Maven Central does not serve in a usable form.
package com.google.ads.mediation.admob

/** Names the AdMob network when a request carries extras for it. */
class AdMobAdapter
