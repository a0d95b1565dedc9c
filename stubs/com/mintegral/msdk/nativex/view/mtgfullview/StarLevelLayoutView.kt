// Stand-in for the old Mintegral SDK (com.mintegral.msdk, renamed MBridge in 2021), which Maven Central does not serve: test ads.
package com.mintegral.msdk.nativex.view.mtgfullview

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/** Shows a rating as a row of stars. */
class StarLevelLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun setRating(rating: Int) {
        text = "\u2605".repeat(rating.coerceIn(0, 5))
    }
}
