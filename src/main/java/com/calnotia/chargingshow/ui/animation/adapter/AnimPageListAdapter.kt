/*
 * Builds a fixed eleven-row list page that mixes animation category sections, one charging
 * wallpaper section and ad slots. Each row's view type comes from its position, not from its item.
 * Section data arrives through updateAnimations and updateWallpapers and is cached in fields. The
 * matching row is then redrawn by position, and its bind hands the cached list to a child adapter
 * inside a nested RecyclerView. Ad rows are filled or cleared only through payload updates such as
 * refreshAdItems. The item order in addInitialItems, the positions in getDefItemViewType and the
 * notify offsets must stay in step, and any header shifts them through headerLayoutCount.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperBean
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.ext.getActivity
import com.calnotia.chargingshow.ui.chargingwallpaper.adapter.ChargingWallpaperItemAdapter
import com.calnotia.chargingshow.widget.decoration.RecyclerViewSpacesItemDecoration
import com.calnotia.chargingshow.ad.ext.fillOneNativeAd
import com.calnotia.chargingshow.ext.gone
import com.gl.baselibrary.utils.DeviceUtils
import java.lang.ref.WeakReference

/**
 * A tap on a cell in any of the five animation sections reaches onItemClickCallback with that
 * cell's AnimationInfoBean.
 */
class AnimPageListAdapter(private val onItemClickCallback: (AnimationInfoBean) -> Unit) :
    BaseMultiItemQuickAdapter<BaseMultiBean, BaseViewHolder>() {

    /**
     * Animation lists keyed by animCate, written by updateAnimations and read through
     * getAnimationsForCate while a section binds.
     */
    private val animationsByCate by lazy { hashMapOf<Int, List<AnimationInfoBean>>() }
    /**
     * Ads for the payload-bound ad rows; bindAdView reads indexes 0, 1 and 2 from this list.
     */
    private val adModels by lazy { arrayListOf<GLNativeADModel>() }

    /**
     * Each section keeps one child adapter across rebinds, so a bind only swaps its list; lazy
     * creation waits until the first bind that touches it.
     */
    private val freeAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }
    private val hotAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }
    private val vipAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }
    private val newAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }
    private val timeAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }
    /**
     * Casts the adapter's context to LifecycleOwner on first use, so that context must be one or
     * the cast throws.
     */
    internal val wallpaperAdapter by lazy { ChargingWallpaperItemAdapter(context as LifecycleOwner) }
    private val spareAnimAdapter by lazy { AnimItemAdapter(context.getActivity()) }

    /**
     * Stays null until updateWallpapers runs; while it is null or empty, the wallpaper row keeps
     * whatever list the child adapter already holds.
     */
    private var wallpapers: List<ChargingWallpaperInfoBean>? = null

    /**
     * A weak reference, so the adapter does not keep the ad model alive; the native ad row binds
     * only while the referent is still present.
     */
    private var adModelRef: WeakReference<GLNativeADModel>? = null

    private fun bindSpace(holder: BaseViewHolder) {
    }

    init {
        // The rows exist from construction, so the fixed positions used by the notify calls are
        // valid before any data arrives.
        addInitialItems()

        // Layouts are looked up by view type when rows are created; the two ad types share
        // item_ad_cn, and all five animation sections share item_anim_section.
        addItemType(ITEM_TYPE_FREE, R.layout.item_anim_section)
        addItemType(ITEM_TYPE_HOT, R.layout.item_anim_section)
        addItemType(ITEM_TYPE_VIP, R.layout.item_anim_section)
        addItemType(ITEM_TYPE_WALLPAPER, R.layout.item_anim_revision_wallpaper)
        addItemType(ITEM_TYPE_NEW, R.layout.item_anim_section)
        addItemType(ITEM_TYPE_COUNTDOWN, R.layout.item_anim_section)
        addItemType(ITEM_TYPE_AD, R.layout.item_ad_cn)
        addItemType(ITEM_TYPE_SPACE, R.layout.item_anim_revision)
        addItemType(ITEM_TYPE_NATIVE_AD, R.layout.item_ad_cn)
    }

    private fun bindWallpaperSection(holder: BaseViewHolder) {
        val container = holder.getView<RecyclerView>(R.id.item_container)
        holder.getView<ImageView>(R.id.item_entity_icon).setImageResource(R.drawable.ic_wallpaper_section)
        holder.setText(R.id.item_entity_name, R.string.dynamic_section_wallpaper)

        // An empty list is skipped, so a reply with no wallpapers does not blank a list already
        // shown.
        wallpapers?.let {
            if (it.isNotEmpty()) {
                wallpaperAdapter.setList(it)
                // Setting the cache size to the item count keeps every wallpaper cell's view, so
                // scrolling does not rebind them.
                container.setItemViewCacheSize(wallpaperAdapter.itemCount)
            }
        }

        wallpaperAdapter.setOnItemClickListener { _, _, position ->
            "ChargingWallpaper   ------>   setOnItemClickListener  info:${wallpaperAdapter.data[position]}"
            // launchWhenResumed holds the apply until the activity is resumed; the clicked
            // position is passed on rather than the item itself.
            container.context.getActivity()?.let { activity ->
                activity.lifecycleScope.launchWhenResumed { delayedWallpaperApply(this@AnimPageListAdapter, position, activity) }
            }
        }
        container.adapter = wallpaperAdapter

        val layoutManager = LinearLayoutManager(container.context)
        container.layoutManager = layoutManager
        // The same RecyclerView is rebound many times, and without this check each bind would
        // stack another decoration, widening the spacing every time.
        if (container.itemDecorationCount == 0) {
            container.addItemDecoration(
                RecyclerViewSpacesItemDecoration(
                    left = DeviceUtils.dp2px(8f),
                    top = DeviceUtils.dp2px(4f),
                    right = DeviceUtils.dp2px(8f),
                    bottom = DeviceUtils.dp2px(4f),
                )
            )
        }
    }

    /**
     * Fills the shared section layout for one animation category. It picks the child adapter by
     * view type, gives it the list, wires clicks to onItemClickCallback and attaches a grid.
     */
    private fun bindAnimSection(holder: BaseViewHolder, title: String, list: List<AnimationInfoBean>) {
        val container = holder.getView<RecyclerView>(R.id.item_container)
        holder.getView<ImageView>(R.id.item_entity_icon).setImageResource(R.drawable.ic_wallpaper_section)
        holder.setText(R.id.item_entity_name, title)

        // The free section uses four columns and the others three; for example, eight cells form
        // two rows of four in the free section and three rows (3, 3, 2) in the hot section.
        val layoutManager = GridLayoutManager(
            container.context,
            if (holder.itemViewType == ITEM_TYPE_FREE) 4 else 3,
            GridLayoutManager.VERTICAL,
            false
        )
        when (holder.itemViewType) {
            ITEM_TYPE_HOT -> {
                hotAnimAdapter.setList(list)
                // The "click" payload redraws only the tapped cell. If the item is not an
                // AnimationInfoBean, the listener returns without calling the callback.
                hotAnimAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(position, "click")
                    onItemClickCallback.invoke(hotAnimAdapter.data[position] as? AnimationInfoBean ?: return@setOnItemClickListener)
                }
                container.adapter = hotAnimAdapter
            }

            ITEM_TYPE_NEW -> {
                newAnimAdapter.setList(list)
                newAnimAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(position, "click")
                    onItemClickCallback.invoke(newAnimAdapter.data[position] as? AnimationInfoBean ?: return@setOnItemClickListener)
                }
                container.adapter = newAnimAdapter
            }

            ITEM_TYPE_COUNTDOWN -> {
                timeAnimAdapter.setList(list)
                timeAnimAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(position, "click")
                    onItemClickCallback.invoke(timeAnimAdapter.data[position] as? AnimationInfoBean ?: return@setOnItemClickListener)
                }

                container.adapter = timeAnimAdapter
            }

            ITEM_TYPE_VIP -> {
                vipAnimAdapter.setList(list)
                vipAnimAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(position, "click")
                    onItemClickCallback.invoke(vipAnimAdapter.data[position] as? AnimationInfoBean ?: return@setOnItemClickListener)
                }

                // Only the VIP title gets a darker text color and a leading VIP icon, spaced by
                // the x15 dimension.
                holder.getView<TextView>(R.id.item_entity_name).run {
                    val drawable = ContextCompat.getDrawable(container.context, R.drawable.anim_icon_vip_white)
                    setTextColor(ContextCompat.getColor(container.context, R.color.color_FF545454))
                    // setCompoundDrawables draws with the drawable's existing bounds, which
                    // default to zero size, so they are set to the drawable's minimum size first.
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    setCompoundDrawables(drawable, null, null, null)
                    compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.x15)
                }

                container.adapter = vipAnimAdapter
            }

            ITEM_TYPE_FREE -> {
                freeAnimAdapter.setList(list)
                freeAnimAdapter.setOnItemClickListener { adapter, _, position ->
                    adapter.notifyItemChanged(position, "click")
                    onItemClickCallback.invoke(freeAnimAdapter.data[position] as? AnimationInfoBean ?: return@setOnItemClickListener)
                }
                container.adapter = freeAnimAdapter
            }
        }

        // A new grid is assigned on every bind, after the adapter, so the column count always
        // matches the current view type.
        container.layoutManager = layoutManager
    }

    private fun bindNativeAd(holder: BaseViewHolder) {
        // Does nothing once the weak referent has been cleared.
        adModelRef?.get()?.let {
            //刷新广告
            (holder.itemView as ViewGroup).fillOneNativeAd(it, NATIVE_AD_STYLE_BIG)
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                // Side margins of 18dp are applied only when the row uses RecyclerView layout
                // params.
                layoutParams.setMargins(DeviceUtils.dp2px(18f), 0, DeviceUtils.dp2px(18f), 0)
                holder.itemView.layoutParams = layoutParams
            }
        }
    }

    /**
     * The order here must match getDefItemViewType, since types come from positions: 0 is the
     * space row, 1, 9 and 10 are ad rows, 4 is the native ad row, 6 is wallpaper, and 2, 3, 5, 7
     * and 8 are the free, hot, VIP, new and countdown sections.
     */
    private fun addInitialItems() {
        data.run {
            add(GLNativeADModel().apply { mType = ADMODEL_WIDTH_MATCH_PARENT })
            add(GLNativeADModel().apply { mType = ADMODEL_WIDTH_HEIGHT_MATCH_PARENT })
            add(AnimationBean(animCate = ITEM_TYPE_FREE))
            add(AnimationBean(animCate = ITEM_TYPE_HOT))
            add(BaseMultiBean(ITEM_TYPE_NATIVE_AD))
            add(AnimationBean(animCate = ITEM_TYPE_VIP))
            add(AnimationBean(animCate = ITEM_TYPE_WALLPAPER))
            add(AnimationBean(animCate = ITEM_TYPE_NEW))
            add(AnimationBean(animCate = ITEM_TYPE_COUNTDOWN))
            add(GLNativeADModel().apply { mType = ADMODEL_WIDTH_HEIGHT_MATCH_PARENT })
            add(GLNativeADModel().apply { mType = ADMODEL_WIDTH_HEIGHT_MATCH_PARENT })
        }
    }

    /**
     * Redraws every child list in place without rebinding any outer row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refreshAllAdapters() {
        freeAnimAdapter.notifyDataSetChanged()
        hotAnimAdapter.notifyDataSetChanged()
        vipAnimAdapter.notifyDataSetChanged()
        newAnimAdapter.notifyDataSetChanged()
        timeAnimAdapter.notifyDataSetChanged()
        wallpaperAdapter.notifyDataSetChanged()
    }

    /**
     * Empties the whole row and hides it; a later payload fill has to rebuild its content.
     */
    private fun clearAdView(holder: BaseViewHolder) {
        holder.itemView.run {
            (this as ViewGroup).removeAllViews()
            gone()
        }
    }

    /**
     * Sends payloads to the ad positions only, so section rows are not rebound. The offsets add
     * headerLayoutCount; for example, with one header the native ad row sits at adapter position
     * 5.
     */
    fun refreshAdItems() {
        notifyItemChanged(headerLayoutCount + 0, PAYLOAD_REFRESH_TOP)

        notifyItemChanged(headerLayoutCount + 1, PAYLOAD_CLEAR_AD)
        notifyItemChanged(headerLayoutCount + 4, PAYLOAD_CLEAR_CONTAINER)
        notifyItemChanged(headerLayoutCount + 9, PAYLOAD_CLEAR_AD)
        notifyItemChanged(headerLayoutCount + 10, PAYLOAD_CLEAR_AD)
    }

    /**
     * Clears only the inner ad container and hides it; the row itself stays in place.
     */
    private fun clearAdContainer(holder: BaseViewHolder) {
        holder.getView<ViewGroup>(R.id.item_ad_container).run {
            removeAllViews()
            gone()
        }
    }

    fun updateAnimations(bean: AnimationBean, isNormalOrBusiness: Boolean) {
        // The list is stored before the notify, so the rebind reads it. A category not listed
        // below, including wallpaper, is stored but redraws no row.
        animationsByCate[bean.animCate] = bean.animations

        // Positions follow the fixed section order built in addInitialItems
        when (bean.animCate) {
            ITEM_TYPE_FREE -> notifyItemChanged(headerLayoutCount + 2)
            ITEM_TYPE_HOT -> notifyItemChanged(headerLayoutCount + 3)
            ITEM_TYPE_VIP -> notifyItemChanged(headerLayoutCount + 5)
            ITEM_TYPE_NEW -> notifyItemChanged(headerLayoutCount + 7)
            ITEM_TYPE_COUNTDOWN -> notifyItemChanged(headerLayoutCount + 8)
        }
    }

    fun updateWallpapers(bean: ChargingWallpaperBean) {
        // The list replaces the cached one before row 6 is redrawn; if vos is null, the bind
        // leaves the wallpaper list unchanged.
        wallpapers = bean.vos
        notifyItemChanged(headerLayoutCount + 6)
    }

    /**
     * Full bind, dispatched by view type. Ad and space rows have no branch here, so their content
     * changes only through the payload bind.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiBean) {
        when (holder.itemViewType) {
            0 -> {
                //noop
                bindSpace(holder)
            }

            ITEM_TYPE_NATIVE_AD -> {
                // Skips the bind while no native ad model is held.
                if (adModelRef?.get() != null) {
                    bindNativeAd(holder)
                }
            }

            ITEM_TYPE_WALLPAPER -> {
                bindWallpaperSection(holder)
            }

            ITEM_TYPE_FREE -> {
                bindAnimSection(
                    holder,
                    context.getString(R.string.animation_free),
                    getAnimationsForCate(ITEM_TYPE_FREE)
                )
            }

            ITEM_TYPE_HOT -> {
                bindAnimSection(
                    holder,
                    context.getString(R.string.animation_hot),
                    getAnimationsForCate(ITEM_TYPE_HOT)
                )
            }

            ITEM_TYPE_VIP -> {

                bindAnimSection(
                    holder,
                    context.getString(R.string.animation_vip),
                    getAnimationsForCate(ITEM_TYPE_VIP)
                )

            }

            ITEM_TYPE_NEW -> {
                bindAnimSection(
                    holder,
                    context.getString(R.string.animation_new),
                    getAnimationsForCate(ITEM_TYPE_NEW)
                )
            }

            ITEM_TYPE_COUNTDOWN -> {
                bindAnimSection(
                    holder,
                    context.getString(R.string.animation_time),
                    getAnimationsForCate(ITEM_TYPE_COUNTDOWN)
                )
            }
        }
    }

    /**
     * Applies each payload in order on top of the base call; payload values with no branch are
     * ignored.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            when (it) {
                PAYLOAD_SPACE -> bindSpace(holder)
                PAYLOAD_NATIVE -> bindAdView(holder, 1)
                PAYLOAD_AD_6 -> bindAdView(holder, 6)
                PAYLOAD_AD_8 -> bindAdView(holder, 8)
                PAYLOAD_CLEAR_AD -> clearAdView(holder)
                PAYLOAD_CLEAR_CONTAINER -> clearAdContainer(holder)
                PAYLOAD_REFRESH_NATIVE -> bindNativeAd(holder)
            }
        }
    }

    /**
     * Maps row index 1 to adModels[0], 6 to [1] and 8 to [2]. With only two ads, index 8 leaves
     * its container as it is, and with none the container is hidden.
     */
    private fun bindAdView(holder: BaseViewHolder, index: Int) {
        val adContainer = holder.itemView as ViewGroup
        if (adModels.isEmpty()) {
            adContainer.gone()
            return
        }

        when (index) {
            1 -> {
                adContainer.run {
                    fillOneNativeAd(adModels[0], NATIVE_AD_STYLE_BIG)
                }
            }

            6 -> {
                if (adModels.size > 1) {
                    adContainer.run {
                        fillOneNativeAd(adModels[1], NATIVE_AD_STYLE_BIG)
                    }
                }
            }

            8 -> {
                if (adModels.size > 2) {
                    adContainer.run {
                        fillOneNativeAd(adModels[2], NATIVE_AD_STYLE_BIG)
                    }
                }
            }
        }
    }

    private fun getAnimationsForCate(cate: Int): List<AnimationInfoBean> {
        // A category with no data yet binds as an empty section instead of failing.
        return animationsByCate[cate] ?: emptyList()
    }

    /**
     * The type is chosen by data position, excluding headers, which fixes the layout of the first
     * eleven rows; positions past 10 fall back to the base lookup.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when (position) {
            0 -> ITEM_TYPE_SPACE

            1, 9, 10 -> {
                ITEM_TYPE_AD
            }

            2 -> ITEM_TYPE_FREE
            3 -> ITEM_TYPE_HOT
            4 -> ITEM_TYPE_NATIVE_AD
            5 -> ITEM_TYPE_VIP
            6 -> ITEM_TYPE_WALLPAPER
            7 -> ITEM_TYPE_NEW
            8 -> ITEM_TYPE_COUNTDOWN

            else -> super.getDefItemViewType(position)
        }
    }

    companion object {
        /**
         * The ad style key is passed to fillOneNativeAd, and the mType values are set on the
         * placeholder ad models in addInitialItems.
         */
        private const val NATIVE_AD_STYLE_BIG = 2002

        private const val ADMODEL_WIDTH_MATCH_PARENT = 64
        private const val ADMODEL_WIDTH_HEIGHT_MATCH_PARENT = 48

        /**
         * View-type keys; the nine values are distinct, which view types must be.
         */
        private const val ITEM_TYPE_SPACE = 96
        private const val ITEM_TYPE_AD = 80
        private const val ITEM_TYPE_NATIVE_AD = 113

        private const val ITEM_TYPE_FREE = 7
        private const val ITEM_TYPE_HOT = 2
        private const val ITEM_TYPE_VIP = 9
        private const val ITEM_TYPE_WALLPAPER = 8
        private const val ITEM_TYPE_NEW = 3
        private const val ITEM_TYPE_COUNTDOWN = 6

        /**
         * Payload keys, matched by equality in the payload bind; refreshAdItems sends the clear
         * and top-refresh keys.
         */
        private const val PAYLOAD_SPACE = 0
        private const val PAYLOAD_NATIVE = 1
        private const val PAYLOAD_AD_6 = 6
        private const val PAYLOAD_AD_8 = 8
        private const val PAYLOAD_REFRESH_NATIVE = 56
        private const val PAYLOAD_CLEAR_CONTAINER = 57
        private const val PAYLOAD_REFRESH_TOP = 128
        private const val PAYLOAD_CLEAR_AD = 144
    }
}
