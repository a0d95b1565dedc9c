// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing), not on Maven Central: the camera's preview frames and
// pictures are decoded with ZXing (com.google.zxing:core); the camera is the device's (android.hardware.Camera).
package cn.bingoogolapple.qrcode.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.zxing.BinaryBitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import java.io.File

/**
 * A scanner view with its scan box. startCamera opens the camera (or reports
 * onScanQRCodeOpenCameraError without one or its permission); while spotting, each preview frame
 * is decoded and the first code found goes to onScanQRCodeSuccess. decodeQRCode decodes a picture
 * file and answers with its code, or null when it holds none.
 */
@Suppress("DEPRECATION")
abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), Camera.PreviewCallback {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)

        fun onCameraAmbientBrightnessChanged(isDark: Boolean)

        fun onScanQRCodeOpenCameraError()
    }

    /**
     * The box is built from the context alone, so scan-box attributes given in the layout are not
     * read in this stub, unlike the library, whose QRCodeView styles its ScanBoxView from them.
     */
    val scanBoxView = ScanBoxView(context)
    private var delegate: Delegate? = null
    private var camera: Camera? = null
    private var spotting = false
    private var dark: Boolean? = null

    init {
        addView(scanBoxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        if (camera != null) return
        val granted = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        camera = if (granted) try { Camera.open() } catch (e: RuntimeException) { null } else null
        camera?.apply { setPreviewCallback(this@QRCodeView); startPreview() }
            ?: post { delegate?.onScanQRCodeOpenCameraError() }
    }

    fun startSpot() {
        scanBoxView.visibility = View.VISIBLE
        spotting = true
    }

    fun stopCamera() {
        spotting = false
        camera?.apply { setPreviewCallback(null); stopPreview(); release() }
        camera = null
    }

    fun openFlashlight() = setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)

    fun closeFlashlight() = setFlashMode(Camera.Parameters.FLASH_MODE_OFF)

    private fun setFlashMode(mode: String) {
        val camera = camera ?: return
        camera.parameters = camera.parameters.also { it.flashMode = mode }
    }

    override fun onPreviewFrame(data: ByteArray?, camera: Camera) {
        val size = camera.parameters.previewSize ?: return
        if (data == null || data.size < size.width * size.height) return
        // The luminance plane comes first in a preview frame; its mean tells a dark scene.
        val isDark = (0 until size.width * size.height step 16).map { data[it].toInt() and 0xFF }.average() < 60
        if (isDark != dark) delegate?.onCameraAmbientBrightnessChanged(isDark)
        dark = isDark
        if (!spotting) return
        val text = decode(PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))
            ?: return
        spotting = false
        delegate?.onScanQRCodeSuccess(text)
    }

    fun decodeQRCode(picturePath: String?) {
        val bitmap = picturePath?.let { path -> File(path).takeIf { it.isFile }?.inputStream()?.use { BitmapFactory.decodeStream(it) } }
        val text = bitmap?.let {
            val pixels = IntArray(it.width * it.height)
            it.getPixels(pixels, 0, it.width, 0, 0, it.width, it.height)
            decode(RGBLuminanceSource(it.width, it.height, pixels))
        }
        post { delegate?.onScanQRCodeSuccess(text) }
    }

    private fun decode(source: LuminanceSource): String? = try {
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    } catch (e: ReaderException) {
        null
    }

    fun onDestroy() {
        stopCamera()
        delegate = null
    }
}

/** The framed scan area with a tip line under it. */
class ScanBoxView(context: Context) : View(context) {
    private val density = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; textSize = 14 * density }

    var tipText: String = ""
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        // This stub draws a plain outlined square, 65% of the smaller side, with the tip under it.
        // It has no corner marks or moving scan line, unlike the library's box, which animates
        // one.
        val side = minOf(width, height) * 0.65f
        val left = (width - side) / 2
        val top = (height - side) / 2
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2 * density
        canvas.drawRect(left, top, left + side, top + side, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(tipText, width / 2f, top + side + 24 * density, paint)
    }
}
