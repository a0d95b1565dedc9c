/*
 * Shows a bitmap scaled to cover the view and slides it sideways by a pixel offset. setImageBitmap
 * decodes and pre-scales the file after layout, and sets maxOffset to how far the scaled image
 * overflows the view's width. Both update and the slide animator turn a 0..1 fraction into offset
 * as maxOffset times that fraction, and onDraw shifts the canvas left by offset. Whichever of the
 * two ran last decides the drawn position.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.graphics.withTranslation
import androidx.exifinterface.media.ExifInterface
import easing.Easing
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import kotlin.math.abs

@SuppressLint("AppCompatCustomView")
class OffsetImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ImageView(context, attrs, defStyle) {

    private var maxOffset: Float = 0F
    private var offset: Float = 0F
    private var progress: Float = 0F
    private var scale: Float = 0F

    /**
     * Eases from its current value to the target set by animateSlide. Frames are skipped while the
     * view is not shown, so offset stays put then.
     */
    private val slideAnimator: ValueAnimator by lazy {
        ValueAnimator.ofFloat().apply {
            duration = 2150L
            interpolator = Easing.EASE_OUT_QUAD.interpolator()
            this.resetDurationScale(context.contentResolver)
            addUpdateListener { animation ->
                if (isShown) {
                    offset = maxOffset * (animation.animatedValue as Float)
                    invalidate()
                }
            }
        }
    }

    init {
        scaleType = ScaleType.MATRIX
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Placeholder shift range in pixels, used until an image is loaded.
        this.maxOffset = 4F
        this.scale = 1F
    }

    fun setImageBitmap(path: String) {
        // Posted so that width and height come from a finished layout rather than 0.
        post {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(path, options)
            var h = options.outHeight
            var w = options.outWidth
            // -1 means the bounds decode failed, so EXIF width and length are tried instead,
            // defaulting to 1. An exception leaves the -1 values in place.
            if (w == -1 || h == -1) {
                kotlin.runCatching {
                    val exif = ExifInterface(path)
                    w = exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
                    h = exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
                }
            }
            // The larger ratio makes the image cover both axes. Example: a 1080x1920 view and a
            // 2000x2000 image give ws 0.54, hs 0.96 and scale 0.96, so the scaled width of 1920
            // overflows by a maxOffset of 840.
            val scale = if (h > 0 && w > 0 && width != 0 && height != 0) {
                val ws = width.toFloat() / w
                val hs = height.toFloat() / h
                if (ws == 0f || hs == 0f) 1F else hs.coerceAtLeast(ws)
            } else 1F
            maxOffset = if (w > width) {
                abs(width.toFloat() - scale * w)
            } else {
                abs(scale * w - width.toFloat())
            }
            val scaleMatrix = Matrix().apply {
                postScale(scale, scale)
            }
            options.inJustDecodeBounds = false
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            val bitmap = BitmapFactory.decodeFile(path, options)
            if (w > 0 && h > 0 && bitmap != null) {
                setImageBitmap(
                    Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        w,
                        h,
                        scaleMatrix,
                        true
                    )
                )
            }
        }
    }

    fun animateSlide(decrease: Boolean) {
        synchronized(this) {
            slideAnimator.pause()
            // Falls back to 0 when the animator has no value yet. Each call moves one eighth of
            // the range, clamped to 0..1.
            val now = slideAnimator.animatedValue as? Float ?: 0F
            val step = 0.125F
            val dest = (if (decrease) now - step else now + step).coerceIn(0F, 1F)
            slideAnimator.setFloatValues(now, dest)
            slideAnimator.start()
        }
    }

    fun update(progress: Float) {
        synchronized(this) {
            this.progress = progress
            this.offset = maxOffset * progress
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (drawable == null || isInEditMode) {
            super.onDraw(canvas)
        } else {
            // Negative, so a growing offset moves the image left and reveals more of its right
            // side.
            val offsetX = -offset
            canvas.withTranslation(offsetX, 0F) {
                super.onDraw(this)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
