// Stand-in for BGAQRCode (cn.bingoogolapple:bga-qrcode-zxing), not on Maven Central; the camera is a device, so no frames are read.
package cn.bingoogolapple.qrcode.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

/**
 * A scanner view with its scan box. Without a camera (or its permission) startCamera reports
 * onScanQRCodeOpenCameraError; with one, no preview frames are read, so nothing is scanned. A
 * picture given to decodeQRCode is answered with null: this stand-in has no decoder.
 */
abstract class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Delegate {
        fun onScanQRCodeSuccess(result: String?)

        fun onCameraAmbientBrightnessChanged(isDark: Boolean)

        fun onScanQRCodeOpenCameraError()
    }

    val scanBoxView = ScanBoxView(context)
    private var delegate: Delegate? = null
    private var cameraOpen = false

    init {
        addView(scanBoxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setDelegate(delegate: Delegate?) {
        this.delegate = delegate
    }

    fun startCamera() {
        if (cameraOpen) return
        val hasCamera = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY) &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
        if (hasCamera) cameraOpen = true else post { delegate?.onScanQRCodeOpenCameraError() }
    }

    fun startSpot() {
        scanBoxView.visibility = View.VISIBLE
    }

    fun stopCamera() {
        cameraOpen = false
    }

    fun openFlashlight() {}

    fun closeFlashlight() {}

    fun decodeQRCode(picturePath: String?) {
        post { delegate?.onScanQRCodeSuccess(null) }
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
