/*
 * Shows a fixed six-row page: rows 0 to 5 are wallpaper category 1, category 2, a native ad,
 * category 4, animations (type 6) and category 3. The rows are seeded once in init, and
 * getDefItemViewType maps each position to its view type, so positions, not item contents, decide
 * what each row shows. Each wallpaper row hosts a nested RecyclerView backed by its own lazily
 * built ChargingWallpaperItemAdapter. updateWallpapers and updateAnimations store incoming data
 * and then notify the matching fixed position, so convert rebinds that row from the stored data.
 * The ad row is filled from a weakly held GLNativeADModel, either on a full bind or through
 * payload updates.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.ad.ext.fillOneNativeAd
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.handlerPreview
import com.calnotia.chargingshow.ui.animation.adapter.AnimItemAdapter
import com.calnotia.chargingshow.widget.decoration.RecyclerViewSpacesItemDecoration

import com.gl.baselibrary.utils.DeviceUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.delay

/**
 * 充电秀页面适配器
 */
class ChargingWallpaperPageAdapter(
    private val onItemClickCallback: (ChargingWallpaperInfoBean) -> Unit
) : BaseMultiItemQuickAdapter<BaseMultiBean, BaseViewHolder>() {

    /**
     * Stays null until updateAnimations runs; while it is null or empty, bindAnimationSection
     * leaves animAdapter's list unchanged.
     */
    private var animations: List<AnimationInfoBean>? = null

    /**
     * 广告
     */
    var adModelRef: WeakReference<GLNativeADModel>? = null
    /**
     * Keyed by chargingWallpaperCate; a later bean for the same category replaces the earlier list
     * rather than appending to it.
     */
    private val wallpaperCateMap by lazy { HashMap<Int, List<ChargingWallpaperInfoBean>>() }
    /**
     * One nested adapter per category, created on first bind; the cast needs the adapter's context
     * to implement LifecycleOwner, otherwise it throws ClassCastException.
     */
    private val wallpaperAdapterCate1 by lazy { ChargingWallpaperItemAdapter(context as LifecycleOwner, true) }
    private val wallpaperAdapterCate2 by lazy { ChargingWallpaperItemAdapter(context as LifecycleOwner) }
    private val wallpaperAdapterCate4 by lazy { ChargingWallpaperItemAdapter(context as LifecycleOwner) }
    private val wallpaperAdapterCate3 by lazy { ChargingWallpaperItemAdapter(context as LifecycleOwner) }

    private val animAdapter by lazy { AnimItemAdapter(context.getActivity()) }

    /**
     * addDefaultItems puts six rows in data whose order must match both getDefItemViewType and the
     * indices used by updateWallpapers and updateAnimations.
     */
    init {
        addDefaultItems()
        addItemType(MULTI_STYLE_TYPE_1, R.layout.item_charging_wallpaper_page_banner)
        addItemType(MULTI_STYLE_TYPE_2, R.layout.item_charging_wallpaper_page_banner)
        addItemType(MULTI_STYLE_TYPE_4, R.layout.item_charging_wallpaper_page_banner)
        addItemType(MULTI_STYLE_TYPE_3, R.layout.item_charging_wallpaper_page_banner)
        addItemType(MULTI_STYLE_TYPE_6, R.layout.item_charging_wallpaper_page_item)
        addItemType(MULTI_STYLE_NATIVE, R.layout.gl_native_ad_item)
    }

    /**
     * Dispatches on the holder's view type and ignores item, because the row content comes from
     * wallpaperCateMap or animations. The ad row binds only while the weak reference still holds a
     * model.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiBean) {
        when (holder.itemViewType) {
            MULTI_STYLE_TYPE_1, MULTI_STYLE_TYPE_2, MULTI_STYLE_TYPE_3, MULTI_STYLE_TYPE_4 -> {
                bindWallpaperSection(holder, holder.itemViewType)
            }
            MULTI_STYLE_TYPE_6 -> {
                bindAnimationSection(holder)
            }
            MULTI_STYLE_NATIVE -> {
                adModelRef?.let { if (it.get() != null) bindNativeAd(holder) }
            }
        }
    }

    /**
     * Payload updates let the ad row be filled or emptied without a full rebind. bindNativeAd
     * still does nothing when the model is gone.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            when (it) {
                UPDATE_AD_CONTAINER_COMPLETE -> {
                    bindNativeAd(holder)
                }
                UPDATE_AD_CONTAINER_CLEAR -> {
                    // 清空广告
                    clearAdContainer(holder)
                }
            }
        }
    }

    /**
     * Each category branch titles the row, loads that category's list into its own nested adapter
     * and attaches it. Clicks send a "click" payload to the tapped cell, then forward
     * ChargingWallpaperInfoBean items to onItemClickCallback.
     */
    private fun bindWallpaperSection(holder: BaseViewHolder, itemViewType: Int) {
        val rv = holder.getView<RecyclerView>(R.id.rv)

        // Init rv
        if (rv.itemDecorationCount == 0) {
            val verticalSpace = DeviceUtils.dp2px(6F)
            val horizontalSpace = DeviceUtils.dp2px(5F)
            rv.addItemDecoration(RecyclerViewSpacesItemDecoration(horizontalSpace, verticalSpace, horizontalSpace, verticalSpace))
        }
        when(itemViewType) {
            MULTI_STYLE_TYPE_1 -> {
                val listType1 = getWallpapersForCate(itemViewType)
                holder.setText(R.id.tv_title, rv.context.getString(R.string.home_wallpaper_banner_title_hot))
                rv.setItemViewCacheSize(wallpaperAdapterCate1.itemCount)
                wallpaperAdapterCate1.setList(listType1)
                // Reassigned on every bind, replacing the previous listener, so only one handler
                // is active. The is-check skips data entries of any other type.
                wallpaperAdapterCate1.setOnItemClickListener { _, _, position ->
                    wallpaperAdapterCate1.notifyItemChanged(position, "click")
                    val item = wallpaperAdapterCate1.data[position]
                    if (item is ChargingWallpaperInfoBean) {
                        onItemClickCallback.invoke(item)
                    }
                }
                // Only category 1 sets a layout manager here, a two-column vertical staggered
                // grid; the other categories do not set one in this method.
                rv.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                rv.adapter = wallpaperAdapterCate1
            }
            MULTI_STYLE_TYPE_2 -> {
                val listType2 = getWallpapersForCate(itemViewType)
                holder.setText(R.id.tv_title, rv.context.getString(R.string.home_wallpaper_banner_title_ai))
                rv.setItemViewCacheSize(wallpaperAdapterCate2.itemCount)
                wallpaperAdapterCate2.setList(listType2)
                wallpaperAdapterCate2.setOnItemClickListener { _, _, position ->
                    wallpaperAdapterCate2.notifyItemChanged(position, "click")
                    val item = wallpaperAdapterCate2.data[position]
                    if (item is ChargingWallpaperInfoBean) {
                        onItemClickCallback.invoke(item)
                    }
                }
                rv.adapter = wallpaperAdapterCate2
            }
            MULTI_STYLE_TYPE_3 -> {
                val listType3 = getWallpapersForCate(itemViewType)
                holder.setText(R.id.tv_title, rv.context.getString(R.string.home_wallpaper_banner_title_other))
                rv.setItemViewCacheSize(wallpaperAdapterCate3.itemCount)
                wallpaperAdapterCate3.setList(listType3)
                wallpaperAdapterCate3.setOnItemClickListener { _, _, position ->
                    wallpaperAdapterCate3.notifyItemChanged(position, "click")
                    val item = wallpaperAdapterCate3.data[position]
                    if (item is ChargingWallpaperInfoBean) {
                        onItemClickCallback.invoke(item)
                    }
                }
                rv.adapter = wallpaperAdapterCate3
            }
            MULTI_STYLE_TYPE_4 -> {
                val listType4 = getWallpapersForCate(itemViewType)
                val textView = holder.getView<TextView>(R.id.tv_title)
                // Only category 4 gets a recoloured title with a leading arrow icon.
                textView.setTextColor(ContextCompat.getColor(rv.context, R.color.trans_black))
                textView.text = rv.context.getString(R.string.home_wallpaper_banner_title_local)
                val arrow = ContextCompat.getDrawable(rv.context, R.drawable.ic_arrow_normal)
                // setCompoundDrawables draws nothing without bounds, so they are set to the
                // drawable's minimum size. If the drawable is null, no icon is drawn.
                arrow?.setBounds(0, 0, arrow.minimumWidth, arrow.minimumHeight)
                textView.setCompoundDrawables(arrow, null, null, null)
                textView.compoundDrawablePadding = rv.context.resources.getDimensionPixelSize(R.dimen.dp_2)
                rv.setItemViewCacheSize(wallpaperAdapterCate4.itemCount)
                wallpaperAdapterCate4.setList(listType4)
                wallpaperAdapterCate4.setOnItemClickListener { _, _, position ->
                    wallpaperAdapterCate4.notifyItemChanged(position, "click")
                    val item = wallpaperAdapterCate4.data[position]
                    if (item is ChargingWallpaperInfoBean) {
                        onItemClickCallback.invoke(item)
                    }
                }
                rv.adapter = wallpaperAdapterCate4
            }
        }
    }

    /**
     * Animation items use the same shared animAdapter and a three-column grid. The icon and title
     * come from resources.
     */
    private fun bindAnimationSection(holder: BaseViewHolder) {
        val rv = holder.getView<RecyclerView>(R.id.rv)
        holder.getView<ImageView>(R.id.iv).setImageResource(R.drawable.ic_fly_icon)
        holder.setText(R.id.tv_title, context.getString(R.string.home_wallpaper_item_title_animation))

        animations?.let {
            if (it.isNotEmpty()) {
                animAdapter.setList(it)
                rv.setItemViewCacheSize(animAdapter.itemCount)
            }
        }

        // A click sends a "click" payload to the cell, then waits 120 ms inside launchWhenResumed
        // before showing the preview. The preview runs only while the activity is resumed, and
        // nothing happens if the context has no activity.
        animAdapter.setOnItemClickListener { _, _, position ->
            animAdapter.notifyItemChanged(position, "click")
            val item = animAdapter.data[position]
            if (item is AnimationInfoBean) {
                val activity = rv.context.getActivity()
                if (activity != null) {
                    activity.lifecycleScope.launchWhenResumed {
                        delay(120L)
                        item.handlerPreview(activity)
                    }
                }
            }
        }

        rv.adapter = animAdapter
        rv.layoutManager = GridLayoutManager(rv.context, 3, RecyclerView.VERTICAL, false)
    }

    /**
     * Fills the ad container from the live model and gives the whole row 10 dp left and right
     * margins. The layout params are assigned back so the new margins take effect.
     */
    private fun bindNativeAd(holder: BaseViewHolder) {
        adModelRef?.get()?.let {
            holder.getView<ViewGroup>(R.id.fl_ad_container).fillOneNativeAd(it, 2002)
            val params = holder.itemView.layoutParams
            if (params is RecyclerView.LayoutParams) {
                params.setMargins(DeviceUtils.dp2px(10F), 0, DeviceUtils.dp2px(10F), 0)
                holder.itemView.layoutParams = params
            }
        }
    }

    /**
     * Removes all ad views and hides the container.
     */
    private fun clearAdContainer(holder: BaseViewHolder) {
        val adContainer = holder.getView<ViewGroup>(R.id.fl_ad_container)
        adContainer.removeAllViews()
        adContainer.gone()
    }

    /**
     * Position 4 is the type-6 animation row, so only that row rebinds.
     */
    fun updateAnimations(bean: AnimationBean) {
        this.animations = bean.animations
        notifyItemChanged(4)
    }

    /**
     * Stores the list first, then notifies the row for that category. For example, a bean with
     * category 4 is stored under key 4, and row 3 rebinds from it. A category with no branch, such
     * as 6, is stored, but no row is notified.
     */
    fun updateWallpapers(bean: ChargingWallpaperBean) {
        wallpaperCateMap[bean.chargingWallpaperCate] = bean.vos
        when (bean.chargingWallpaperCate) {
            MULTI_STYLE_TYPE_1 -> {
                notifyItemChanged(0)
            }
            MULTI_STYLE_TYPE_2 -> {
                notifyItemChanged(1)
            }
            MULTI_STYLE_TYPE_4 -> {
                notifyItemChanged(3)
            }
            MULTI_STYLE_TYPE_3 -> {
                notifyItemChanged(5)
            }
        }
    }

    /**
     * Returns an empty list for a category that has not arrived yet, so the nested adapter is
     * cleared rather than left stale.
     */
    private fun getWallpapersForCate(cate: Int): List<ChargingWallpaperInfoBean> {
        return wallpaperCateMap[cate] ?: emptyList()
    }

    /**
     * The type-6 row is seeded as a ChargingWallpaperBean too; convert never reads its fields.
     */
    private fun addDefaultItems() {
        val data = this.data
        data.add(ChargingWallpaperBean(chargingWallpaperCate = MULTI_STYLE_TYPE_1))
        data.add(ChargingWallpaperBean(chargingWallpaperCate = MULTI_STYLE_TYPE_2))
        data.add(BaseMultiBean(MULTI_STYLE_NATIVE))
        data.add(ChargingWallpaperBean(chargingWallpaperCate = MULTI_STYLE_TYPE_4))
        data.add(ChargingWallpaperBean(chargingWallpaperCate = MULTI_STYLE_TYPE_6))
        data.add(ChargingWallpaperBean(chargingWallpaperCate = MULTI_STYLE_TYPE_3))
    }

    /**
     * Called from onDetachedFromRecyclerView; its body is empty.
     */
    fun release() {
    }

    /**
     * Positions 0 to 5 are fixed; any position past 5 falls back to the base class's view type.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when(position) {
            0 -> MULTI_STYLE_TYPE_1
            1 -> MULTI_STYLE_TYPE_2
            2 -> MULTI_STYLE_NATIVE
            3 -> MULTI_STYLE_TYPE_4
            4 -> MULTI_STYLE_TYPE_6
            5 -> MULTI_STYLE_TYPE_3
            else -> super.getDefItemViewType(position)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        release()
    }

    /**
     * The type values serve as view types and also as wallpaperCateMap keys and
     * chargingWallpaperCate values, so they must stay in step with the data sent to
     * updateWallpapers.
     */
    companion object {
        const val MULTI_STYLE_TYPE_1 = 1
        const val MULTI_STYLE_TYPE_2 = 2
        const val MULTI_STYLE_TYPE_3 = 3
        const val MULTI_STYLE_TYPE_4 = 4
        const val MULTI_STYLE_TYPE_6 = 6
        const val MULTI_STYLE_NATIVE = 113

        /**
         * Payload values handled in the payload convert: 56 fills the ad container and 57 clears
         * it.
         */
        const val UPDATE_AD_CONTAINER_COMPLETE = 56
        const val UPDATE_AD_CONTAINER_CLEAR = 57
    }
}
