/*
 * Shows a banner ad for one placement inside a FrameLayout, driven by a strategy list and a host
 * lifecycle. When attached, it either reuses a view cached for the placement or starts a coroutine
 * that asks SingleBannerAdHelper.loadBanner for a view, passing it showCallback and retryAction.
 * showCallback marks the banner ready and shows it only while the window has focus. retryAction
 * repeats the load or drops strategies. On detach with autoLoad, the job is cancelled and the
 * cache entry is cleared.
 */
package com.calnotia.chargingshow.ad.bannerAd.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.calnotia.chargingshow.ad.bannerAd.singletonHelper.SingleBannerAdHelper

@SuppressLint("ViewConstructor")
class BannerView constructor(
    context: Context,
    private val inLifecycle: Lifecycle,
    private val placementId: String,
    set: AttributeSet? = null,
    private val bannerSize: Int,
    private val mBannerStrategy: List<Int> = listOf(0, 10),
    private val autoLoad: Boolean = true,
    defStyleAttr: Int = 0) :
    FrameLayout(context, set, defStyleAttr), LifecycleOwner {

    /**
     * Returns the injected lifecycle, so lifecycleScope below follows the host's lifecycle rather
     * than the view's own.
     */
    override val lifecycle: Lifecycle
        get() = inLifecycle

    private var loadJob: Job? = null
    private var ready = false
    private val showCallback: () -> Unit
    private var successCallback: ((View) -> Unit)? = null
    private var allFailCallback: (() -> Unit)? = null
    private var retryCount = 0
    /**
     * A mutable copy of the strategies; retryAction removes its first entry once that entry's
     * retries are used up.
     */
    private val pendingStrategies = ArrayList<Int>().apply {
        addAll(mBannerStrategy)
    }
    // Retries the current strategy twice, then moves on to the next one
    private val retryAction = {
        if (!ready) {
            // With the default listOf(0, 10), strategy 0 is tried three times (one load and two
            // retries), then 10 is tried three times, then allFailCallback runs.
            if (retryCount < 2) {
                retryCount++
                resetAndStartJob()
            } else if (pendingStrategies.size > 1) {
                pendingStrategies.removeAt(0)
                clearCache()
                retryCount = 0
                resetAndStartJob()
            } else {
                clearCache()
                allFailCallback?.invoke()
            }
        }
    }

    init {
        // The view starts hidden; only showCallback or a focus change makes it visible.
        visibility = GONE
        showCallback = {
            ready = true
            if (hasWindowFocus()) visibility = VISIBLE
            successCallback?.invoke(this)
        }
    }

    fun setAllFailCallback(callback: () -> Unit) {
        allFailCallback = callback
    }

    fun setSuccessCallback(callback: (View) -> Unit) {
        successCallback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoLoad) restoreOrLoad()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Runs only with autoLoad: it drops the child, the cache entry and the job, so the next
        // attach loads fresh.
        if (autoLoad) {
            removeAllViews()
            SingleBannerAdHelper.INSTANCE.cache().put(placementId, null)
            loadJob?.cancel()
            loadJob = null
            ready = false
            clearCache()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        post {
            // Visibility needs both a ready ad and window focus, so losing focus hides the banner.
            visibility = if (ready && hasFocus) VISIBLE else GONE
        }
    }

    fun attachView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
        removeAllViews()
        addView(view)
    }

    fun clearCache() {
        SingleBannerAdHelper.INSTANCE.cache().put(placementId, null)
    }

    private fun resetAndStartJob() {
        loadJob?.cancel()
        loadJob = null
        // Any earlier job is cancelled first, so only one load runs. After a delay of 2000 ms, a
        // retry checks ready again in case an ad was shown in the meantime.
        loadJob = lifecycleScope.launch(start = CoroutineStart.LAZY) {
            if (ready) return@launch
            if (retryCount != 0) {
                delay(2000)
                if (ready || retryCount > 2) return@launch
            }
            getBanner()
        }
        loadJob?.start()
    }

    private fun restoreOrLoad() {
        if (loadJob?.isActive == true) return // já tá carregando
        // A cached view means an ad is already loaded, so showCallback marks it ready without a
        // new request.
        val view = SingleBannerAdHelper.INSTANCE.cache()[placementId]
        if (view != null) {
            showCallback()
            if (!view.isAttachedToWindow) attachView(view)
        } else {
            resetAndStartJob()
        }
    }

    private suspend fun getBanner() = withContext(Dispatchers.Main) {
        val bannerView: View? =
            SingleBannerAdHelper.INSTANCE.loadBanner(context, pendingStrategies, bannerSize, showCallback, retryAction)
        "bannerView getBanner $bannerView"
        if (bannerView != null) {
            withContext(Dispatchers.Main) {
                // The loaded view is cached under placementId so that a later attach can reuse it;
                // a null result caches nothing.
                SingleBannerAdHelper.INSTANCE.cache().put(placementId, bannerView)
                attachView(bannerView)
            }
        }
    }
}
