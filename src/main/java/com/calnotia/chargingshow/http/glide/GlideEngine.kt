/*
 * Adapts Glide to the picture library's ImageEngine interface so the picker can load grid
 * thumbnails, full images and album covers, and pause or resume requests. Each load method first
 * asks ActivityCompatHelper whether the context is still a valid request target. It then issues a
 * request only when both the context and the ImageView are non-null. The engine keeps no state of
 * its own, and one shared instance is handed out through createGlideEngine.
 */
package com.calnotia.chargingshow.http.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.calnotia.chargingshow.R

/**
 * 图片加载引擎实现
 */
class GlideEngine private constructor(): ImageEngine {

    /**
     * Grid cells decode at a fixed 200x200 and are center-cropped so every cell is filled the same
     * way, with the placeholder shown until the image arrives.
     */
    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        context?.let {
            imageView?.let { view ->
                Glide.with(it)
                    .load(url)
                    .override(200, 200)
                    .centerCrop()
                    .placeholder(R.drawable.ps_image_placeholder)
                    .into(view)
            }
        }
    }

    /**
     * The caller's maxWidth and maxHeight become the decode target size instead of the size
     * measured from the view.
     */
    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        context?.let {
            imageView?.let { view ->
                Glide.with(it)
                    .load(url)
                    .override(maxWidth, maxHeight)
                    .into(view)
            }
        }
    }

    /**
     * Pause and resume do not perform the validity check that the load methods do; they act on the
     * context's request manager whenever the context is non-null.
     */
    override fun pauseRequests(context: Context?) {
        context?.let {
            Glide.with(it).pauseRequests()
        }
    }

    override fun resumeRequests(context: Context?) {
        context?.let {
            Glide.with(it).resumeRequests()
        }
    }

    /**
     * With no override, Glide sizes the request from the ImageView itself.
     */
    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        context?.let {
            imageView?.let { view->
                Glide.with(it).load(url).into(view)
            }
        }
    }

    /**
     * Covers load as bitmaps at 180x180 scaled by 0.5, so about 90x90 pixels are decoded. The crop
     * runs before the 8-pixel rounding so the corners are cut on the final square.
     */
    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        context?.let {
            imageView?.let {view->
                Glide.with(it)
                    .asBitmap()
                    .load(url)
                    .override(180, 180)
                    .sizeMultiplier(.5f)
                    .transform(CenterCrop(), RoundedCorners(8))
                    .placeholder(R.drawable.icon_sign_success_placeholder)
                    .into(view)
            }
        }
    }

    companion object {
        // 创建单例图片加载引擎
        fun createGlideEngine() = InstanceHolder.holder
    }

    /**
     * The holder is built on first access to InstanceHolder, so every createGlideEngine call
     * returns that same instance.
     */
    object InstanceHolder {
        val holder = GlideEngine()
    }
}
