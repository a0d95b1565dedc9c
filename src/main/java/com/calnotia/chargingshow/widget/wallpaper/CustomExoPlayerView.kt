/*
 * Plays one video URI in a PlayerView through a single ExoPlayer, with controls hidden and looping
 * and volume chosen on each call. Playback states and errors reach an optional callback set
 * through setReadAction, which must be set before playVideo to catch the first states. When the
 * view is added as a lifecycle observer, the annotated methods pause on ON_PAUSE, resume on
 * ON_RESUME and release on ON_DESTROY.
 */
package com.calnotia.chargingshow.widget.wallpaper

import android.content.Context
import android.util.AttributeSet
import android.view.Surface
import androidx.lifecycle.LifecycleObserver
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class CustomExoPlayerView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PlayerView(context, attributeSet, defStyleAttr), LifecycleObserver {

    /**
     * Created on first use, and that one instance serves every later call, including the lifecycle
     * ones.
     */
    private val exoPlayer: ExoPlayer by lazy {
        ExoPlayer.Builder(context).build()
    }

    /**
     * Passes Player.STATE_* values through unchanged and reports any error as -1, which lies
     * outside those states, so one callback can tell them apart.
     */
    private val playerListener: Player.Listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            readAction?.invoke(state)
        }

        override fun onPlayerError(error: PlaybackException) {
            super.onPlayerError(error)
            readAction?.invoke(-1)
        }
    }

    private var readAction: ((Int) -> Unit)? = null

    /**
     * @param path 播放路径
     * @param isNeedSound 是否有声音
     */
    fun playVideo(path: String, isNeedSound: Boolean, isNeedLoop: Boolean) {
        useController = false
        exoPlayer.addListener(playerListener)
        setPlayer(exoPlayer)
        val mediaItem = MediaItem.fromUri(path)
        if (isNeedLoop) {
            exoPlayer.repeatMode = Player.REPEAT_MODE_ONE
        } else {
            exoPlayer.repeatMode = Player.REPEAT_MODE_OFF
        }
        if (isNeedSound) {
            exoPlayer.volume = 1F // 有声音
        } else {
            exoPlayer.volume = 0F // 无声音
        }
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        exoPlayer.play()
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE)
    fun pauseVideo() {
        if (exoPlayer.isPlaying) {
            exoPlayer.pause()
        }
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME)
    fun resumeVideo() {
        exoPlayer.play()
    }

    /**
     * Only one callback is kept, so a later call replaces the earlier one.
     */
    fun setReadAction(action: (Int) -> Unit) {
        readAction = action
    }

    fun setVideoSurface(surface: Surface?) {
        exoPlayer.setVideoSurface(surface)
    }

    @androidx.lifecycle.OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    fun releaseVideo() {
        exoPlayer.release()
    }
}
