/*
 * Plays a looping, muted video from the path in SpDataManager as a live wallpaper, and draws a
 * centred text tip on the surface when no path is stored or player setup throws. The engine builds
 * a new ExoPlayer on the main looper on every surface change and hands it the surface. It restarts
 * playback whenever it becomes visible or its surface is created, pauses when hidden, and releases
 * the player when the surface goes away. Most player work is posted to mainHandler because a
 * player built on the main looper must be called from that thread. Outside preview, charge
 * receivers are registered and the shared charging LiveData is observed with the service as
 * lifecycle owner, and those observers are removed again on engine and service destroy.
 */
package com.calnotia.chargingshow.service

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import android.os.Looper
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Surface
import android.view.SurfaceHolder

import androidx.core.content.ContextCompat

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.ui.charge.viewmodel.ChargeListenerViewModel

import com.calnotia.chargingshow.base.helper.ControlServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.gl.baselibrary.utils.DeviceUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player

/**
 * Live wallpaper service that plays the video path stored in SpDataManager and ties charge
 * observation to the service's lifetime.
 */
class WallpaperVideoService: BaseWallpaperService() {

    inner class VideoEngine: Engine() {

        /**
         * Null until the first onSurfaceChanged and again after onSurfaceDestroyed; it is replaced
         * on every surface change.
         */
        private var player: ExoPlayer? = null

        override fun onCreate(holder: SurfaceHolder?) {
            super.onCreate(holder)
            initCharge()
        }

        override fun onDestroy() {
            // Only a real wallpaper engine syncs app state; a preview engine skips it.
            if (!isPreview) {
                App.instance.syncState()
            }
            super.onDestroy()
            // LiveData only accepts removeObservers on the main thread, so the call is posted from
            // other threads; it removes every observer owned by the service, including ones added
            // by another engine of the same service.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                ChargeListenerViewModel.chargingLiveData.removeObservers(this@WallpaperVideoService)
            } else {
                mainHandler.post { ChargeListenerViewModel.chargingLiveData.removeObservers(this@WallpaperVideoService) }
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // On show, a player that is already READY resumes at once, then preparePlayer posts
            // restartVideo, which stops and reloads the stored path so that a changed
            // wallpaperVideoPath is picked up.
            mainHandler.post {
                if (visible) {
                    player?.let {
                        if (it.playbackState == Player.STATE_READY) {
                            it.play()
                        }
                    }

                    // Runs again on each show; observeCharge's active-observer check keeps this
                    // from stacking LiveData observers.
                    initCharge()
                    preparePlayer()
                } else {
                    player?.let {
                        if (it.isPlaying) {
                            it.pause()
                        }
                    }
                }
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder?) {
            super.onSurfaceCreated(holder)
            // restartVideo reaches the player only through ?., so it does nothing with the player
            // if createPlayer has not run yet.
            preparePlayer()
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder?,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)

            // Each size or format change releases the old player and builds a fresh one bound to
            // this holder's surface.
            createPlayer(holder)
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)

            // Release runs on the player's looper, and clearing the field stops later posted work
            // from touching a released player.
            mainHandler.post {
                player?.release()
                player = null
            }
        }

        /**********************************************************************************/
        //设置播放视频
        private fun startVideo(surface: Surface?) {
            val playPath = SpDataManager.wallpaperVideoPath
            try {
                // With no stored path, the tip is drawn straight onto the surface and the player
                // is left unconfigured.
                if (playPath.isNullOrEmpty()) {
                    drawEmptyTip()
                    return
                }

                mainHandler.post {
                    // Applied on the main thread: crop-to-fill scaling, repeat of the single item,
                    // volume 0, and setMediaItem with resetPosition true so playback starts from
                    // the beginning.
                    player?.apply {
                        setVideoSurface(surface)
                        setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                        val mediaItem = MediaItem.fromUri(playPath)
                        setRepeatMode(Player.REPEAT_MODE_ONE)
                        this@apply.setVolume(0F)
                        this@apply.setMediaItem(mediaItem, true)
                        next()
                        prepare()
                        play()
                    }
                }
            } catch (e: Exception) {
                drawEmptyTip()
            }
        }

        private fun initCharge() {
            // The service context is registered in every engine, preview included; the battery
            // receiver, the application-context registration and the observer are added only for
            // the real wallpaper.
            ControlServiceHelper.registerPowerReceiver(this@WallpaperVideoService)

            if (!isPreview) {
                ControlServiceHelper.registerBatteryReceiver()
                ControlServiceHelper.registerPowerReceiver(applicationContext)
                // LiveData.observe must be called on the main thread, so the call is posted when
                // initCharge runs elsewhere.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    observeCharge()
                } else {
                    mainHandler.post {
                        observeCharge()
                    }
                }
            }
        }

        private fun observeCharge() {
            // Skips adding an observer while the LiveData already has an active one, so repeated
            // initCharge calls from visibility changes do not stack callbacks.
            if (!ChargeListenerViewModel.chargingLiveData.hasActiveObservers()){
                ChargeListenerViewModel.chargingLiveData.observe(this@WallpaperVideoService) {
                    ControlServiceHelper.chargingCallBack(this@WallpaperVideoService, it)
                }
            }
        }

        private fun createPlayer(holder: SurfaceHolder?) {
            player?.release()
            // The main looper becomes the player's application looper, which is why the player
            // calls in startVideo, restartVideo and onSurfaceDestroyed are posted to mainHandler.
            player = ExoPlayer.Builder(this@WallpaperVideoService.baseContext).setLooper(
                this@WallpaperVideoService.mainLooper
            ).build()
            startVideo(holder?.surface)
        }

        private fun preparePlayer() {
            // runCatching wraps only the post call; exceptions inside restartVideo are handled
            // there.
            runCatching {
                mainHandler.post {
                    restartVideo()
                }
            }
        }

        private fun drawEmptyTip() {
            synchronized(surfaceHolder) {
                var canvas: Canvas? = null
                try {
                    canvas = surfaceHolder?.lockCanvas()
                    canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    val textPaint = TextPaint()
                    textPaint.isAntiAlias = true
                    // Text size is 28dp converted to pixels, for example 84px at density 3.
                    textPaint.textSize = DeviceUtils.dp2px(28F).toFloat()
                    textPaint.color =
                        ContextCompat.getColor(baseContext, R.color.white)
                    textPaint.textAlign = Paint.Align.CENTER
                    val staticLayout =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Layout width equals the surface width, so lines wrap at the surface
                            // edge.
                            StaticLayout.Builder.obtain(
                                baseContext.getString(R.string.wallpaper_empty_tip),
                                0,
                                baseContext.getString(R.string.wallpaper_empty_tip).length,
                                textPaint,
                                surfaceHolder.surfaceFrame.width()
                            )
                                .build()
                        } else {
                            @Suppress("DEPRECATION")
                            StaticLayout(
                                baseContext.getString(R.string.wallpaper_empty_tip),
                                textPaint,
                                surfaceHolder.surfaceFrame.width(),
                                Layout.Alignment.ALIGN_NORMAL,
                                1.0f,
                                0.0f,
                                true
                            )
                        }
                    // With Paint.Align.CENTER, each line is centred on the x origin, and the
                    // layout width is the surface width, so half of it centres the text
                    // horizontally; for example, a 1080x1920 surface with a 200px-high layout
                    // translates by (540, 860).
                    canvas?.translate(
                        staticLayout.width / 2.0f,
                        (surfaceHolder.surfaceFrame.height() - staticLayout.height) / 2.0f
                    )
                    staticLayout.draw(canvas)

                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // The canvas is posted only if lockCanvas returned one, and posting errors are
                    // only printed.
                    if (canvas != null) {
                        try {
                            surfaceHolder?.unlockCanvasAndPost(canvas)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        private fun restartVideo() {
            val playPath = SpDataManager.wallpaperVideoPath

            if (playPath.isNullOrEmpty()) {
                drawEmptyTip()
            } else {
                // The surface is cleared to transparent first, so a tip drawn earlier does not
                // remain once a path exists.
                val canvas: Canvas? = surfaceHolder.lockCanvas()
                canvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                canvas?.let { surfaceHolder?.unlockCanvasAndPost(it) }

                try {
                    // Stopping and then setting the item with resetPosition true restarts the
                    // stored video from the beginning instead of resuming it.
                    player?.stop()
                    val mediaItem = MediaItem.fromUri(playPath)
                    player?.setMediaItem(mediaItem, true)
                    player?.prepare()
                    player?.play()
                } catch (e: Exception) {
                    drawEmptyTip()
                }
            }
        }
    }

    /**
     * Every call returns a separate engine, so a preview and the real wallpaper each get their own
     * player.
     */
    override fun onCreateEngine(): Engine = VideoEngine()

    override fun onDestroy() {
        super.onDestroy()
        // Observers owned by the service are removed again at service level, under the same
        // main-thread rule as in the engine.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            ChargeListenerViewModel.chargingLiveData.removeObservers(this@WallpaperVideoService)
        } else {
            mainHandler.post { ChargeListenerViewModel.chargingLiveData.removeObservers(this@WallpaperVideoService) }
        }
    }
}
