/*
 * Binds a loaded AdMob native ad into an inflated layout by moving the layout's mAdView inside a
 * new NativeAdView wrapper placed in mAdViewGroup. setUpView first undoes any wrapper left by an
 * earlier call. It then registers the headline, icon, advertiser, body and call-to-action views,
 * adds a fresh MediaView to mAdMediaGroup, fills each asset view from the ad, and hands the ad to
 * the wrapper last. The same layout can be passed again with a new ad, because each call starts
 * from the unwrapped state.
 */
package com.calnotia.chargingshow.ad.nativeAd.inflate

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.allViews
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.calnotia.chargingshow.R

class AdMobInflateHelper {
    companion object{
        /**
         * adView must contain mAdViewGroup, mAdView, mAdMediaGroup (a FrameLayout) and the five
         * asset ids, since the group, mAdView and media frame lookups are used without null
         * checks.
         */
        fun setUpView(nativeAd: NativeAd, adView: View) {
            val adViewGroup = adView.findViewById<ViewGroup>(R.id.mAdViewGroup)
            // A NativeAdView already in the group means this view was set up before, so it is taken
            // apart here to stop a second wrapper and a second MediaView from being added when the
            // view is reused.
            for (v in adViewGroup.allViews) {
                if (v is NativeAdView) {
                    // The old MediaView sits inside mAdMediaGroup, and detaching it keeps that
                    // frame from holding two media views once a new one is added below.
                    v.mediaView?.let { (it.parent as? ViewGroup)?.removeView(it) }
                    val oldAdView = v.findViewById<ViewGroup>(R.id.mAdView)
                    // mAdView is lifted out of the old wrapper and put back directly in
                    // mAdViewGroup, so the steps below find it there just as on a first call; the
                    // old wrapper is destroyed and dropped.
                    v.removeView(oldAdView)
                    v.destroy()
                    adViewGroup.removeView(v)
                    adViewGroup.addView(oldAdView)
                    // Stops the walk at once, since the tree it walks has just been changed and
                    // only one wrapper is looked for.
                    break
                }
            }
            val mAdView = adView.findViewById<ViewGroup>(R.id.mAdView)

            adViewGroup.removeView(mAdView)

            val googleNativeAdView = NativeAdView(adView.context)

            googleNativeAdView.addView(mAdView)

            adViewGroup.addView(googleNativeAdView)

            // addView has already given the wrapper default layout params from mAdViewGroup, so
            // this is not null. Only the width is copied from the group (MATCH_PARENT stays
            // MATCH_PARENT, a fixed pixel width stays that width), and the height keeps the
            // group's default.
            val layoutParams = googleNativeAdView.layoutParams

            layoutParams.width = adViewGroup.layoutParams.width

            googleNativeAdView.layoutParams = layoutParams

            // These registrations must come before setNativeAd at the end, which attaches the ad
            // to the views registered on the wrapper.
            googleNativeAdView.headlineView = adView.findViewById(R.id.mAdHeadline)
            googleNativeAdView.iconView = adView.findViewById(R.id.mAdIcon)
            googleNativeAdView.advertiserView = adView.findViewById(R.id.mAdAdvertiser)
            googleNativeAdView.bodyView = adView.findViewById(R.id.mAdBodyTv)
            googleNativeAdView.callToActionView = adView.findViewById(R.id.mActionTv)

            val mediaView = MediaView(adView.context)

            val mAdMediaGroup = adView.findViewById<FrameLayout>(R.id.mAdMediaGroup)
            // The media view fills the whole frame in both directions.
            mAdMediaGroup.addView(mediaView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

            googleNativeAdView.mediaView = mediaView

            // A missing headline, call to action or icon makes its view INVISIBLE so it keeps its
            // space, while a missing advertiser or body uses GONE and collapses. A registered view
            // of an unexpected type is left as it is.
            if (nativeAd.headline == null) {
                googleNativeAdView.headlineView?.visibility = View.INVISIBLE
            } else {
                val headlineView = googleNativeAdView.headlineView
                if (headlineView is TextView) {
                    headlineView.text = nativeAd.headline
                    headlineView.visibility = View.VISIBLE
                }
            }

            if (nativeAd.callToAction == null) {
                googleNativeAdView.callToActionView?.visibility = View.INVISIBLE
            } else {
                val callToActionView = googleNativeAdView.callToActionView
                if (callToActionView is TextView) {
                    callToActionView.text = nativeAd.callToAction
                    callToActionView.visibility = View.VISIBLE
                }
            }


            if (nativeAd.icon == null) {
                googleNativeAdView.iconView?.visibility = View.INVISIBLE
            } else {
                var iconView = googleNativeAdView.iconView
                if (iconView is ImageView) {
                    iconView.setImageDrawable(nativeAd.icon?.drawable)
                    iconView.visibility = View.VISIBLE
                }
            }

            if (nativeAd.advertiser == null) {
                googleNativeAdView.advertiserView?.visibility = View.GONE
            } else {
                val advertiserView = googleNativeAdView.advertiserView
                if (advertiserView is TextView) {
                    advertiserView.text = nativeAd.advertiser
                    advertiserView.visibility = View.VISIBLE
                }
            }

            if (nativeAd.body == null) {
                googleNativeAdView.bodyView?.visibility = View.GONE
            } else {
                val bodyView = googleNativeAdView.bodyView
                if (bodyView is TextView) {
                    bodyView.text = nativeAd.body
                    bodyView.visibility = View.VISIBLE
                }
            }
            // Called last, after every asset view and the media view are registered and filled.
            googleNativeAdView.setNativeAd(nativeAd)
        }
    }
}
