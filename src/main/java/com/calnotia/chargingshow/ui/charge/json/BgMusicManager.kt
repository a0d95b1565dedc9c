/*
 * Plays a looping bgm.mp3 from a given folder and fades its volume up or down in 0.04 steps on a
 * main-thread Handler. setUpBackgroundMusic prepares a silent player, resumeBgm or
 * switchVolume(true) fade it in, and pauseBgm or destroy fade it out to a rewound pause or a
 * release. Each fade runnable reposts itself until mVolumeNum reaches 1 or 0. Every fade entry
 * point calls removeRunnable first, so only one fade direction is queued at a time.
 */
package com.calnotia.chargingshow.ui.charge.json

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import java.io.File

/**
 * 背景音乐控制单例:在背景播放音乐时使用此类
 */
object BgMusicManager {
    /**
     * Bound to the main looper, so fade steps run on the main thread whichever thread calls in.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private const val mStartDuration = 4_000L

    //1首尾持续时间
    private var mFinishEach = 150L
    /**
     * Fade-in delay per step. About 25 steps of 0.04 at 160 ms give roughly 4 seconds from silence
     * to full volume.
     */
    private var mStartEach = 160L

    //2每次增加的音量
    private const val eachNum = 0.04f

    // 音量渐变的总步数
    private const val intervalTimes = 25f

    //3音量idx
    private var mVolumeNum = 0f

    /**
     * Null before setup, after any release, or when preparation failed.
     */
    private var mMediaPlayer: MediaPlayer? = null

    /**
     * Each runnable performs one fade step under the object's lock and swallows any player
     * exception, so a failing step just ends that fade.
     */
    private val startRunnable = Runnable {
        synchronized(this) {
            try {
                startMusic()
            } catch (e: Exception) {
            }
        }
    }
    private val finishRunnable = Runnable {
        synchronized(this) {
            try {
                finishMusic()
            } catch (e: Exception) {
            }
        }
    }
    private val pauseRunnable = Runnable {
        synchronized(this) {
            try {
                pauseMusic()
            } catch (e: Exception) {
            }
        }
    }

    fun setUpBackgroundMusic(path: String) {
        val file = File("$path/bgm.mp3")
        // Reset even when the file is missing; in that case any previous player is kept untouched.
        mVolumeNum = 0f
        if (file.exists()) {
            if (mMediaPlayer != null) {
                mMediaPlayer?.release()
                mMediaPlayer = null
            }
            mMediaPlayer = MediaPlayer().apply {
                reset()
                isLooping = true
                setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
                setVolume(0f, 0f)
                try {
                    setDataSource(file.absolutePath)
                    prepare()
                } catch (e: Exception) {
                    // This return leaves the whole function, so mMediaPlayer stays null after a
                    // failed prepare.
                    release()
                    return
                }
            }
        }
    }

    fun pause() {
        if (mMediaPlayer?.isPlaying == true) {
            mMediaPlayer?.pause()
        }
    }

    fun pauseBgm() {
        // 48 ms per step, so a fade from full volume takes about 25 × 48 ≈ 1.2 s; starting from a
        // lower volume needs fewer steps.
        mFinishEach = 48L
        removeRunnable()
        mHandler.post(pauseRunnable)
    }

    fun resume() {
        if (mMediaPlayer?.isPlaying == false) {
            mMediaPlayer?.start()
        }
    }

    fun resumeBgm() {
        if (mMediaPlayer != null) {
            // Rewinds so each resume restarts the track from the beginning, then fades in from
            // zero.
            if (mMediaPlayer!!.currentPosition > 0) {
                mMediaPlayer?.seekTo(0)
            }
            mMediaPlayer?.start()
        }
        removeRunnable()
        mVolumeNum = 0f
        mHandler.post(startRunnable)
    }

    /**
     * isReset has no default, so callers keeping the default duration must pass it by name.
     * Example: destroy(isReset = false) while playing gives 2000 / 25 = 80 ms per step; isReset =
     * true or a player that is not playing is released at once.
     */
    fun destroy(volumeDuration: Long = 2000, isReset: Boolean) {
        if (mMediaPlayer?.isPlaying == true) {
            if (!isReset) {
                mFinishEach = (volumeDuration / intervalTimes).toLong()
                removeRunnable()
                mHandler.post(finishRunnable)
            } else {
                mMediaPlayer?.apply {
                    stop()
                    release()
                }
                removeRunnable()
                mMediaPlayer = null
            }
        } else {
            removeRunnable()
            mMediaPlayer?.apply {
                stop()
                release()
            }
            mMediaPlayer = null
        }
    }

    /**
     * 逐渐降低声音关闭音乐
     */
    private fun finishMusic() {
        mVolumeNum -= eachNum
        if (mVolumeNum < 0) {
            mVolumeNum = 0f
        }
        mMediaPlayer?.setVolume(mVolumeNum, mVolumeNum)
        if (mVolumeNum <= 0f) {
            if (mMediaPlayer != null) {
                mMediaPlayer?.apply {
                    stop()
                    release()
                }
                mMediaPlayer = null
            }
            removeRunnable()
        } else {
            mHandler.postDelayed(finishRunnable, mFinishEach)
        }
    }

    /**
     * 逐渐降低声音暂停音乐
     */
    private fun pauseMusic() {
        mVolumeNum -= eachNum
        if (mVolumeNum < 0) {
            mVolumeNum = 0f
        }
        mMediaPlayer?.setVolume(mVolumeNum, mVolumeNum)
        if (mVolumeNum <= 0f) {
            // Only a playing player is paused and rewound, and the volume stays at zero until a
            // fade-in raises it.
            if (mMediaPlayer?.isPlaying == true) {
                mMediaPlayer?.apply {
                    pause()
                    seekTo(0)
                }
            }
            removeRunnable()
        } else {
            mHandler.postDelayed(pauseRunnable, mFinishEach)
        }
    }

    /**
     * 移除所有音量渐变任务
     */
    private fun removeRunnable() {
        mHandler.removeCallbacks(pauseRunnable)
        mHandler.removeCallbacks(finishRunnable)
        mHandler.removeCallbacks(startRunnable)
    }

    /**
     * Off mutes and pauses at once without resetting mVolumeNum, so switching on resumes the
     * fade-in from the last level rather than from zero.
     */
    fun switchVolume(isOpen: Boolean) {
        if (isOpen) {
            removeRunnable()
            mHandler.post(startRunnable)
            mMediaPlayer?.start()
        } else {
            removeRunnable()
            mMediaPlayer?.setVolume(0f, 0f)
            if (mMediaPlayer?.isPlaying == true) {
                mMediaPlayer?.pause()
            }
        }
    }

    /**
     * 逐渐升高声音音乐
     */
    private fun startMusic() {
        mVolumeNum += eachNum
        if (mVolumeNum > 1f) {
            mVolumeNum = 1f
        }
        mMediaPlayer?.setVolume(mVolumeNum, mVolumeNum)
        if (mVolumeNum >= 1f) {
            removeRunnable()
        } else {
            mHandler.postDelayed(startRunnable, mStartEach)
        }
    }
}
