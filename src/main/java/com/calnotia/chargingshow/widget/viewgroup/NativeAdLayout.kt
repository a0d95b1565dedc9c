/*
 * Shows this frame only while its window has focus and sets it GONE otherwise, applying the change
 * in a posted task.
 */
package com.calnotia.chargingshow.widget.viewgroup

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class NativeAdLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        post { visibility = if (hasWindowFocus) VISIBLE else GONE }
    }
}
