// Stand-in for BGA TransformersTip (cn.bingoogolapple:bga-transformerstip), which Maven Central does not serve.
package cn.bingoogolapple.transformerstip

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * A rounded text bubble shown in a PopupWindow next to its anchor: above it when the arrow gravity
 * is BOTTOM (the arrow points down at the anchor), otherwise below it.
 */
class SimpleTextTip(private val anchorView: View) {
    private val context = anchorView.context
    private val density = context.resources.displayMetrics.density
    private val textView = TextView(context)
    /**
     * This stub draws the bubble as a plain rounded rectangle with no arrow, and the arrow gravity
     * only chooses above or below. The library draws the arrow.
     */
    private val background = GradientDrawable()
    private var arrowGravity = Gravity.TOP
    private val popupWindow = PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    init {
        textView.background = background
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
    }

    fun setTextContent(text: CharSequence) = apply { textView.text = text }

    fun setTextColorRes(colorRes: Int) = apply { textView.setTextColor(ContextCompat.getColor(context, colorRes)) }

    fun setTextPaddingDp(paddingDp: Int) = apply {
        val px = (paddingDp * density).toInt()
        textView.setPadding(px, px, px, px)
    }

    fun setTextGravity(gravity: Int) = apply { textView.gravity = gravity }

    fun setTextSizeSp(sizeSp: Int) = apply { textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp.toFloat()) }

    fun setRadiusDp(radiusDp: Int) = apply { background.cornerRadius = radiusDp * density }

    fun setBgColorRes(colorRes: Int) = apply { background.setColor(ContextCompat.getColor(context, colorRes)) }

    fun setArrowGravity(gravity: Int) = apply { arrowGravity = gravity }

    fun setDismissOnTouchOutside(dismiss: Boolean) = apply {
        popupWindow.isOutsideTouchable = dismiss
        popupWindow.isFocusable = dismiss
    }

    fun show() = apply {
        if (arrowGravity and Gravity.VERTICAL_GRAVITY_MASK == Gravity.BOTTOM) {
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            popupWindow.showAsDropDown(anchorView, 0, -(anchorView.height + textView.measuredHeight))
        } else {
            popupWindow.showAsDropDown(anchorView)
        }
    }
}
