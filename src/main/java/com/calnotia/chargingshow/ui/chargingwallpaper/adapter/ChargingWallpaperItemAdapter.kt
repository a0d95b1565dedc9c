/*
 * Binds a mixed list of charging wallpapers and native ads into grid rows. The init block
 * registers the view types, 119 for wallpapers and 16 and 80 for ads. It also subscribes, for the
 * life of lifecycleOwner, to two events: one swaps matching wallpapers in place, and the other
 * refreshes every row. convert branches on the item class. Wallpapers get a preview image, the
 * ivSuperLock marker and a price tag, while ads are inflated and stretched across all columns.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.adapter

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.ad.nativeAd.inflate.NativeAdInflateHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.loadChargingWallpaperImage
import com.calnotia.chargingshow.utils.PermissionUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class ChargingWallpaperItemAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val compact: Boolean = false
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // 充电壁纸
        val wallpaperItemLayout = if (compact) R.layout.item_charging_wallpaper else R.layout.item_charging_wallpaper_ori
        // An item's itemType must equal one of these keys for its layout to be found.
        addItemType(119, wallpaperItemLayout)
        // 广告
        addItemType(16, R.layout.item_native_ad_gl2)
        addItemType(80, R.layout.item_native_ad_gl2)

        // Observing through lifecycleOwner ends delivery when that owner is destroyed, so no
        // manual unsubscribe is kept here.
        SharedHelper.instance.chargingWallpaperEvent.observe(lifecycleOwner) {
            replaceWallpaper(it)
        }

        LiveEventBus.get("updateChargingWallpaperSetup", String::class.java)
            .observe(lifecycleOwner) {
                // The refresh covers every row because the service state and the saved current
                // wallpaper decide each row's marker.
                notifyDataSetChanged()
            }
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item is ChargingWallpaperInfoBean) {
            val enabled = PermissionUtils.isChargingWallpaperService()
            // The marker needs both a superWallId match with the saved current wallpaper and the
            // service check passing.
            val showSuperLock =
                SpDataManager.getCurrentChargingWallpaper()?.superWallId == item.superWallId && enabled
            holder.setVisible(R.id.ivSuperLock, showSuperLock)

            val imgWallpaper = holder.getView<ShapeableImageView>(R.id.imgWallpaper)
            // With a null previewImg, no image is loaded.
            item.previewImg?.let {
                imgWallpaper.loadChargingWallpaperImage(it)
            }
            bindVipAndPrice(holder, item)
        } else if (item is GLNativeADModel) {
            NativeAdInflateHelper.inflateAdView(holder.itemView, item)

            val layoutParams = holder.itemView.layoutParams
            // Only staggered grid params carry isFullSpan, so under other layout managers the ad
            // keeps a normal span.
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }

    /**
     * VIP-exclusive items show tvFreeTry and hide the price. Other items show the price only when
     * locked, priced above zero and the user is not VIP. For example, price 30 on a locked item
     * for a non-VIP shows "30".
     */
    private fun bindVipAndPrice(holder: BaseViewHolder, item: ChargingWallpaperInfoBean) {
        if (item.vipExclusive) {
            holder.setVisible(R.id.tvFreeTry, true)
            holder.setGone(R.id.tvPrice, true)
        } else {
            holder.setGone(R.id.tvFreeTry, true)
            if (item.isUnlock || item.price == 0 || UserDataManager.userVip) {
                if (item.price == 0) {
                    holder.setGone(R.id.tvPrice, true)
                } else {
                    holder.setGone(R.id.tvPrice, true)
                }
            } else {
                holder.setVisible(R.id.tvPrice, true)
                holder.setText(R.id.tvPrice, item.price.toString())
            }
        }
    }

    /**
     * Every entry sharing the wallpaper's superWallId is replaced, not just the first. Each match
     * is refreshed by position, and the list size is unchanged.
     */
    private fun replaceWallpaper(wallpaper: ChargingWallpaperInfoBean) {
        data.forEachIndexed { index, item ->
            if (item is ChargingWallpaperInfoBean && item.superWallId == wallpaper.superWallId) {
                data[index] = wallpaper
                notifyItemChanged(index)
            }
        }
    }
}
