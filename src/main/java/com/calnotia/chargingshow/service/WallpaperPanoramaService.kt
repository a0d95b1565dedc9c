/*
 * Draws one stored image larger than the surface as a live wallpaper and shifts it as the device
 * turns. onVisibilityChanged starts and stops gyroscope updates. onSensorChanged adds each angular
 * speed times elapsed time to two clamped angles, and draw turns those angles into an offset. The
 * angles persist while the wallpaper is hidden, and onDestroy stops the sensor before recycling
 * the image.
 */
package com.calnotia.chargingshow.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.SurfaceHolder
import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel

/**
 * Live wallpaper that draws the panorama image stored in SpDataManager wider than the screen and
 * pans it with the gyroscope, as the panorama preview does.
 */
class WallpaperPanoramaService : BaseWallpaperService() {

    override fun onCreateEngine(): Engine = PanoramaEngine()

    inner class PanoramaEngine : BaseEngine(), SensorEventListener {

        private var bitmap: Bitmap? = null
        private var sensorManager: SensorManager? = null
        private var lastTimestamp = 0L
        // Turn in radians around the x axis, kept within ±MAX_ROTATION; it shifts the image
        // vertically, while rotationY shifts it horizontally.
        private var rotationX = 0.0
        private var rotationY = 0.0

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // If the file is missing or unreadable, decodeFile gives null and draw paints only
            // black.
            bitmap = BitmapFactory.decodeFile(SpDataManager.wallpaperPanoramaPath)
            sensorManager = getSystemService(Context.SENSOR_SERVICE) as? SensorManager
            // Only the installed wallpaper hosts the charging trigger, as WallpaperService does.
            if (!isPreview) {
                ControlServiceHelper.registerBatteryReceiver()
                ControlServiceHelper.registerPowerReceiver(applicationContext)
                // The check stops a second installed engine from adding another observer while one
                // is already active.
                if (!ChargeListenerViewModel.chargingLiveData.hasActiveObservers()) {
                    ChargeListenerViewModel.chargingLiveData.observe(this) {
                        ControlServiceHelper.chargingCallBack(this@WallpaperPanoramaService, it)
                    }
                }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // The gyroscope is read only while the wallpaper is on screen.
            if (visible) {
                // The first event after showing only sets a baseline, so time spent hidden is not
                // counted as rotation.
                lastTimestamp = 0L
                sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)?.let {
                    sensorManager?.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
                }
                draw()
            } else {
                sensorManager?.unregisterListener(this)
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            draw()
        }

        override fun onSensorChanged(event: SensorEvent) {
            if (lastTimestamp == 0L) {
                lastTimestamp = event.timestamp
                return
            }
            // Timestamps are in nanoseconds: events 20,000,000 ns apart give 0.02 s, and 1.5 rad/s
            // then adds 0.03 rad.
            val seconds = (event.timestamp - lastTimestamp) * NS2S
            lastTimestamp = event.timestamp
            rotationX = (rotationX + event.values[0] * seconds).coerceIn(-MAX_ROTATION, MAX_ROTATION)
            rotationY = (rotationY + event.values[1] * seconds).coerceIn(-MAX_ROTATION, MAX_ROTATION)
            draw()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

        // The image covers the surface with a margin on each side; the tilt moves it within that
        // margin.
        private fun draw() {
            val holder = surfaceHolder ?: return
            val frame = holder.surfaceFrame
            var canvas: Canvas? = null
            try {
                canvas = holder.lockCanvas() ?: return
                canvas.drawColor(Color.BLACK)
                bitmap?.let { bmp ->
                    val scale = maxOf(frame.width() * (1 + MARGIN * 2) / bmp.width, frame.height() * (1 + MARGIN * 2) / bmp.height)
                    val w = bmp.width * scale
                    val h = bmp.height * scale
                    // Centred, left is −708; at rotationY = MAX_ROTATION the added 708 brings it
                    // to 0, so full tilt puts the image edge on the screen edge and no black gap
                    // opens.
                    val left = (frame.width() - w) / 2 + (rotationY / MAX_ROTATION).toFloat() * (w - frame.width()) / 2
                    val top = (frame.height() - h) / 2 + (rotationX / MAX_ROTATION).toFloat() * (h - frame.height()) / 2
                    canvas.drawBitmap(bmp, null, RectF(left, top, left + w, top + h), null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // runCatching keeps a surface that vanished after locking from throwing out of
                // draw.
                canvas?.let { runCatching { holder.unlockCanvasAndPost(it) } }
            }
        }

        override fun onDestroy() {
            // Unregistering first means no later sensor event redraws from the recycled bitmap.
            sensorManager?.unregisterListener(this)
            super.onDestroy()
            bitmap?.recycle()
            bitmap = null
        }
    }

    companion object {
        private const val MAX_ROTATION = 2.5132741228718345
        private const val NS2S = 1.0f / 1000000000.0f
        private const val MARGIN = 0.15f
    }
}
