/*
 * Shows a mixed staggered list of animation cells and native ad cells, chosen by item type.
 * Animation cells get a selected badge, a VIP sticker, a price tag and a cover image, using the
 * same selection and cover rules as the grid adapter plus an overlay-permission check. Ad cells
 * are inflated into their view and stretched across all columns. When an activity is given, the
 * adapter listens to the shared selection and retry events to replace items or rebind the whole
 * list.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.ad.admodel.GLNativeADModel
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean

import com.calnotia.chargingshow.ad.nativeAd.inflate.NativeAdInflateHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.ext.loadImage
import com.calnotia.chargingshow.utils.PermissionUtils
import com.gl.baselibrary.utils.DeviceUtils

class AnimItemAdapter(private val activity: AppCompatActivity?) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Lazy, so the dp-to-pixel conversion first runs when an ad cell is bound; it gives a 4dp
     * margin on each side.
     */
    private val marginLazy = lazy { DeviceUtils.dp2px(4f) }
    private val margin: Int by marginLazy

    init {
        // 102: animation item, 16 and 80: native ad items
        addItemType(102, R.layout.item_animation_grid)
        addItemType(16, R.layout.view_ad_item)
        addItemType(80, R.layout.view_ad_item)

        // Observers are registered during construction and tied to the activity's lifecycle; with
        // a null activity, no events reach the adapter.
        observeViewModel()
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (item.itemType) {
            16, 80 -> {
                (item as? GLNativeADModel)?.let { NativeAdInflateHelper.inflateAdView(holder.itemView, it) }

                val layoutParams = holder.itemView.layoutParams
                // Only staggered-grid params can span all columns; under any other layout manager
                // the ad keeps its params unchanged.
                if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams.isFullSpan = true
                    layoutParams.setMargins(margin, margin, margin, margin)
                    holder.itemView.layoutParams = layoutParams
                }
            }
            // The cast throws if an item reports type 102 but is not an AnimationInfoBean.
            102 -> bindAnimationItem(holder, item as AnimationInfoBean)
        }
    }

    private fun bindAnimationItem(holder: BaseViewHolder, item: AnimationInfoBean) {
        val animationSelected = SpDataManager.currentAnim
        val animationConfig = SpDataManager.animConfig
        // Same rule as AnimGridItemAdapter, but the badge is also hidden while the overlay
        // permission that shows animations is missing.
        if (animationSelected != null && animationSelected.animationId != null && animationSelected.animationId == item.animationId && !animationConfig.isForbid && PermissionUtils.isFloatWindow(holder.itemView.context)) {
            holder.setVisible(R.id.tv_selected, true)
            item.lock = animationSelected.lock
        } else {
            holder.setGone(R.id.tv_selected, true)
        }

        // 会员专属
        holder.setGone(R.id.iv_hot_sticker, !item.vipExclusive)

        // 价格标签
        when {
            item.vipExclusive -> holder.setGone(R.id.tv_price, true)
            // The price shows only for locked, non-free items when the user is not VIP; any price
            // whose toInt() is 0 counts as free and stays hidden.
            item.lock && item.price.toInt() != 0 && !UserDataManager.userVip -> {
                holder.setVisible(R.id.tv_price, true)
                holder.setText(R.id.tv_price, item.price.toString())
            }
            item.price.toInt() == 0 -> holder.setGone(R.id.tv_price, true)
            else -> holder.setGone(R.id.tv_price, true)
        }

        val imageView = holder.getView<ShapeableImageView>(R.id.cover_animation)
        if (item.address == null) {
            // 添加更多
            imageView.setImageResource(R.drawable.ic_adding_animation)
        } else if (item.address == "defaultAnimation_address") {
            // 恢复默认
            imageView.setImageResource(R.drawable.ic_recover_default_animation)
        } else {
            item.previewImg?.let { imageView.loadImage(it) }
        }
    }

    private fun observeViewModel() {
        val viewModel = SharedHelper.instance
        activity?.let { owner ->
            viewModel.selectAnimationEvent.observe(owner) { replaceAnimationItem(it as AnimationInfoBean) }
            viewModel.retryEvent.observe(owner) { notifyDataSetChanged() }
        }
    }

    private fun replaceAnimationItem(newAnimation: AnimationInfoBean) {
        // Every entry with the matching id is replaced and redrawn, not just the first; an id that
        // matches nothing leaves the list unchanged.
        for ((index, item) in data.withIndex()) {
            if (item is AnimationInfoBean && item.animationId == newAnimation.animationId) {
                data[index] = newAnimation
                notifyItemChanged(index)
            }
        }
    }
}
