/*
 * Wraps Glide so a URL can be loaded into an ImageView, either with a fallback drawable or with a
 * success/failure callback. It also builds an android.resource URI that Glide can load for a
 * drawable id.
 */
package com.calnotia.chargingshow.base.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Image loading for the ImageView extensions in ext/ViewExt.kt.
 */
object GlideHelper {

    fun loadImage(context: Context, url: String, imageView: ImageView, @DrawableRes placeholder: Int) {
        // The same drawable shows while loading and stays in place if loading fails.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    /**
     * loadListener hears true once the image is shown and false when it fails.
     */
    fun loadWallpaper(context: Context, url: String, imageView: ImageView, loadListener: ((Boolean) -> Unit)?) {
        Glide.with(context).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                loadListener?.invoke(false)
                // Returning false leaves Glide's own handling of the target in place; the listener
                // only observes the failure.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                loadListener?.invoke(true)
                // Returning false lets Glide still put the drawable into imageView after the
                // callback has run.
                return false
            }
        }).into(imageView)
    }

    fun getDrawablePath(context: Context, @DrawableRes drawable: Int): String =
        "android.resource://${context.packageName}/$drawable"
}
