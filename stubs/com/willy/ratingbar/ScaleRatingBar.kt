// Stand-in for SimpleRatingBar (com.github.ome450901:SimpleRatingBar, JitPack only, not on Maven Central).
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** A star rating bar. */
class ScaleRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RatingBar(context, attrs)
