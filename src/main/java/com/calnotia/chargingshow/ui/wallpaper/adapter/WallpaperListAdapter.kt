/*
 * Binds a mixed list of wallpaper beans and native ad models into a RecyclerView. Item type
 * numbers are mapped to one of two layouts. convert then chooses what to draw from the bean's
 * runtime class: a preview image for wallpapers, with a tag icon for panorama and video items, or
 * an inflated ad view for ads. removeAdItems takes the ads out of the adapter's data list.
 */
package com.calnotia.chargingshow.ui.wallpaper.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperPanoramaInfo
import com.calnotia.chargingshow.base.bean.wallpaper.WallpaperVideoInfo

import com.calnotia.chargingshow.ad.nativeAd.inflate.NativeAdInflateHelper
import com.calnotia.chargingshow.ext.loadImage

class WallpaperListAdapter(data: MutableList<BaseMultiBean>) :
    BaseMultiItemQuickAdapter<BaseMultiBean, BaseViewHolder>(data) {

    init {
        // Wallpaper item types share one layout; the remaining types share the ad holder layout
        addItemType(1, R.layout.item_image_wallpaper)
        addItemType(2, R.layout.item_image_wallpaper)
        addItemType(3, R.layout.item_image_wallpaper)
        addItemType(16, R.layout.item_ad_list_holder)
        addItemType(80, R.layout.item_ad_list_holder)
    }

    /**
     * Items are matched by class, not by item type number, so a bean whose class matches no branch
     * gets nothing bound.
     */
    override fun convert(holder: BaseViewHolder, item: BaseMultiBean) {
        when (item) {
            is WallpaperInfo -> {
                item.preview?.let {
                    holder.getView<ImageView>(R.id.image_wallpaper).loadImage(
                        url = it
                    )
                }
            }

            is WallpaperPanoramaInfo -> {
                // Panorama and video items also show a tag icon. When preview is null, neither the
                // image nor the tag is set.
                item.preview?.let {
                    holder.setImageResource(R.id.image_tag, R.drawable.icon_tag_panorama)
                    holder.setVisible(R.id.image_tag, true)
                    holder.getView<ImageView>(R.id.image_wallpaper).loadImage(
                        url = it
                    )
                }
            }

            is WallpaperVideoInfo -> {
                item.preview?.let {
                    holder.setImageResource(R.id.image_tag, R.drawable.icon_tag_video)
                    holder.setVisible(R.id.image_tag, true)
                    holder.getView<ImageView>(R.id.image_wallpaper).loadImage(
                        url = it
                    )
                }
            }

            is GLNativeADModel -> {
                item.run {
                    NativeAdInflateHelper.inflateAdView(holder.itemView, this)
                }
                // In a staggered grid this makes the ad cross every column. Null layout params, or
                // params from another layout manager, are left unchanged.
                holder.itemView.layoutParams?.run {
                    if (this is StaggeredGridLayoutManager.LayoutParams) {
                        isFullSpan = true
                    }
                }
            }
        }
    }

    fun removeAdItems() {
        // The ads are first collected into a separate list and then removed, so the data list is
        // not changed while it is being filtered. A full notifyDataSetChanged covers ads removed
        // from scattered positions.
        val removeItems = data.filterIsInstance<GLNativeADModel>()
        data.removeAll(removeItems)

        notifyDataSetChanged()
    }
}
