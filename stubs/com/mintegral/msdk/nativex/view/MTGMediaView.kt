// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.nativex.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import com.mintegral.msdk.out.Campaign

/** Where a native ad's media shows; a test ad's media is a plain grey panel. */
class MTGMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun setNativeAd(campaign: Campaign) {
        setBackgroundColor(Color.LTGRAY)
    }
}
