// Stand-in for the MBridge SDK (com.mbridge.msdk.oversea), which Maven Central does not serve: test ads.
package com.mbridge.msdk.nativex.view.mbfullview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Where a native ad's star rating shows. */
class StarLevelLayoutView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
