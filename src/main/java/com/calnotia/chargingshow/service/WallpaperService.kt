/*
 * Runs a live wallpaper whose engine draws a stored image, scaled to fit inside the surface and
 * centered, or a centered text tip when no path is stored or the image cannot be decoded. Engine
 * callbacks for creation, visibility and surface changes register the power and battery receivers
 * and redraw. A non-preview engine also attaches one observer to the shared charging LiveData and
 * forwards each value to ControlServiceHelper.chargingCallBack. Observers are added and removed on
 * the main thread, inline when already there and otherwise posted through mainHandler. The decoded
 * bitmap stays in the engine until the engine is destroyed.
 */
package com.calnotia.chargingshow.service

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat
import androidx.exifinterface.media.ExifInterface

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel

import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.utils.ExifInterfaceUtils
import com.gl.baselibrary.utils.DeviceUtils

import kotlin.math.abs

class WallpaperService : BaseWallpaperService() {

    /**
     * Removes every observer tied to this service as lifecycle owner; the removal is run on the
     * main thread, like the observe call in initWallpaper.
     */
    override fun onDestroy() {
        super.onDestroy()
        val run = Runnable {
            ChargeListenerViewModel.chargingLiveData.removeObservers(this)
        }
        if (Thread.currentThread() === Looper.getMainLooper().thread) run.run()
        else mainHandler.post(run)
    }

    /**
     * Each call builds a new engine, so preview and installed wallpaper get separate engines that
     * share the service-level charging observer.
     */
    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine() {

        // Reread from SpDataManager on every drawWallpaper call; null or empty selects the text
        // tip.
        var imagePath: String? = null

        // Replaced on each successful decode; lateinit, so onDestroy checks isInitialized before
        // recycling.
        lateinit var bitmap: Bitmap

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            initWallpaper()
        }

        // The power receiver is registered on every change, hidden or shown; only on show are the
        // receivers and observer set up again and the surface repainted through clearSurface,
        // which ends with a full drawWallpaper.
        override fun onVisibilityChanged(visible: Boolean) {
            ControlServiceHelper.registerPowerReceiver(this@WallpaperService)
            if (visible) {
                initWallpaper()
                clearSurface()
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            // Draws at the reported size, then clearSurface clears and draws again at the surface
            // frame size.
            drawWallpaper(width, height)
            clearSurface()
        }

        override fun onDestroy() {
            // Only a non-preview engine syncs app state and removes observers, so closing a
            // preview leaves the installed wallpaper's observer attached.
            if (!isPreview) {
                App.instance.syncState()
            }
            super.onDestroy()
            if (::bitmap.isInitialized && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            val run = Runnable {
                ChargeListenerViewModel.chargingLiveData.removeObservers(this@WallpaperService)
            }
            if (!isPreview) {
                if (Thread.currentThread() === Looper.getMainLooper().thread) run.run()
                else mainHandler.post(run)
            }
        }

        fun initWallpaper() {
            ControlServiceHelper.registerPowerReceiver(this@WallpaperService)
            if (!isPreview) {
                ControlServiceHelper.registerBatteryReceiver()
                ControlServiceHelper.registerPowerReceiver(applicationContext)
                val observeRun = Runnable {
                    // Only active observers are counted, which keeps several engines from each
                    // adding an observer to the shared LiveData.
                    if (!ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                        ChargeListenerViewModel.chargingLiveData
                            .observe(this@WallpaperService) {
                                ControlServiceHelper.chargingCallBack(
                                    this@WallpaperService,
                                    it
                                )
                            }
                    }
                }
                if (Thread.currentThread() === Looper.getMainLooper().thread) observeRun.run()
                else mainHandler.post(observeRun)
            }
        }

        // Clears the surface in one lock and post, then repaints through drawWallpaper with a
        // second lock; runCatching swallows any failure, including one from surfaceFrame or the
        // draw.
        fun clearSurface() {
            runCatching {
                val frame = surfaceHolder.surfaceFrame
                var canvas: Canvas? = null
                try {
                    canvas = surfaceHolder.lockCanvas()
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    canvas?.let { surfaceHolder.unlockCanvasAndPost(it) }
                } catch (e: Exception) {
                    // Posts the canvas if the lock succeeded but the clear failed, so the surface
                    // is not left locked.
                    canvas?.let { surfaceHolder.unlockCanvasAndPost(it) }
                }
                drawWallpaper(frame.width(), frame.height())
            }
        }

        fun drawWallpaper(width: Int, height: Int) {
            var bitmapWidth = width
            var bitmapHeight = height
            // A size of zero, as before the surface is measured, falls back to the screen size.
            if (bitmapWidth == 0) {
                bitmapWidth = DeviceUtils.getScreenWidth()
            }
            if (bitmapHeight == 0) {
                bitmapHeight = DeviceUtils.getScreenHeight()
            }
            imagePath = SpDataManager.getWallpaperPath()

            if (imagePath.isNullOrEmpty()) {
                drawEmptyTip()
            } else {
                val bmp = decodeScaledBitmap(imagePath, bitmapWidth, bitmapHeight)
                if (bmp == null) {
                    drawEmptyTip()
                } else {
                    bitmap = bmp
                    // The offset is half the size difference, negative when the bitmap is smaller;
                    // e.g. a 1200 px bitmap on a
                    // 1080 px surface gives 60, drawn at x = -60 so 60 px are cut from each side.
                    val offsetX = if (bitmap.width < bitmapWidth) {
                        -abs((bitmapWidth - bitmap.width) * 0.5f)
                    } else {
                        abs((bitmap.width - bitmapWidth) * 0.5f)
                    }
                    val offsetY = if (bitmap.height < bitmapHeight) {
                        -abs((bitmapHeight - bitmap.height) * 0.5f)
                    } else {
                        abs((bitmap.height - bitmapHeight) * 0.5f)
                    }

                    // A null from lockCanvas throws at drawColor; the catch logs it and the
                    // finally skips the unlock.
                    var canvas: Canvas? = null
                    try {
                        canvas = surfaceHolder.lockCanvas()
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        canvas.drawBitmap(bitmap, -offsetX, -offsetY, null)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // Unlocking in finally means a failed draw never leaves the surface
                        // locked.
                        if (canvas != null) {
                            try {
                                surfaceHolder.unlockCanvasAndPost(canvas)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }

        // Synchronizes on the holder while it locks, clears, and draws the tip text wrapped to the
        // surface frame width.
        fun drawEmptyTip() {
            val holder = surfaceHolder
            synchronized(holder) {
                var canvas: Canvas? = null
                try {
                    canvas = holder.lockCanvas()
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                    val textPaint = TextPaint()
                    textPaint.isAntiAlias = true
                    textPaint.textSize = DeviceUtils.dp2pxF(28f)
                    textPaint.color = ContextCompat.getColor(baseContext, R.color.white)
                    // With ALIGN_NORMAL each line is placed at the layout's left edge, and CENTER
                    // paint alignment centers the text on that x, so the later translate by half
                    // the layout width moves it to the middle; for a 1080 px frame that is x =
                    // 540.
                    textPaint.textAlign = Paint.Align.CENTER

                    val staticLayout = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        StaticLayout.Builder.obtain(
                            baseContext.getString(R.string.wallpaper_empty_tip),
                            0,
                            baseContext.getString(R.string.wallpaper_empty_tip).length,
                            textPaint,
                            holder.surfaceFrame.width()
                        ).build()
                    } else {
                        StaticLayout(
                            baseContext.getString(R.string.wallpaper_empty_tip),
                            textPaint,
                            holder.surfaceFrame.width(),
                            Layout.Alignment.ALIGN_NORMAL,
                            1f,
                            0f,
                            true
                        )
                    }

                    // Centers vertically, e.g. a 2340 px frame and a 100 px layout give y = 1120.
                    canvas?.translate(
                        staticLayout.width / 2f,
                        (holder.surfaceFrame.height() - staticLayout.height) / 2f
                    )
                    staticLayout.draw(canvas)
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    if (canvas != null) {
                        try {
                            holder.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        /**
         * Decodes the image file at the given path, scaled against the given size
         * and rotated by the image's rotation.
         *
         * @param path The image path.
         * @param maxWidth Target width.
         * @param maxHeight Target height.
         */
        fun decodeScaledBitmap(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // The bounds-only decode fills outWidth and outHeight without loading pixels; each is
            // -1 when the file cannot be decoded, and then the EXIF size tags are tried, with 1 as
            // their default.
            BitmapFactory.decodeFile(path, options)

            // The rotation is used twice: to swap width and height when the ratios are computed,
            // and as the matrix rotation.
            val degrees = ExifInterfaceUtils.getDegrees(path)

            var originalWidth = options.outWidth
            var originalHeight = options.outHeight
            if (originalWidth == -1 || originalHeight == -1) {
                try {
                    if (path != null) {
                        val exif = ExifInterface(path)
                        originalHeight =
                            exif.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 1)
                        originalWidth =
                            exif.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 1)
                    }
                } catch (e: Exception) {
                }
            }

            var scale = 1f
            // Dividing 1 by the larger ratio makes the rotated image fit inside the target; e.g. a
            // 4000x3000 image rotated 90 on 1080x2340 gives ratios 3000/1080 = 2.78 and 4000/2340
            // = 1.71, so scale = 0.36 and the result is about 1080x1440.
            if (originalHeight > 0 && originalWidth > 0 && maxWidth != 0 && maxHeight != 0) {
                val widthRatio = (if (degrees == 90f || degrees == 270f)
                    originalHeight else originalWidth) / maxWidth.toFloat()
                val heightRatio = (if (degrees == 90f || degrees == 270f)
                    originalWidth else originalHeight) / maxHeight.toFloat()

                if (widthRatio != 0f && heightRatio != 0f) {
                    scale = 1f / maxOf(widthRatio, heightRatio)
                }
            }

            // Scale is applied before rotation; the decode is subsampled by a power of two and
            // createBitmap applies the remaining scale and the rotation.
            var sampleSize = 1
            // Doubles the sample size while the leftover scale stays at or below 1; for scale 0.36
            // it stops at 2, so 4000 px decode as 2000 and the matrix scale 0.72 gives 1440. A
            // scale above 1 keeps 1 and the matrix enlarges the image.
            while (scale * sampleSize * 2 <= 1f) {
                sampleSize *= 2
            }
            val matrix = Matrix()
            matrix.postScale(scale * sampleSize, scale * sampleSize)
            matrix.postRotate(degrees)

            // The second pass decodes pixels, reusing the same options with the chosen sample
            // size.
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            val bitmap = BitmapFactory.decodeFile(path, options)
            // Returns null when the size stayed unknown or the decode failed, which makes
            // drawWallpaper show the tip.
            return if (originalWidth > 0 && originalHeight > 0 && bitmap != null) {
                val transformed = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.width,
                    bitmap.height,
                    matrix,
                    true
                )
                // createBitmap can return its source unchanged when the matrix changes nothing, so
                // the source is recycled only when a new bitmap was made.
                if (transformed !== bitmap) bitmap.recycle()
                transformed
            } else {
                null
            }
        }
    }
}
