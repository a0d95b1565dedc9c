// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.nativex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Where a native ad's media shows. */
class MBMediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
