/*
 * Shows a carousel ad image inside a circular progress ring, with the whole tile shaking
 * periodically. WebGameManager supplies ads and progress through listeners that are registered on
 * attach and removed on detach. The AnimatorSet plays the X and Y keyframe animators together.
 * When each cycle ends, it flips the horizontal direction, rewrites the X keyframes and starts
 * again. Visibility and window-focus changes pause or resume both the animator set and
 * WebGameManager's state, which is keyed by this view's identity hash string.
 */
package com.calnotia.chargingshow.widget.webgame

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import coil.load
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.shape.ShapeAppearanceModel
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.banner.CarouselAd
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.openUrl
import com.calnotia.chargingshow.ui.charge.json.resetDurationScale
import com.gl.baselibrary.utils.DeviceUtils

class WebGameView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    /**
     * When false, applyDirection negates the X offsets; it toggles after each completed cycle and
     * bindAd resets it to false.
     */
    private var reversed = false
    /**
     * AnimatorSet.cancel() calls onAnimationCancel and then onAnimationEnd, so this flag stops
     * that end callback from restarting the loop; the end handler clears it again.
     */
    private var shakeCancelled = false
    private var carouselAd: CarouselAd? = null

    /**
     * Shake amplitudes in pixels, resolved on first use.
     */
    private val oneDp by lazy { DeviceUtils.dp2pxF(1f) }
    private val twoDp by lazy { DeviceUtils.dp2pxF(2f) }
    private val threeDp by lazy { DeviceUtils.dp2pxF(3f) }
    private val fourDp by lazy { DeviceUtils.dp2pxF(4f) }

    /**
     * Its ring diameter is sized to the view width later, in scheduleProgressBarSetup.
     */
    private val progressView by lazy {
        CircularProgressIndicator(context).apply {
            setTrackColor(ContextCompat.getColor(context, R.color.colorPrimary))
            setIndicatorColor(Color.BLACK)
        }
    }

    private val imageView by lazy {
        ShapeableImageView(context).apply {
            shapeAppearanceModel = ShapeAppearanceModel.builder(
                context,
                R.style.ShapeAppearanceOverlay_Chargingshow_CornerSize_4dp,
                0
            ).build()
            scaleType = ImageView.ScaleType.CENTER_CROP
            val padding = DeviceUtils.dp2px(4.5f)
            setPadding(
                padding,
                padding,
                padding,
                padding
            )
        }
    }

    /**
     * Held as a single lazy instance so removeProgressListener gets the same reference that was
     * added; post moves the update onto this view's UI thread.
     */
    private val progressListener: (Int) -> Unit by lazy {
        { progress ->
            post {
                progressView.setProgressCompat(progress, true)
            }
        }
    }

    /**
     * Lazy for the same reason: add and remove must receive the identical lambda.
     */
    private val adCarouselListener: (CarouselAd) -> Unit by lazy {
        { ad -> bindAd(ad) }
    }

    /**
     * Starts with a lone 0f value; updateKeyframes replaces it before every start.
     */
    private val objectAnimatorX by lazy {
        ObjectAnimator.ofFloat(this, "translationX", 0f).apply {
            interpolator = LinearInterpolator()
            duration = 1200L
        }
    }

    /**
     * There are 15 values, giving 14 linear segments over 1200 ms (about 86 ms each), and the bob
     * peaks at 3dp upward.
     */
    private val objectAnimatorY by lazy {
        ObjectAnimator.ofFloat(
            this, "translationY",
            0f,
            -threeDp,
            0f,
            twoDp,
            0f,
            -twoDp,
            0f,
            oneDp,
            0f,
            -twoDp,
            0f,
            -threeDp,
            0f
        ).apply {
            interpolator = LinearInterpolator()
            duration = 1200L
        }
    }

    private val animatorSet: AnimatorSet by lazy {
        AnimatorSet().apply {
            resetDurationScale(context.contentResolver)
            interpolator = LinearInterpolator()

            playTogether(objectAnimatorX, objectAnimatorY)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Flip the horizontal direction and run the shake again
                override fun onAnimationEnd(animation: Animator) {
                    if (shakeCancelled) {
                        shakeCancelled = false
                        return
                    }
                    // With reversed false the first cycle's X peaks are negative (-1dp, -2dp,
                    // ...); the next cycle uses positive peaks.
                    reversed = !reversed
                    updateKeyframes()
                    // Restarting also re-applies the 1400 ms start delay.
                    start()
                }

                override fun onAnimationCancel(animation: Animator) {
                    shakeCancelled = true
                }
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Each loop waits 1400 ms and then shakes for 1200 ms, so a cycle is roughly 2.6 s;
            // the set's duration overrides the children's.
            startDelay = 1400L
            duration = 1200L
        }
    }

    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_native_ad_layout)
        addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(progressView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Each action runs only when its value is non-null: the ad id is posted paired with 2, and
        // then actionUrl is opened.
        setOnClickListener {
            carouselAd?.adId?.let { SharedHelper.instance.glBannerAction.postValue(it to 2) }
            carouselAd?.actionUrl?.let { context.openUrl(it) }
        }
        // Shows an ad straight away if the manager already holds one.
        WebGameManager.getAdData()?.let { bindAd(it) }
    }

    fun bindAd(ad: CarouselAd) {
        carouselAd = ad
        val backgroundImg = ad.backgroundImg
        imageView.load(backgroundImg) {
            crossfade(true)
            crossfade(400)
        }
        // Not animated, so a newly bound ad jumps straight to the current progress.
        progressView.setProgressCompat(WebGameManager.getCurrentProgress(), false)
        // Every newly bound ad starts its shake with negative X offsets.
        reversed = false
        updateKeyframes()
        animatorSet.start()
    }

    // Horizontal offsets point the other way on every second cycle
    fun applyDirection(distance: Float): Float {
        // For example, with reversed false and distance 2dp, this returns -2dp.
        return if (reversed) distance else -distance
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toString()
        WebGameManager.addProgressListener(progressListener)
        WebGameManager.addAdCarouselListener(adCarouselListener)
        // onDetachedFromWindow cancels the set, so it is restarted here, but only when an ad is
        // bound and the set is not already running.
        if (carouselAd != null && !animatorSet.isStarted) {
            animatorSet.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        WebGameManager.removeProgressListener(progressListener)
        WebGameManager.removeAdCarouselListener(adCarouselListener)
        animatorSet.cancel()
        // Uses the same identity-hash key as pause and resume, so the manager's entry for this
        // view is dropped.
        WebGameManager.removeViewRunningState(System.identityHashCode(this).toString())
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown requires this view and all its ancestors to be visible and attached. The
        // animation also needs window focus, so it stays paused in a visible but unfocused window.
        if (isShown) {
            scheduleProgressBarSetup()
            if (hasWindowFocus()) {
                resumeAnimation()
            } else {
                pauseAnimation()
            }
        } else {
            pauseAnimation()
        }
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus && isShown) {
            resumeAnimation()
        } else {
            pauseAnimation()
        }
    }

    fun pauseAnimation() {
        "WebGameView pause ${hasWindowFocus()} $isShown"
        WebGameManager.pause(System.identityHashCode(this).toString())
        animatorSet.pause()
    }

    fun resumeAnimation() {
        "WebGameView resume ${hasWindowFocus()} $isShown"
        WebGameManager.resume(System.identityHashCode(this).toString())
        // A set that was never started is left alone here; only bindAd and onAttachedToWindow
        // start it.
        if (animatorSet.isStarted) {
            animatorSet.resume()
        }
    }

    /**
     * There are 13 values, giving 12 segments of about 100 ms each, and every peak's sign comes
     * from applyDirection.
     */
    fun updateKeyframes() {
        objectAnimatorX.setFloatValues(
            0f,
            applyDirection(oneDp),
            0f,
            applyDirection(twoDp),
            0f,
            applyDirection(twoDp),
            0f,
            applyDirection(oneDp),
            0f,
            applyDirection(threeDp),
            0f,
            applyDirection(twoDp),
            0f
        )
    }

    fun scheduleProgressBarSetup() {
        // Posted so that width is read after layout has had a chance to run.
        post {
            val viewWidth = width
            // Skipped while width is still 0 or the ring already matches it, which stops repeated
            // visibility changes from resizing it again.
            if (viewWidth != 0 && progressView.indicatorSize != viewWidth) {
                progressView.trackCornerRadius = 20
                progressView.indicatorInset = 0
                progressView.trackThickness = DeviceUtils.dp2px(4.5f)
                progressView.indicatorSize = viewWidth
            }
        }
    }
}
