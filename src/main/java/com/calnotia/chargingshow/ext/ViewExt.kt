/*
 * Extension helpers for Android views: debounced click listeners that keep the last accepted click
 * time in a view tag, visibility shortcuts, a loading overlay added to and removed from a
 * ViewGroup by matching a tag string, adapter empty views, an endless rotation animator, image
 * loading routed through GlideHelper, and SmartRefreshLayout setup and teardown. The refresh
 * helpers share state only through header and footer child views looked up by id, so init starts
 * the animations that finishRefreshOrLoadMore later stops. Overlay calls pair the same way:
 * showLoading or showCollectAnim adds it, finishLoading removes it.
 */
package com.calnotia.chargingshow.ext

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.helper.GlideHelper
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * A view with no stored Long under this tag key falls back to 0, so its first click passes the
 * interval check.
 */
fun <T : View> T.getLastClickTime(): Long = this.getTag(1766613352) as? Long ?: 0L
/**
 * Must use the same key as the reader above, or every click would look like a first click.
 */
fun <T : View> T.setLastClickTime(lastClickTime: Long) = this.setTag(1766613352, lastClickTime)

/**
 * The same stored click time, read and written as a property.
 */
var View.lastClickTime: Long
    /**
     * Distinct JVM names keep these accessors from clashing with the getLastClickTime and
     * setLastClickTime functions above.
     */
    @JvmName("readLastClickTime") get() = getLastClickTime()
    @JvmName("writeLastClickTime") set(value) = setLastClickTime(value)

/**
 * 防止快速点击
 */
inline fun <T : View> T.setSingleClick(time: Long = 1000, crossinline block: (T) -> Unit) {
    // The object expression lets the listener refer to the receiver as this@setSingleClick, so
    // block gets the typed view T rather than the nullable v.
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTimeMillis = System.currentTimeMillis()
            // A click runs only if more than time ms passed since the last accepted one; with time
            // 1000 and a last click at 5000, a click at 5800 is dropped and one at 6001 runs.
            // Dropped clicks leave the stored time alone, so the window counts from the last
            // accepted click. Checkable views bypass the check so every toggle reaches the block.
            if (currentTimeMillis - getLastClickTime() > time || this@setSingleClick is Checkable) {
                setLastClickTime(currentTimeMillis)
                block(this@setSingleClick)
            }
        }
    })
}

/**
 * 防止快速点击
 */
fun <T : View> T.setSingleClick(onClickListener: View.OnClickListener, time: Long = 1000) {
    setOnClickListener(View.OnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        // Same rule as above; the time is stored per view, so both variants on one view share it.
        if (currentTimeMillis - getLastClickTime() > time || this is Checkable) {
            setLastClickTime(currentTimeMillis)
            onClickListener.onClick(this)
        }
    })
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.inVisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible(): Boolean {
    return visibility == View.VISIBLE
}

fun TextView.getValue(): String {
    // Surrounding whitespace is removed, so text of only spaces yields an empty string.
    return text.toString().trim().toString()
}

fun ViewGroup.showLoading() {
    // Inflated without a parent, so its params are assigned below instead.
    val loading = LayoutInflater.from(context).inflate(R.layout.base_loading_layout, null)
    if (layoutParams != null) {
        // The overlay reuses this group's own params object, taking its size settings.
        loading.layoutParams = layoutParams
    } else {
        loading.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
    addView(loading, 0)
}

/**
 * Shows this group with the loading spinner in it. The spinner is added only once, so repeated
 * calls before the group is hidden again do not stack spinners.
 */
fun ViewGroup.showCollectAnim() {
    visible()
    // Detection depends on the overlay carrying the tag string isLoading compares against.
    if (!isLoading()) showLoading()
}

fun ViewGroup.isLoading(): Boolean {
    if (childCount > 0) {
        var loadingIndex = -1
        for (index in 0 until childCount) {
            // Tags are compared by equality with the string resource; the loop keeps the last
            // matching index.
            if (getChildAt(index).tag == context.getString(R.string.base_loading_view_tag)) {
                loadingIndex = index
            }
        }
        return loadingIndex != -1
    }
    return false
}

fun ViewGroup.finishLoading() {
    if (childCount > 0) {
        var loadingIndex = -1
        for (index in 0 until childCount) {
            if (getChildAt(index).tag == context.getString(R.string.base_loading_view_tag)) {
                loadingIndex = index
            }
        }
        if (loadingIndex != -1) {
            // Only one overlay is removed per call, so overlays stacked by direct showLoading
            // calls each need their own finishLoading.
            this.removeViewAt(loadingIndex)
        }
    }
}

fun <T, VH: BaseViewHolder> BaseQuickAdapter<T, VH>.setEmptyView(context: Context, clickAction: (() -> Unit)? = null) {
    val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null)
    // Clicks within 1500 ms are ignored; an accepted click runs the action and then hides the
    // empty view.
    emptyView.setSingleClick(1500) {
        clickAction?.invoke()
        emptyView.gone()
    }
    setEmptyView(emptyView)
}

fun <T, VH: BaseViewHolder> BaseQuickAdapter<T, VH>.setAdapterEmptyView(context: Context, clickAction: (() -> Unit)? = null) {
    val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null)
    emptyView.setSingleClick(1500) {
        clickAction?.invoke()
        emptyView.gone()
    }
    setEmptyView(emptyView)
}

@SuppressLint("WrongConstant")
fun View.startRotation(): ValueAnimator {
    // Each frame copies the animated 0–360 value into rotation, one turn per second repeated
    // without end; the caller keeps the returned animator and must cancel it to stop spinning.
    val rotationAnimator = ValueAnimator.ofFloat(0f, 360f)
    rotationAnimator?.let {
        it.duration = 1000
        it.repeatCount = ValueAnimator.INFINITE
        it.repeatMode = ValueAnimator.INFINITE

        it.interpolator = DecelerateInterpolator()

        it.addUpdateListener { animation ->
            rotation = animation.animatedValue as Float
        }
        it.start()
    }
    return rotationAnimator

}

fun ImageView.loadChargingWallpaperImage(url: String, placeholder: Int = R.drawable.image_charging_wallpaper_placeholder) {
    GlideHelper.loadImage(context, url, this, placeholder)
}

fun ImageView.loadWallpaper(url: String, loadListener: ((status: Boolean) -> Unit)? = null) {
    GlideHelper.loadWallpaper(context, url, this, loadListener)
}

fun ImageView.loadImage(url: String, placeholder: Int = R.drawable.image_placeholder) {
    GlideHelper.loadImage(context, url, this, placeholder)
}

fun ImageView.loadImage(@DrawableRes drawable: Int, placeholder: Int = R.drawable.image_placeholder) {
    // The resource id is turned into a path so the same url-based loader can serve it.
    GlideHelper.loadImage(context, GlideHelper.getDrawablePath(context, drawable), this, placeholder)
}

fun ImageView.loadImageByActivity(activity: Activity, url: String, placeholder: Int = R.drawable.image_placeholder) {
    // Uses the given activity as the load context instead of the view's own.
    GlideHelper.loadImage(activity, url, this, placeholder)
}

fun ImageView.loadImageByAppScope(url: String, placeholder: Int = R.drawable.image_placeholder) {
    // Uses the application instance as the load context.
    GlideHelper.loadImage(App.instance, url, this, placeholder)
}

fun SmartRefreshLayout.setDragOverScroll() {
    setEnablePureScrollMode(true)
    setEnableOverScrollDrag(true)
}

/**
 * smartRefreshLayout初始化
 */
fun SmartRefreshLayout.init(refreshAction: (() -> Unit)? = null, loadMoreAction: (() -> Unit)? = null) {
    // Both casts throw unless the layout holds mRefreshImg and mLoadMoreImg with AnimationDrawable
    // backgrounds.
    val mRefreshImg = findViewById<ImageView>(R.id.mRefreshImg).background as AnimationDrawable
    val mLoadMoreImg = findViewById<ImageView>(R.id.mLoadMoreImg).background as AnimationDrawable
    setEnableNestedScroll(true)
    // Content follows the finger at 0.3 of the drag distance.
    setDragRate(0.3f)
    // A null action switches the feature off rather than installing a listener; without refresh,
    // over-scroll drag is disabled too.
    if (refreshAction == null) {
        setEnableOverScrollDrag(false)
        setEnableRefresh(false)
    } else {
        setEnableOverScrollDrag(true)
        setOnRefreshListener {
            // The header animation started here is stopped by finishRefreshOrLoadMore.
            mRefreshImg.start()
            refreshAction.invoke()
        }
    }
    if (loadMoreAction == null) {
        setEnableLoadMore(false)
    } else {
        setOnLoadMoreListener {
            mLoadMoreImg.start()
            loadMoreAction.invoke()
        }
    }
}

/**
 * smartRefreshLayout结束刷新或加载更多
 */
fun SmartRefreshLayout.finishRefreshOrLoadMore(type: Int, isLast: Boolean, delay: Int = 1000, finishLoadMore: (() -> Unit)? = null) {
    val mRefreshImg = findViewById<ImageView>(R.id.mRefreshImg).background as AnimationDrawable
    val mLoadMoreImg = findViewById<ImageView>(R.id.mLoadMoreImg).background as AnimationDrawable
    // Type 0 means refresh; any other value is handled as load-more.
    if (type == 0) {
        // With no more data the footer image is hidden and mNoMoreDataTv shown; this finish has no
        // delay, but the animation stop below still waits.
        if (isLast) {
            finishRefreshWithNoMoreData()
            findViewById<ImageView>(R.id.mLoadMoreImg).gone()
            findViewById<TextView>(R.id.mNoMoreDataTv).visible()
        } else {
            finishRefresh(delay)
            findViewById<ImageView>(R.id.mLoadMoreImg).visible()
            findViewById<TextView>(R.id.mNoMoreDataTv).gone()
        }
        // The stop is posted after delay ms to match finishRefresh(delay), 1000 ms by default.
        postDelayed({
            mRefreshImg.stop()
        }, delay.toLong())
    } else {
        if (isLast) {
            finishLoadMoreWithNoMoreData()
            findViewById<ImageView>(R.id.mLoadMoreImg).gone()
            findViewById<TextView>(R.id.mNoMoreDataTv).visible()
        } else {
            finishLoadMore(delay)
            findViewById<ImageView>(R.id.mLoadMoreImg).visible()
            findViewById<TextView>(R.id.mNoMoreDataTv).gone()
        }
        // The optional callback runs only on the load-more path, after the same delay.
        postDelayed({
            mLoadMoreImg.stop()
            finishLoadMore?.invoke()
        }, delay.toLong())
    }
}

fun DialogFragment.showSingle(fragmentManager: FragmentManager, tag: String) {
    // A fragment already registered under this tag blocks a second show.
    if (fragmentManager.findFragmentByTag(tag) == null) {
        show(fragmentManager, tag)
    }
}
