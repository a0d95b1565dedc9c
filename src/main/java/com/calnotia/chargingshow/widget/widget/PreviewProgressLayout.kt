/*
 * Shows a row of segmented progress bars, one per entry of a ChargingWallpaperPreviewBean, and
 * steps through them like a slideshow timer. setProgressNum builds one ProgressBar per entry, each
 * with an ObjectAnimator on its "progress". playAnimator fills the current bar in previewSet over
 * a time derived from the entry's previewTime. When that fill ends, it calls scheduleTick to
 * advance, and after the last bar it loops back through resetAll. rewind, fillCurrent and resetAll
 * are 150 ms transitions held in stepSet; each first pauses previewSet and strips its listeners so
 * its end callback cannot move currentIndex mid-transition. Public entry points post their work to
 * the view's message queue, and the Lifecycle hooks pause, resume and tear down both sets.
 */
package com.calnotia.chargingshow.widget.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperPreviewBean

import com.gl.baselibrary.utils.DeviceUtils
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale


class PreviewProgressLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Holds the slow fill of the current segment started by playAnimator; its end callback drives
     * auto-advance.
     */
    private var previewSet: AnimatorSet? = null
    /**
     * Holds the 150 ms transition built by rewind, fillCurrent or resetAll, set back to null once
     * that transition is done.
     */
    private var stepSet: AnimatorSet? = null

    /**
     * Source of each segment's previewTime and previewType, looked up by currentIndex; when null,
     * playAnimator uses a previewTime of 5000 ms.
     */
    private var previewBean: ChargingWallpaperPreviewBean? = null

    /**
     * Index of the last segment: bean.size - 1, or 0 when the bean has zero or one entries, so
     * scheduleTick treats a single segment as already at the end.
     */
    private var maxIndex = 0
    /**
     * Segment being shown; callers change it before playAnimator runs, because playAnimator and
     * its start listener read previewTime and previewType at this index.
     */
    private var currentIndex = 0

    /**
     * One LayoutParams instance is reused for every bar: 65x5 dp with weight 1 and 2 dp margins on
     * each side, so adjacent bars sit 4 dp apart.
     */
    private val barLayoutParams =
        LayoutParams(DeviceUtils.dp2px(65f), DeviceUtils.dp2px(5f), 1f).apply {
            marginEnd = DeviceUtils.dp2px(2f)
            marginStart = DeviceUtils.dp2px(2f)
        }

    private val animatorsLazy = lazy { arrayListOf<ObjectAnimator>() }

    /**
     * Receives the previewType of each segment as its fill starts, or null when the bean or its
     * entry is missing.
     */
    private var changePreviewListener: ((Int?) -> Unit)? = null
    /**
     * Bar animators in the same order as the child bars and bean entries, so index i drives child
     * i and entry i.
     */
    private val animatorList by animatorsLazy

    init {
        orientation = HORIZONTAL
    }

    /**
     * These hooks fire only once the view is registered as an observer on a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        // Cancels each bar animator as well as both sets, so no end callback can reach
        // scheduleTick after teardown.
        animatorList.forEach { item ->
            item.cancel()
        }
        animatorList.clear()
        previewSet?.cancel()
        previewSet = null
        stepSet?.cancel()
        stepSet = null
    }


    // Steps back one segment: empties the previous and the current bar, then replays the previous one.
    private fun rewind() {
        // Removing both sets' listeners first keeps the superseded fill's end callback from
        // calling scheduleTick during the rewind.
        stepSet?.pause()
        stepSet?.removeAllListeners()
        stepSet = null
        previewSet?.pause()
        previewSet?.removeAllListeners()

        stepSet = AnimatorSet()

        val animators = mutableListOf<Animator>()
        val objectAnimator = animatorList.getOrNull(currentIndex)
        // On the first segment there is no previous bar, so only the current bar is emptied.
        if (currentIndex >= 1) {
            animatorList.getOrNull(currentIndex - 1)?.apply {
                setIntValues(100, 0)
                duration = 150
                this.resetDurationScale(context.contentResolver)
                animators.add(this)
            }
        }

        objectAnimator?.apply {
            // Empties from where the current bar is now, falling back to 100 when animatedValue is
            // not an Int.
            val startValue = this.animatedValue as? Int ?: 100
            setIntValues(startValue, 0)
            duration = 150
            this.resetDurationScale(context.contentResolver)
            animators.add(this)
        }

        resetDurationScale(context.contentResolver)
        stepSet?.playTogether(animators)
        stepSet?.duration = 150

        stepSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // The decrement happens at start so the end listener replays the previous segment.
                // Example: at index 2, bars 1 and 2 empty, currentIndex becomes 1, and bar 1
                // refills.
                currentIndex--
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        stepSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Posted so the new previewSet is built after this set finishes dispatching end
                // callbacks; the replay uses tapToMove false, so the 8000 ms minimum applies.
                post {
                    animatorList.getOrNull(currentIndex)?.apply {
                        playAnimator(this, false)
                    }
                    stepSet = null
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        stepSet?.start()
    }


    // Quickly fills the current bar, then moves on to the next segment.
    private fun fillCurrent(objectAnimator: ObjectAnimator) {
        stepSet?.pause()
        stepSet?.removeAllListeners()
        stepSet = null
        previewSet?.pause()
        previewSet?.removeAllListeners()

        objectAnimator.apply {
            // Expects animatedValue to already be an Int, since the cast is not guarded; the bar
            // fills from its current value to 100.
            setIntValues(animatedValue as Int, 100)
            duration = 150
            this.resetDurationScale(context.contentResolver)
        }

        stepSet = AnimatorSet()
        resetDurationScale(context.contentResolver)
        stepSet?.apply {
            setDuration(150)
            play(objectAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // The index moves on and the next bar starts when this fill begins, not when
                    // it ends, so both bars animate together for up to 150 ms.
                    currentIndex++
                    post {
                        animatorList.getOrNull(currentIndex)?.apply {
                            playAnimator(this, false)
                        }
                    }
                }

                override fun onAnimationEnd(animation: Animator) {
                    stepSet = null
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }


    // Empties every bar and restarts from the first segment.
    private fun resetAll() {
        stepSet?.pause()
        stepSet?.removeAllListeners()
        stepSet = null
        previewSet?.pause()
        previewSet?.removeAllListeners()

        val animators = mutableListOf<Animator>()

        animatorList.forEach { item ->
            item.apply {
                // Each bar empties from its current value; like fillCurrent, this expects every
                // animator's animatedValue to be an Int.
                val startValue = this.animatedValue as Int
                setIntValues(startValue, 0)
                duration = 150
                this.resetDurationScale(context.contentResolver)
                animators.add(this)
            }
        }

        stepSet = AnimatorSet()
        resetDurationScale(context.contentResolver)
        stepSet?.apply {
            playTogether(animators)
            duration = 150
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // currentIndex returns to 0 before the end listener below replays the first
                    // bar with tapToMove false.
                    currentIndex = 0
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    post {
                        animatorList.firstOrNull()?.apply {
                            playAnimator(this, false)
                        }
                        stepSet = null
                    }
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    fun scheduleRewind() {
        post {
            // At the first segment there is nothing to step back to, so this only clamps the index
            // to 0.
            if (currentIndex <= 0) {
                currentIndex = 0
                return@post
            }
            rewind()
        }
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        // Only running sets are paused, while resume calls resume on both.
        if (previewSet?.isRunning == true) previewSet?.pause()
        if (stepSet?.isRunning == true) stepSet?.pause()
    }

    // Moves to the next segment; at the last one, restarts from the beginning if loopWhenFinished is set.
    fun scheduleTick(tapToMove: Boolean, loopWhenFinished: Boolean) {
        post {
            // At or past the last segment nothing advances: with loopWhenFinished every bar
            // empties and playback restarts at segment 0, otherwise the last bar stays as it is.
            if (currentIndex >= maxIndex) {
                if (loopWhenFinished) {
                    resetAll()
                }
                return@post
            }
            // tapToMove jumps straight to the next segment without filling the current bar;
            // otherwise fillCurrent first completes the current bar in 150 ms.
            if (tapToMove) {
                currentIndex++
                animatorList.getOrNull(currentIndex)?.apply {
                    playAnimator(this, true)
                }
            } else {
                animatorList.getOrNull(currentIndex)?.apply {
                    fillCurrent(this)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        previewSet?.resume()
        stepSet?.resume()
    }

    fun setChangePreviewListener(listener: (Int?) -> Unit) {
        changePreviewListener = listener
    }

    fun setProgressNum(bean: ChargingWallpaperPreviewBean) {
        // maxIndex is updated at once, before the posted rebuild below runs.
        maxIndex = if (bean.size > 1) {
            bean.size - 1
        } else {
            0
        }
        this.previewBean = bean
        // The old bars and animators are replaced on the message loop; currentIndex resets to 0
        // and the first bar starts with tapToMove true.
        post {
            removeAllViews()
            animatorList.clear()
            currentIndex = 0
            bean.indices.forEach { _ ->
                val bar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
                bar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.preview_progress_drawable)
                bar.max = 100
                // Each animator runs 0..100 to match bar.max, writing the ProgressBar's progress
                // property by name.
                val barAnimator = ObjectAnimator.ofInt(bar, "progress", 0, 100)
                animatorList.add(barAnimator)
                addView(bar, barLayoutParams)
            }
            requestLayout()
            animatorList.firstOrNull()?.apply {
                playAnimator(this, true)
            }
        }
    }

    private fun playAnimator(objectAnimator: ObjectAnimator, tapToMove: Boolean) {
        previewSet?.pause()
        previewSet?.removeAllListeners()
        previewSet = null
        objectAnimator.apply {
            // Restarts the bar at 3 rather than 0, so a sliver of it is visible as the segment
            // begins.
            setIntValues(3, 100)
            val previewTime = previewBean?.get(currentIndex)?.previewTime ?: 5000L
            // With tapToMove the duration is at least 5000 ms, or previewTime + 2000 above that
            // (6000 gives 8000). Without it, the duration is at least 8000 ms, or previewTime +
            // 3000 above that (9000 gives 12000).
            duration = when (tapToMove) {
                true -> if (previewTime <= 5000) 5000 else previewTime + 2000L
                false -> if (previewTime <= 8000) 8000 else previewTime + 3000L
            }
            this.resetDurationScale(context.contentResolver)
        }

        previewSet = AnimatorSet()
        resetDurationScale(context.contentResolver)
        previewSet?.apply {
            val previewTime = previewBean?.get(currentIndex)?.previewTime ?: 5000L
            play(objectAnimator)
            // AnimatorSet.setDuration overrides its children's durations, so this repeated formula
            // is the one that takes effect.
            setDuration(
                when (tapToMove) {
                    true -> if (previewTime > 5000) previewTime + 2000 else 5000
                    false -> if (previewTime <= 8000) 8000 else previewTime + 3000L
                }
            )
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Reads previewType at currentIndex when the fill starts, which is why every
                    // caller updates the index beforehand.
                    changePreviewListener?.invoke(previewBean?.get(currentIndex)?.previewType)
                }

                override fun onAnimationEnd(animation: Animator) {

                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    // When a fill runs out, playback advances as a tap and loops back after the
                    // last segment.
                    scheduleTick(true, true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }
}
