/*
 * Renders an AppLovin MAX native ad into an inflated layout and routes taps on its text, icon and
 * action views to the media content. On the first call for a layout, mAdView is moved out of
 * mAdViewGroup into a MaxNativeAdView built from a binder that maps the layout ids to ad assets.
 * Later calls find that wrapper and render into it again. After rendering, each of the five asset
 * views gets a click listener that throttles repeat taps and then clicks into the mAdMediaGroup
 * tree.
 */
package com.calnotia.chargingshow.ad.nativeAd.inflate

import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.core.view.allViews
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ext.lastClickTime

class ApplovinAdInflateHelper {
    companion object{
        /**
         * adView must hold the ids used by the binder below. The listeners are set again on every
         * call, replacing those from an earlier call on the same layout.
         */
        fun setUpView(adView: View, nativeAd: MaxNativeAd) {
            val adViewGroup = adView.findViewById<ViewGroup>(R.id.mAdViewGroup)

            // A MaxNativeAdView already in the group means this view was rendered before, so a
            // reused view is not wrapped twice and the new ad is rendered into the existing one.
            var reusedAdView: MaxNativeAdView? = null
            for (v in adViewGroup.allViews) {
                if (v is MaxNativeAdView) {
                    reusedAdView = v
                    break
                }
            }
            val maxNativeAdView = reusedAdView ?: run {
                val mAdView = adView.findViewById<View>(R.id.mAdView)

                // mAdView is detached so it has no parent when it is handed to the binder and the
                // new MaxNativeAdView, which takes its place in the group.
                adViewGroup.removeView(mAdView)

                // Each setter maps a layout id to one ad asset, and mAdMediaGroup is named as the
                // container for the media content.
                val maxNativeAdViewBinder = MaxNativeAdViewBinder.Builder(mAdView)
                    .setTitleTextViewId(R.id.mAdHeadline)
                    .setAdvertiserTextViewId(R.id.mAdAdvertiser)
                    .setBodyTextViewId(R.id.mAdBodyTv)
                    .setIconImageViewId(R.id.mAdIcon)
                    .setMediaContentViewGroupId(R.id.mAdMediaGroup)
                    .setCallToActionButtonId(R.id.mActionTv)
                    .build()

                MaxNativeAdView(maxNativeAdViewBinder, adView.context).also { adViewGroup.addView(it) }
            }
            // Runs on both new and reused wrappers, so a reused one shows the new ad's assets.
            maxNativeAdView.renderCustomNativeAdView(nativeAd)

            val mainImageView = nativeAd.mainImage?.drawable

            // Looked up inside the wrapper, which now holds mAdView, so these are the same views
            // the binder mapped.
            val mActionTv = maxNativeAdView.findViewById<View>(R.id.mActionTv)
            val mAdAdvertiser = maxNativeAdView.findViewById<View>(R.id.mAdAdvertiser)
            val mAdIcon = maxNativeAdView.findViewById<View>(R.id.mAdIcon)
            val mAdHeadline = maxNativeAdView.findViewById<View>(R.id.mAdHeadline)
            val mAdBodyTv = maxNativeAdView.findViewById<View>(R.id.mAdBodyTv)

            // Clicks on the text and icon views are forwarded to the media content
            mActionTv.setOnClickListener {
                // A tap goes through only if more than 1000 ms have passed since this view's last
                // accepted tap, or at any time if the view is Checkable. For example, with the
                // last accepted tap at 4500 ms, a tap at 5200 ms (700 ms later) is dropped. A tap
                // at 5600 ms (1100 ms later) goes through.
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - mActionTv.lastClickTime) > 1000
                    || mActionTv is Checkable
                ) {
                    // The mark moves only on accepted taps, so taps every 700 ms starting from a
                    // mark of 0 pass at 1400 ms and 2800 ms, which is every other tap.
                    mActionTv.lastClickTime = curClickTime
                    val mAdMediaGroup = maxNativeAdView.findViewById<View>(R.id.mAdMediaGroup)
                    // allViews yields mAdMediaGroup itself first and then its descendants.
                    // performClick returns true only for a view with a click listener, and the
                    // walk stops at that first view, so at most one click is forwarded.
                    for (childView in mAdMediaGroup.allViews) {
                        if (childView.performClick()) break
                    }
                }
            }
            mAdAdvertiser.setOnClickListener {
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - mAdAdvertiser.lastClickTime) > 1000
                    || mAdAdvertiser is Checkable
                ) {
                    mAdAdvertiser.lastClickTime = curClickTime
                    val mAdMediaGroup = maxNativeAdView.findViewById<View>(R.id.mAdMediaGroup)
                    for (childView in mAdMediaGroup.allViews) {
                        if (childView.performClick()) break
                    }
                }
            }
            mAdIcon.setOnClickListener {
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - mAdIcon.lastClickTime) > 1000
                    || mAdIcon is Checkable
                ) {
                    mAdIcon.lastClickTime = curClickTime
                    val mAdMediaGroup = maxNativeAdView.findViewById<View>(R.id.mAdMediaGroup)
                    for (childView in mAdMediaGroup.allViews) {
                        if (childView.performClick()) break
                    }
                }
            }
            mAdHeadline.setOnClickListener {
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - mAdHeadline.lastClickTime) > 1000
                    || mAdHeadline is Checkable
                ) {
                    mAdHeadline.lastClickTime = curClickTime
                    val mAdMediaGroup = maxNativeAdView.findViewById<View>(R.id.mAdMediaGroup)
                    for (childView in mAdMediaGroup.allViews) {
                        if (childView.performClick()) break
                    }
                }
            }
            // Each listener keeps its mark on its own view, so taps on different asset views are
            // not throttled against each other.
            mAdBodyTv.setOnClickListener {
                val curClickTime = System.currentTimeMillis()
                if ((curClickTime - mAdBodyTv.lastClickTime) > 1000
                    || mAdBodyTv is Checkable
                ) {
                    mAdBodyTv.lastClickTime = curClickTime
                    val mAdMediaGroup = maxNativeAdView.findViewById<View>(R.id.mAdMediaGroup)
                    for (childView in mAdMediaGroup.allViews) {
                        if (childView.performClick()) break
                    }
                }
            }
        }
    }
}
