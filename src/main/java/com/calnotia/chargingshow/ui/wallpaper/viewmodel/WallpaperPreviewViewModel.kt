package com.calnotia.chargingshow.ui.wallpaper.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import download.DownloadState
import download.Downloader
import kotlinx.coroutines.Job
import repository.StateRepository

class WallpaperPreviewViewModel : BaseViewModel() {

    val downloader by lazy { Downloader(viewModelScope, liveData) }
    val stateRepository by lazy { StateRepository(viewModelScope, liveData) }

    val downloadLiveData by lazy { MutableLiveData<DownloadState>() }
    val previewLiveData by lazy { MutableLiveData<Boolean>() }

    private var pathEmpty = false
    val isPathEmpty get() = pathEmpty

    fun downloadWallpaper(
        context: Context, url: String, path: String = "", fileName: String = "",
        wallpaperId: String, type: Int
    ): Job {
        // Set on every call, so isPathEmpty reflects only the latest download request.
        pathEmpty = path.isEmpty()
        // The download is recorded before it starts, whether or not it later succeeds.
        stateRepository.recordDownload(wallpaperId, type)
        // Progress goes to downloadLiveData; the returned Job lets the caller cancel it.
        return downloader.download(context, url, path, fileName, downloadLiveData)
    }

    fun collectWallpaper(isCollected: Boolean, wallpaperId: String, status: Int) {
        stateRepository.collect(isCollected, wallpaperId, status, previewLiveData)
    }
}
