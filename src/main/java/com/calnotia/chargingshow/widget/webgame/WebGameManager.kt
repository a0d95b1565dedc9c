/*
 * Runs one shared ad carousel timer: a 20-second linear animator counts 0 to 100 and sends the
 * rounded progress to the progress listeners. When a run ends and an ad exists at the next index,
 * it moves to that index (wrapping to 0), passes the ad to the carousel listeners and restarts.
 * Views record a running state by id: the animator pauses once every recorded view is paused, and
 * starts or resumes when one is running. Each listener list is locked on itself, but the ad list,
 * the index and the state map are not locked.
 */
package com.calnotia.chargingshow.widget.webgame

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import kotlin.math.roundToInt

object WebGameManager {
    private object AnimatorProvider : () -> ValueAnimator {
        /**
         * Created with a single value, so progress reads 0 until animatorStart sets the 0–100
         * range just before each start.
         */
        override fun invoke() = ValueAnimator.ofFloat(0f).apply {
            // 按系统设置重置动画时长缩放
            resetDurationScale(App.instance.contentResolver)
            addUpdateListener {
                notifyProgress(it)
            }
            interpolator = LinearInterpolator()
            duration = 20000L
        }

        private fun notifyProgress(animator: ValueAnimator) {
            // Rounds to the nearest whole percent, so an animated value of 42.6 is reported as 43.
            val progress = (animator.animatedValue as Float).roundToInt()
            synchronized(progressListener) {
                progressListener.forEach { it(progress) }
            }
        }
    }

    private val progressListener = mutableListOf<(Int) -> Unit>()
    private val adCarouselListener = mutableListOf<(CarouselAd) -> Unit>()
    private var adList: List<CarouselAd>? = null
    /**
     * setData does not reset this, so a shorter new list can leave it out of range; getOrNull then
     * yields null, and nothing is notified or started.
     */
    private var index = 0
    private val runningStateMap = mutableMapOf<String, Boolean>()

    fun setData(ads: List<CarouselAd>?) {
        adList = ads
        ads?.getOrNull(index)?.let { first ->
            synchronized(adCarouselListener) {
                adCarouselListener.forEach {
                    it(first)
                }
            }
        }
    }

    fun getAdData(): CarouselAd? {
        return adList?.getOrNull(index)
    }

    fun addProgressListener(listener: (Int) -> Unit) {
        synchronized(progressListener) {
            progressListener.add(listener)
        }
    }

    fun removeProgressListener(listener: (Int) -> Unit) {
        synchronized(progressListener) {
            progressListener.remove(listener)
        }
    }

    fun addAdCarouselListener(listener: (CarouselAd) -> Unit) {
        synchronized(adCarouselListener) {
            adCarouselListener.add(listener)
        }
    }

    fun removeAdCarouselListener(listener: (CarouselAd) -> Unit) {
        synchronized(adCarouselListener) {
            adCarouselListener.remove(listener)
        }
    }

    fun getCurrentProgress(): Int {
        return (animator.animatedValue as Float).roundToInt()
    }

    fun pause(viewId: String) {
        runningStateMap[viewId] = false
        // The entry was just written, so the map is never empty here; the animator pauses only
        // when no recorded view is still running.
        if (runningStateMap.isEmpty() || runningStateMap.all { !it.value }) {
            animator.pause()
        }
    }

    fun resume(viewId: String) {
        runningStateMap[viewId] = true
        if (runningStateMap.any { it.value }) {
            // If the animator is not running (never started, or a run ended with no ad to show),
            // animatorStart is used instead, and it does nothing unless an ad exists at index.
            if (animator.isStarted) {
                animator.resume()
            } else {
                animatorStart()
            }
        }
    }

    fun removeViewRunningState(viewId: String) {
        runningStateMap.remove(viewId)
    }

    /**
     * The init block below reads this, so the animator is built as soon as the object is first
     * used.
     */
    private val animator: ValueAnimator by lazy(AnimatorProvider)

    init {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                val ads = adList ?: return
                // With 3 ads, index 2 wraps to 0 and index 0 goes to 1; an empty list also gives
                // 0.
                index = if (index < ads.size - 1) index + 1 else 0
                animatorStart()
            }
        })
    }

    private fun animatorStart() {
        adList?.getOrNull(index)?.let {
            it.adId?.let { id ->
                SharedHelper.instance.glBannerAction.postValue(id to 1)
            }
            // Rewinds before notifying, so listeners that call getCurrentProgress see 0 for the
            // new ad.
            animator.setCurrentFraction(0f)
            synchronized(adCarouselListener) {
                adCarouselListener.forEach { listener ->
                    listener(it)
                }
            }
            animator.setFloatValues(0f, 100f)
            animator.start()
        }
    }
}
