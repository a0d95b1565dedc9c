/*
 * Opens the PictureSelector gallery for a single image or a single video, loads thumbnails with
 * the app's Glide engine and hands the chosen media list to the callback.
 */
package com.calnotia.chargingshow.base.helper

import android.app.Activity

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.calnotia.chargingshow.http.glide.GlideEngine

object PictureSelectorHelper {
    /**
     * The callback runs only for a non-empty result; cancelling or a null or empty result calls
     * nothing, so callers get no signal on cancel.
     */
    fun openGallery(activity: Activity, callback: (MutableList<LocalMedia>) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) callback.invoke(result)
                }

                override fun onCancel() {}
            })
    }

    /**
     * Works like openGallery but filters to videos; setImageEngine still supplies thumbnail
     * loading.
     */
    fun openVideoGallery(activity: Activity, callback: (MutableList<LocalMedia>) -> Unit) {
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofVideo())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (!result.isNullOrEmpty()) callback.invoke(result)
                }

                override fun onCancel() {}
            })
    }
}
