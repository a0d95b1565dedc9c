/*
 * Shows saved scan records as rows with a title, the content and an icon chosen by type: 0 for
 * text and 1 for link. selectMode decides whether each row's selection image is shown. A full bind
 * sets its width at once, either to a dimension or to 0. A payload of 100 or 200 animates that
 * width open or closed over 400 ms. Every path resets the image's selected state.
 */
package com.calnotia.chargingshow.ui.microtools.adapter

import android.animation.ValueAnimator
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.microtools.ScanCodeRecordBean

class ScanCodeRecordListAdapter(data: MutableList<ScanCodeRecordBean>) : BaseQuickAdapter<ScanCodeRecordBean, BaseViewHolder>(R.layout.adapter_scan_code_image_text_li, data) {

    companion object

    /**
     * The caller must set this before notifying the adapter, because full binds read it to size
     * the selection image.
     */
    var selectMode = false

    /**
     * super runs convert first, then the selection image is snapped to the width that matches
     * selectMode, with no animation.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (selectMode) {
            val chooseImg = holder.getView<ImageView>(R.id.selectedImageView)
            chooseImg?.let { imageView ->
                val layoutParams = imageView.layoutParams
                layoutParams.width = context.resources.getDimensionPixelSize(R.dimen.adjust_dimen0_8mdp)
                imageView.layoutParams = layoutParams
                chooseImg.isSelected = false
            }
        } else if (!selectMode) {
            val chooseImg = holder.getView<ImageView>(R.id.selectedImageView)
            chooseImg?.let { imageView ->
                val layoutParams = imageView.layoutParams
                layoutParams.width = 0
                imageView.layoutParams = layoutParams
                chooseImg.isSelected = false
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: ScanCodeRecordBean) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_content, item.content)
        val imageView = holder.getView<ImageView>(R.id.iv_head_img)
        // A type other than 0 or 1 sets no image, so the row keeps whatever drawable its view
        // already had.
        when (item.type) {
            0 -> {
                imageView.setImageResource(R.drawable.ic_scan_result_str)
            }
            1 -> {
                imageView.setImageResource(R.drawable.ic_scan_result_link)
            }
        }
    }

    /**
     * Payload binds change only the selection image width. Payload values other than 100 and 200
     * do nothing here.
     */
    override fun convert(holder: BaseViewHolder, item: ScanCodeRecordBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        payloads.forEach {
            if (it == 100) {
                val chooseImg = holder.getView<ImageView>(R.id.selectedImageView)
                val startWidth = 0
                val endWidth = context.resources.getDimensionPixelSize(R.dimen.adjust_dimen0_8mdp)
                val layoutParams = chooseImg.layoutParams
                val widthAnimator = ValueAnimator.ofInt(startWidth, endWidth).setDuration(400)
                // Each frame writes the new width into the same params object and reassigns it so
                // the view lays out again.
                widthAnimator.addUpdateListener { animator ->
                    layoutParams.width = animator.animatedValue as Int
                    chooseImg.layoutParams = layoutParams
                }
                widthAnimator.start()
            } else if (it == 200) {
                val chooseImg = holder.getView<ImageView>(R.id.selectedImageView)
                val startWidth = context.resources.getDimensionPixelSize(R.dimen.adjust_dimen0_8mdp)
                val endWidth = 0
                val layoutParams = chooseImg.layoutParams
                val widthAnimator = ValueAnimator.ofInt(startWidth, endWidth).setDuration(400)
                widthAnimator.addUpdateListener { animator ->
                    layoutParams.width = animator.animatedValue as Int
                    chooseImg.layoutParams = layoutParams
                }
                widthAnimator.start()
                // The selection is cleared at once, not when the collapse animation ends.
                chooseImg.isSelected = false
            }
        }
    }
}
