/*
 * Handles two actions on one wallpaper. Downloading first records the download through
 * WallpaperPreviewRepository and then hands the file transfer to DownloadRepository, which reports
 * progress in downloadLiveData. Collecting passes the current collected flag to the same
 * repository, which reports its outcome in previewLiveData. Both repositories are created lazily
 * on first use and share viewModelScope.
 */
package com.calnotia.chargingshow.ui.wallpaper.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.http.download.DownloadRepository
import com.calnotia.chargingshow.http.download.DownloadStatus
import com.calnotia.chargingshow.ui.wallpaper.repository.WallpaperPreviewRepository
import kotlinx.coroutines.Job

class WallpaperPreviewViewModel : BaseViewModel() {

    val downloader by lazy { DownloadRepository(viewModelScope, getLiveData()) }
    val stateRepository by lazy { WallpaperPreviewRepository(viewModelScope, getLiveData()) }

    val downloadLiveData by lazy { MutableLiveData<DownloadStatus>() }
    val previewLiveData by lazy { MutableLiveData<Boolean>() }

    private var pathEmpty = false
    val isPathEmpty get() = pathEmpty

    fun downloadWallpaper(
        context: Context, url: String, path: String = "", fileName: String = "",
        wallpaperId: String, type: Int
    ): Job {
        // Set on every call, so isPathEmpty reflects only the most recent downloadWallpaper call.
        pathEmpty = path.isEmpty()
        stateRepository.downloadRecord(wallpaperId, type)
        // Returns the download's coroutine Job, so the caller can cancel it or wait for it.
        return downloader.download(context, url, path, fileName, downloadLiveData)
    }

    fun collectWallpaper(isCollected: Boolean, wallpaperId: String, wallpaperType: Int) {
        stateRepository.collectWallpaper(isCollected, wallpaperId, wallpaperType, previewLiveData)
    }
}
