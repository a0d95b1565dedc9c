/*
 * Binds one animation entry to a grid cell: it shows the selected badge when the entry matches the
 * saved current animation and animations are not forbidden, then picks the cover from the entry's
 * address.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.animation.AnimationInfoBean
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.ext.loadImage

class AnimGridItemAdapter :
    BaseQuickAdapter<AnimationInfoBean, BaseViewHolder>(R.layout.item_animation_grid) {

    override fun convert(holder: BaseViewHolder, item: AnimationInfoBean) {
        val animationSelected = SpDataManager.currentAnim
        val animationConfig = SpDataManager.animConfig
        // On a match, the saved lock state is copied onto the bound item, so binding changes the
        // list data.
        if (animationSelected != null && animationSelected.animationId != null && animationSelected.animationId == item.animationId && !animationConfig.isForbid) {
            holder.setVisible(R.id.tv_selected, true)
            item.lock = animationSelected.lock
        } else {
            holder.setGone(R.id.tv_selected, true)
        }

        val imageView = holder.getView<ShapeableImageView>(R.id.cover_animation)
        // A null address marks the add-more cell and the fixed string marks the restore-default
        // cell; any other entry loads its preview, or leaves the image untouched when the preview
        // is null.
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
}
