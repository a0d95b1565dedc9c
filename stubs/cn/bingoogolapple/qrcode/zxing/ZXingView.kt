// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing), not on Maven Central; decodes with ZXing (see QRCodeView).
package cn.bingoogolapple.qrcode.zxing

import android.content.Context
import android.util.AttributeSet
import cn.bingoogolapple.qrcode.core.QRCodeView

/** The ZXing flavour of the scanner view. */
class ZXingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : QRCodeView(context, attrs)
