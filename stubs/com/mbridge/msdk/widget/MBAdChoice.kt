// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

/** Where a native ad's AdChoices mark shows. */
class MBAdChoice @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)
