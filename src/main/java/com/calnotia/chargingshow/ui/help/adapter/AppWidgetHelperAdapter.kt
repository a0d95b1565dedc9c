/*
 * Binds each banner page from a list of three strings: a folder format, an animation-name format
 * and a description. The system language picks one word: "simple" for zh-CN, "traditional" for
 * zh-TW or zh-HK, and "english" otherwise. String.format puts that word into the first two
 * strings, which are then applied to the page's Lottie view.
 */
package com.calnotia.chargingshow.ui.help.adapter

import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.widget.lottieAnimationView.MyLottieAnimationView
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.gl.baselibrary.utils.LanguageUtils

class AppWidgetHelperAdapter : BaseBannerAdapter<List<String>>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_help_widget
    }

    override fun bindData(
        holder: BaseViewHolder<List<String>>?,
        data: List<String>,
        position: Int,
        pageSize: Int
    ) {
        val lottieAnimationView: MyLottieAnimationView? =
            holder?.itemView?.findViewById(R.id.animation_view)
        // For example, a folder format "help/%s" becomes "help/traditional" on a zh-HK system.
        // Each data list needs at least three entries, or indexing throws.
        when (LanguageUtils.getSystemLanguage()) {
            "zh-CN" -> {
                if (lottieAnimationView != null) {
                    val imagesFolder = String.format(data[0], "simple")
                    val animationName = String.format(data[1], "simple")
                    applyLottieAnimation(lottieAnimationView, imagesFolder, animationName)
                }
            }

            "zh-TW", "zh-HK" -> {
                if (lottieAnimationView != null) {
                    val imagesFolder = String.format(data[0], "traditional")
                    val animationName = String.format(data[1], "traditional")
                    applyLottieAnimation(lottieAnimationView, imagesFolder, animationName)
                }
            }

            else -> {
                if (lottieAnimationView != null) {
                    val imagesFolder = String.format(data[0], "english")
                    val animationName = String.format(data[1], "english")
                    applyLottieAnimation(lottieAnimationView, imagesFolder, animationName)
                }
            }
        }
        // The description is set even when the layout has no animation view.
        holder?.setText(R.id.desc, data[2])
    }

    private fun applyLottieAnimation(
        lottieAnimationView: MyLottieAnimationView,
        imagesFolder: String,
        animationName: String
    ) {
        lottieAnimationView.apply {
            // This is assigned before setAnimation, so the animation's images are looked up in the
            // localized folder.
            imageAssetsFolder = imagesFolder
            setAnimation(animationName)
        }

    }
}
