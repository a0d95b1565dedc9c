/*
 * Binds a list of charging wallpaper beans to rows that show a preview image and one download
 * status view: the download icon, progress bar, check mark, fail icon or waiting icon. On
 * construction it registers three forever observers on the download success, failure and progress
 * LiveData of SharedHelper.instance. Each callback scans the data for rows whose superWallId
 * matches the event id and switches which status views are visible in that row. A row click opens
 * the preview after 150 ms when the wallpaper file exists and no download or unzip is running;
 * otherwise it shows the progress bar and starts a download through DownLoadManager. The observers
 * stay registered until destroyObserver removes them.
 */
package com.calnotia.chargingshow.ui.animation.adapter

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.ImageView

import androidx.lifecycle.Observer

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.calnotia.chargingshow.R
import com.calnotia.chargingshow.base.bean.chargingwallpaper.ChargingWallpaperInfoBean
import com.calnotia.chargingshow.base.bean.download.DownloadProgressBean
import com.calnotia.chargingshow.ui.animwallpaper.activity.AnimWallpaperPreviewActivity
import com.calnotia.chargingshow.widget.wallpaper.QMUIProgressBar

import com.calnotia.chargingshow.base.helper.GlideHelper
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.ext.gone
import com.calnotia.chargingshow.ext.isVisible
import com.calnotia.chargingshow.ext.visible
import com.calnotia.chargingshow.ui.animation.manager.DownLoadManager
import com.calnotia.chargingshow.ui.animation.manager.DownloadType
import com.calnotia.chargingshow.utils.FileUtils

class AnimWallpaperItemAdapter : BaseQuickAdapter<ChargingWallpaperInfoBean, BaseViewHolder>(R.layout.item_user_preference_layout) {

    /**
     * Created in initObserver and registered in observe; destroyObserver removes each one and sets
     * it to null, so a second call does nothing.
     */
    private var downloadSuccessObserver: Observer<String>? = null
    private var downloadFailObserver: Observer<String>? = null
    private var downloadProgressObserver: Observer<DownloadProgressBean>? = null

    /**
     * initObserver must run before observe, because observe only registers observers that are
     * non-null; in the other order nothing would be registered.
     */
    init {
        initObserver()
        observe()
    }

    /**
     * @param isSuccess true 下载成功 false 下载失败
     */
    private fun finishDownload(id: String, isSuccess: Boolean) {
        // Every item is checked, so if several beans share the id, each matching row is updated.
        // When getViewByPosition finds no view for a position, every lookup below is null and that
        // row is skipped; convert sets its state when it is next bound.
        data.forEachIndexed { index, bean ->
            if (bean.superWallId == id) {
                val parentView = getViewByPosition(index, R.id.mItemClContent)
                val mDownloadIv = parentView?.findViewById<ImageView>(R.id.mDownloadIv)
                val mOkIv = parentView?.findViewById<ImageView>(R.id.mOkIv)
                val mDownloadProgress = parentView?.findViewById<QMUIProgressBar>(R.id.mDownloadProgress)
                val mDownloadFailIv = parentView?.findViewById<ImageView>(R.id.mDownloadFailIv)

                if (mDownloadProgress != null) {
                    // Resets the bar to 0 so that a later download on this row does not start from
                    // the old value.
                    mDownloadProgress.setProgress(0, false)
                    mDownloadProgress.gone()
                }
                parentView?.findViewById<ImageView>(R.id.mWaitingListIv)?.let { it.gone() }

                // Success leaves only the check mark visible. Failure shows the download icon
                // together with the fail icon, and the next click on the row starts the download
                // again.
                if (isSuccess) {
                    mDownloadFailIv?.let { it.gone() }
                    mDownloadIv?.let { it.gone() }
                    mOkIv?.let { it.visible() }
                } else {
                    mOkIv?.let { it.gone() }
                    mDownloadIv?.let { it.visible() }
                    mDownloadFailIv?.let { it.visible() }
                }
            }
        }
    }

    private fun initObserver() {
        //下载成功
        downloadSuccessObserver = Observer { id: String ->
            finishDownload(id, true)
        }
        //下载失败
        downloadFailObserver = Observer { id: String ->
            finishDownload(id, false)
        }
        //下载进度监听
        downloadProgressObserver = Observer { data: DownloadProgressBean ->
            progressChange(data)
        }
    }

    /**
     * observeForever is not tied to any lifecycle, so these callbacks keep firing, and keep this
     * adapter reachable, until destroyObserver removes them.
     */
    private fun observe() {
        with(SharedHelper.instance) {
            downloadSuccessObserver?.let {
                downLoadSuccess.observeForever(it)
            }

            downloadFailObserver?.let {
                downLoadFail.observeForever(it)
            }

            downloadProgressObserver?.let {
                downLoadProgress.observeForever(it)
            }
        }
    }

    /**
     * Each event forces the bar visible, hides the other four status views, then sets the value.
     * For example, progress 40 for id "A" leaves row A showing only the bar at 40. Each view is
     * checked with isVisible first, so an icon that is already hidden is not hidden again.
     */
    private fun progressChange(downloadProgressBean: DownloadProgressBean) {
        Log.d("AnimWallpaperItemAdapter", "download--> ${downloadProgressBean.progress}")
        data.forEachIndexed { index, bean ->
            if (bean.superWallId == downloadProgressBean.downloadRsId) {
                val parentView = getViewByPosition(index, R.id.mItemClContent)
                val mDownloadProgress = parentView?.findViewById<QMUIProgressBar>(R.id.mDownloadProgress)
                val mDownloadFailIv = parentView?.findViewById<ImageView>(R.id.mDownloadFailIv)
                val mWaitingListIv = parentView?.findViewById<ImageView>(R.id.mWaitingListIv)
                val mOkIv = parentView?.findViewById<ImageView>(R.id.mOkIv)
                val mDownloadIv = parentView?.findViewById<ImageView>(R.id.mDownloadIv)

                mDownloadProgress?.let {
                    if(!it.isVisible()){
                        it.visible()
                    }
                }
                mDownloadFailIv?.let { if(it.isVisible()){it.gone()} }
                mWaitingListIv?.let { if(it.isVisible()){it.gone()} }
                mOkIv?.let { if(it.isVisible()){it.gone()} }
                mDownloadIv?.let { if(it.isVisible()){it.gone()} }

                if (mDownloadProgress != null) {
                    mDownloadProgress.setProgress(downloadProgressBean.progress, false)
                }
            }
        }
    }

    /**
     * Owners call this to detach from the shared LiveData. Each observer is removed only if it is
     * still set.
     */
    fun destroyObserver() {
        downloadSuccessObserver?.let {
            SharedHelper.instance.downLoadSuccess.removeObserver(it)
            downloadSuccessObserver = null
        }
        downloadFailObserver?.let {
            SharedHelper.instance.downLoadFail.removeObserver(it)
            downloadFailObserver = null
        }
        downloadProgressObserver?.let {
            SharedHelper.instance.downLoadProgress.removeObserver(it)
            downloadProgressObserver = null
        }
    }

    // A download or its unzip is still running for this id.
    private fun isDownloading(id: String?): Boolean =
        id != null && (DownLoadManager.downloadingIds.contains(id) || DownLoadManager.queryTask(id))

    /**
     * Rows are recycled, so every bind first hides the fail, ok, waiting and progress views. It
     * then shows the download icon only when the wallpaper file is missing. A row whose download
     * is still running therefore shows the download icon after rebinding, until the next progress
     * event switches it back to the bar.
     */
    override fun convert(holder: BaseViewHolder, item: ChargingWallpaperInfoBean) {
        //图片
        val mAnimationIv = holder.getView<ShapeableImageView>(R.id.mAnimationIv)
        item.previewImg?.let {
            GlideHelper.loadImage(context, it, mAnimationIv, R.drawable.icon_image_place_holder)
        }
        //隐藏所有图片
        holder.setGone(R.id.mDownloadFailIv,true)
        holder.setGone(R.id.mOkIv,true)
        holder.setGone(R.id.mWaitingListIv,true)
        holder.setGone(R.id.mDownloadProgress,true)

        //下载状态
        if (!FileUtils.isChargingWallpaperExists(item.superWallId.orEmpty())){
            holder.setVisible(R.id.mDownloadIv,true)
        }else{
            holder.setGone(R.id.mDownloadIv,true)
        }


        holder.itemView.setOnClickListener {
            // The file can exist while a re-download or unzip is still running for the same id;
            // that case takes the else branch and shows progress instead of opening the preview.
            if (FileUtils.isChargingWallpaperExists(item.superWallId.orEmpty()) && !isDownloading(item.superWallId)) {
                holder.setGone(R.id.mOkIv,true)
                holder.setGone(R.id.mDownloadIv,true)

                //已下载，跳转预览界面
                Handler(Looper.getMainLooper()).postDelayed({
                    AnimWallpaperPreviewActivity.start(context, item)
                }, 150)
            }else{
                //刚点击显示一个进度条，正式开始一个下载
                holder.setGone(R.id.mDownloadIv,true)
                holder.setGone(R.id.mOkIv,true)
                holder.setGone(R.id.mDownloadFailIv,true)
                holder.setGone(R.id.mWaitingListIv,true)
                // The bar appears at once, before DownLoadManager reports any progress.
                holder.setVisible(R.id.mDownloadProgress,true)
                // With a null superWallId the bar still shows, but no download starts.
                if(!isDownloading(item.superWallId)){
                    // The isDownloading check above keeps repeated taps from starting a second
                    // download for an id that is already in progress.
                    item.superWallId?.let {
                        DownLoadManager.downloadResourcePackage(item.address.orEmpty(), it, DownloadType.isChargingWallpaper,
                            hasEncryption = item.hasEncryption, version = item.version)
                    }
                }
            }
        }
    }
}
