// Stand-in for the Meta Audience Network MediaView: the served SDK loads its code as dex at run time, which the JVM cannot.
package com.facebook.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Where a native ad's media or icon shows. */
class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
