/*
 * Plays a video from a URI path in a PlayerView backed by ExoPlayer, with the on-screen controls
 * hidden and sound and looping chosen on each call. The player is built lazily the first time any
 * method touches it. As a LifecycleObserver, the view pauses on ON_PAUSE and ON_STOP, plays again
 * on ON_RESUME, and stops and releases the player on ON_DESTROY, but only once it has been added
 * to a lifecycle.
 */
package com.calnotia.chargingshow.widget.animPreview

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

class AnimVideoPreviewView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : PlayerView(context, attributeSet, defStyleAttr), LifecycleObserver {

    private val playerLazy = lazy { ExoPlayer.Builder(context).build() }
    private val player by playerLazy

    fun playVideo(path: String, sound: Boolean, loop: Boolean) {
        useController = false
        setPlayer(player)
        player.setPlayWhenReady(true)
        setSound(sound)
        val mediaItem = MediaItem.fromUri(path)
        if (loop) {
            // REPEAT_MODE_ONE replays the single media item endlessly, and REPEAT_MODE_OFF stops
            // at its end.
            player.setRepeatMode(Player.REPEAT_MODE_ONE)
        } else {
            player.setRepeatMode(Player.REPEAT_MODE_OFF)
        }
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseVideo() {
        if (player.isPlaying) {
            player.pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseVideo() {
        player.stop()
        player.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeVideo() {
        player.play()
    }

    fun setSound(sound: Boolean) {
        if (sound) {
            player.volume = 1f
        } else {
            player.volume = 0f
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopVideo() {
        player.pause()
    }
}
