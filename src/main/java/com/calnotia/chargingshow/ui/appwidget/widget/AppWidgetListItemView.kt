package com.calnotia.chargingshow.ui.appwidget.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.ext.loadImage

/**
 * One widget slot of a list row: shows the widget's preview image and keeps its info for the
 * click that opens the preview screen.
 */
class AppWidgetListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var info: AppWidgetInfo? = null

    fun bind(info: AppWidgetInfo) = setup(info, false)

    /**
     * A big slot fills its whole area with the preview; a small one fits the preview inside.
     */
    fun setup(info: AppWidgetInfo, isBig: Boolean) {
        this.info = info
        scaleType = if (isBig) ScaleType.CENTER_CROP else ScaleType.FIT_CENTER
        info.previewPath?.let { loadImage(it) }
    }

    fun getInfo(): AppWidgetInfo? = info
}
