/*
 * Downloads resource packages (HTML pages and zip archives for charging animations or wallpapers),
 * extracts the zips into per-version folders, saves the resulting paths and broadcasts progress,
 * success, failure and pause events through SharedHelper. Two concurrent id sets hold the shared
 * state: mDownloadingIds covers the network phase and mUnzippingIds the extraction phase. A
 * network package goes from downloadResourcePackage, whose state collector calls executeUnZip, and
 * then on to saveDownloadResource. A built-in package goes through executeBuiltInJson, which
 * copies an inner zip out of the app assets with executeBuiltInJsonZip, unzips it the same way,
 * and falls back to a network download through restartDownload when any step fails.
 */
package com.calnotia.chargingshow.ui.animation.manager

import ando.file.core.FileUtils
import androidx.annotation.IntRange
import com.gl.baselibrary.utils.MD5Utils
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.bean.download.DownloadProgressBean
import com.calnotia.chargingshow.base.helper.SharedHelper
import com.calnotia.chargingshow.base.helper.WallpaperServiceHelper
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.config.user.UserDataManager
import com.calnotia.chargingshow.http.downloadx.State
import com.calnotia.chargingshow.http.downloadx.State.Downloading
import com.calnotia.chargingshow.http.downloadx.State.Failed
import com.calnotia.chargingshow.http.downloadx.State.None
import com.calnotia.chargingshow.http.downloadx.State.Stopped
import com.calnotia.chargingshow.http.downloadx.State.Succeed
import com.calnotia.chargingshow.http.downloadx.State.Waiting
import com.calnotia.chargingshow.http.downloadx.download
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.utils.FileUtils as AppFileUtils
import com.calnotia.chargingshow.utils.localversion.AnimationUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.io.inputstream.ZipInputStream
import net.lingala.zip4j.progress.ProgressMonitor

object DownLoadManager : CoroutineScope {

    /**
     * The context is only Dispatchers.IO with no Job, so every launch and launchIn in this object
     * runs on IO threads and nothing cancels these coroutines as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Backed by a ConcurrentHashMap because ids are added and removed from coroutines on IO
     * threads as well as from callers; it holds ids whose download is queued or running.
     */
    internal val mDownloadingIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Holds ids during extraction; executeBuiltInJson also checks it to refuse a second start for
     * the same id.
     */
    internal val mUnzippingIds: MutableSet<String> = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    /**
     * These are read-only views of the live sets, not snapshots, so later adds and removes show
     * through.
     */
    val downloadingIds: Set<String> get() = mDownloadingIds
    val unzippingIds: Set<String> get() = mUnzippingIds


    /**
     * 查询任务
     */
    fun queryTask(superWallpaperId: String?): Boolean {
        // Only the extraction phase counts here, so an id that is still downloading returns false.
        return mUnzippingIds.contains(superWallpaperId)
    }



    /**
     * 下载资源包  downloadType 壁纸 或者 动画
     * isClick  预加载不能停止下载 true为点击下载
     */
    fun downloadResourcePackage(
        url: String,
        downloadRsId: String,
        @IntRange(from = 1001, to = 1003) downloadType: Int,
        isClick: Boolean = true,
        hasEncryption: Boolean = false,
        version: Int = -1
    ) {
        // HTML goes to the html cache, animation and wallpaper zips go to the zip cache, and any
        // other type goes to otherPath.
        val dirPath = if (downloadType == DownloadType.isHtml) AppFileUtils.htmlCachePath else if(downloadType == DownloadType.isChargingAnima || downloadType == DownloadType.isChargingWallpaper ) AppFileUtils.zipCachePath else AppFileUtils.otherPath
        // Only HTML gets a file extension; zip packages are stored under the bare id.
        val name = if (downloadType == DownloadType.isHtml) "$downloadRsId.html" else downloadRsId
        // isDownLoading passes the same url, name and directory to read this task's state.
        val task = download(url, name, dirPath)
        // A stopped or failed task is started again here without attaching new progress or state
        // collectors.
        if (task.state is Stopped || task.isFailed()) {
            mDownloadingIds.add(downloadRsId)
            task.start()
        } else if (task.state is Downloading) {
            // A click on a running download pauses it, while preload calls (isClick false) leave
            // it running.
            if (isClick){
                task.stop()
            }
        } else if (!task.isStarted() && !task.isFailed()) {
            // Before a fresh task first starts, a stale extracted zip and any leftover task file
            // are deleted.
            FileUtils.deleteFile("${AppFileUtils.zipCachePath}${downloadRsId}.zip")
            FileUtils.deleteFile(task.file())
            // 监听下载进度
            task.progress(10, true).onEach { progress ->
                if (task.state is Downloading && task.state !is Stopped) {
                    // HTML has no unzip phase, so its percent is scaled by 1.2 to reach the same
                    // end value of 120 that zips reach during extraction; for example, 50% becomes
                    // 60.
                    val percent = if (downloadType == DownloadType.isHtml) progress.percent() * 1.2 else progress.percent()
                    refreshDownloadProgress(percent.toInt(), downloadRsId)
                }
            }.launchIn(this)

            //监听下载状态 成功，失败，或者中断
            var before: State? = null
            // before holds the last handled state, so a repeated emission of the same state posts
            // no duplicate events.
            task.state(50).onEach { state ->
                if (state == before) return@onEach
                if (state is Succeed) {
                    // 判断资源包是否存在
                    val resultFile = task.file()
                    if (resultFile != null && resultFile.exists()) {
                        // 判断是不是H5 下载的html不需要经过解压缩这步 直接取下载的文件目录进行存储进
                        if (downloadType == DownloadType.isHtml) {
                            // HTML is used where it was downloaded: its path and url are saved,
                            // the charge screen is notified and success is posted.
                            task.remove(false)
                            SpDataManager.setHtmlFilePath(downloadRsId, resultFile.absolutePath)
                            SpDataManager.setAnimationUrl(downloadRsId, url)
                            ChargeHelper.notifyPathSelected(resultFile.absolutePath)
                            SharedHelper.instance.downLoadSuccess.postValue(downloadRsId)
                        } else {
                            // Extraction runs in its own coroutine so the state collector is not
                            // held up while the archive unpacks.
                            launch {
                                withContext(Dispatchers.IO) {
                                    mUnzippingIds.add(downloadRsId)
                                    val unzipPath = getUnzipPath(downloadType, version, downloadRsId)
                                    executeUnZip(resultFile.absolutePath, unzipPath, downloadRsId,
                                        downloadType,hasEncryption = hasEncryption).collect { isSuccess ->
                                        task.remove()
                                        if (isSuccess){
                                            saveDownloadResource(downloadType, downloadRsId, unzipPath, version, url)
                                        }else{
                                            SharedHelper.instance.downLoadFail.postValue(downloadRsId)  //解压文件失败 删除下载文件
                                        }
                                        FileUtils.deleteFile(resultFile)
                                        mDownloadingIds.remove(downloadRsId)
                                        mUnzippingIds.remove(downloadRsId)
                                    }
                                }
                            }
                        }
                    } else {
                        // The task reported success but no file is present, so this is treated as
                        // a failure.
                        task.remove() //下载完成找不到文件 删除下载文件
                        SharedHelper.instance.downLoadFail.postValue(downloadRsId)
                        mUnzippingIds.remove(downloadRsId)
                        FileUtils.deleteFile(resultFile)
                    }
                    // The id leaves mDownloadingIds once the download succeeds, even while unzipping
                    // continues. mUnzippingIds covers the unzip phase.
                    mDownloadingIds.remove(downloadRsId)
                } else if (state is Failed) {
                    // On failure the id leaves both sets, the fail event is posted and the partial
                    // file is deleted.
                    mDownloadingIds.remove(downloadRsId)
                    SharedHelper.instance.downLoadFail.postValue(downloadRsId)
                    mUnzippingIds.remove(downloadRsId)
                    task.remove(true)
                    FileUtils.deleteFile(task.file())
                } else if (state is Stopped) {
                    // A pause is posted and the id leaves the downloading set, so the next call to
                    // downloadResourcePackage takes the restart branch.
                    SharedHelper.instance.pauseDownload.postValue(downloadRsId)
                    mDownloadingIds.remove(downloadRsId)
                } else if(state is Waiting || state is None){
                    // Queued or not-yet-started tasks still count as downloading.
                    mDownloadingIds.add(downloadRsId)
                }
                before = state
            }.launchIn(this)

            // The task starts only after both collectors are attached, so its first states are
            // observed.
            task.start()
        }
    }


    /**
     * 内置动画解压
     */
    fun executeBuiltInJsonZip(resourceId: String): String? {
        // Copies one inner zip matching the device size type out of the bundled asset archive into
        // the cache and reports progress from 0 to 60. If no entry matches, it copies iphone.zip
        // instead. It returns the copied path, or null when neither entry exists or an exception
        // occurs.
        var resultZip: String? = null
        var tempPath: String? = null
        var isDownloadSuccess = false
        var openStream: ZipInputStream? = null
        try {
            val inputStream = App.instance.assets.open("builtInAnimation/$resourceId.zip")
            val zipInputStream = ZipInputStream(inputStream).also { openStream = it }
            var zipEntry = zipInputStream.nextEntry
            while (zipEntry != null) {
                // Entries are scanned in order, and after the break the stream sits at the data of
                // the matching entry.
                if (zipEntry.fileName == AnimationUtils.getAnimationSizeType()) {
                    break
                }
                zipEntry = zipInputStream.nextEntry
            }
            if (zipEntry == null) {
                isDownloadSuccess = false
            } else {
                isDownloadSuccess = true
                // The target is deleted and recreated so leftover bytes from an earlier run are
                // not kept.
                val file = AppFileUtils.createZipFile(resourceId)
                tempPath = file.absolutePath
                if (file.parentFile?.exists() == false) {
                    file.parentFile?.mkdir()
                }
                file.delete()
                file.createNewFile()
                FileOutputStream(file).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var len: Int
                    var readSize = 0
                    while (zipInputStream.read(buffer).also { len = it } != -1) {
                        readSize += len
                        fileOutputStream.write(buffer, 0, len)
                        // Copy progress fills 0 to 60; for an entry of 1000 uncompressed bytes,
                        // 500 bytes read gives 30.
                        val progress = (readSize / zipEntry.uncompressedSize.toFloat() * 60).toInt()
                        refreshDownloadProgress(progress, resourceId)
                    }
                    fileOutputStream.close()
                }
                resultZip = file.absolutePath
            }
            zipInputStream.close()
            inputStream.close()
            // 没有对应尺寸的动画包时使用 iphone.zip
            if (!isDownloadSuccess) {
                // The asset is opened again because the first stream was read to its end.
                val iphoneInputStream = App.instance.assets.open("builtInAnimation/$resourceId.zip")
                val iphoneZipInputStream = ZipInputStream(iphoneInputStream).also { openStream = it }
                var iphoneEntry = iphoneZipInputStream.nextEntry
                while (iphoneEntry != null) {
                    if (iphoneEntry.fileName == "iphone.zip") {
                        break
                    }
                    iphoneEntry = iphoneZipInputStream.nextEntry
                }
                if (iphoneEntry != null) {
                    val file = AppFileUtils.createZipFile(resourceId)
                    tempPath = file.absolutePath
                    if (file.parentFile?.exists() == false) {
                        file.parentFile?.mkdir()
                    }
                    file.delete()
                    file.createNewFile()
                    FileOutputStream(file).use { fileOutputStream ->
                        val buffer = ByteArray(1024)
                        var len: Int
                        var readSize = 0
                        while (iphoneZipInputStream.read(buffer).also { len = it } != -1) {
                            readSize += len
                            fileOutputStream.write(buffer, 0, len)
                            val progress = readSize / iphoneEntry.uncompressedSize.toFloat() * 60
                            refreshDownloadProgress(progress.toInt(), resourceId)
                        }
                        fileOutputStream.close()
                    }
                    resultZip = file.absolutePath
                }
                iphoneZipInputStream.close()
                iphoneInputStream.close()
            }
            return resultZip
        }catch (exception: Exception){
            // openStream points at whichever stream was opened last; the partial copy is deleted
            // and null is returned, which makes executeBuiltInJson fall back to a network
            // download.
            openStream?.close()
            mUnzippingIds.remove(resourceId)
            if (tempPath != null) {
                FileUtils.deleteFile(File(tempPath))
            }
        }
        return null
    }

    /**
     * Shared by both error paths of executeUnZip: it removes the extraction folder and the
     * archive, then reports failure.
     */
    private suspend fun FlowCollector<Boolean>.deleteFilesAndEmitFalse(unzipPath: String, zipPath: String) {
        FileUtils.deleteFile(unzipPath)
        FileUtils.deleteFile(zipPath)
        emit(false)
    }


    /**
     * 文件解压
     */
    fun executeUnZip(
        zipPath: String,
        unzipPath: String,
        resourceId: String,
        downloadType: Int,
        isBuiltIn: Boolean = false,
        hasEncryption: Boolean
    ): Flow<Boolean> {
        // The flow emits at most one Boolean: true on success, false on error.
        return flow {
            try {
                // With no encryption the archive opens without a password; wallpapers use the
                // wallpaper key and every other type uses the animation key.
                val zipFile = if (!hasEncryption) {
                    ZipFile(zipPath)
                } else if (downloadType != DownloadType.isChargingWallpaper) {
                    ZipFile(zipPath, DownloadConfigs.getChargingAnimaKey(resourceId))
                } else {
                    ZipFile(zipPath, DownloadConfigs.getChargingWallpaperKey(resourceId))
                }
                val processMonitor = zipFile.progressMonitor
                // With isRunInThread set, extractAll returns at once and the loop below polls the
                // monitor every 10 ms until it reports READY.
                zipFile.isRunInThread = true
                zipFile.extractAll(unzipPath)
                while (processMonitor.state != ProgressMonitor.State.READY) {
                    // Built-in packages map extraction onto 60 to 120 after the copy phase;
                    // downloads map it onto 100 to 120 after the network phase. For example, 50%
                    // done gives 90 for built-in and 110 for a download, where percentDone / 5 is
                    // integer division.
                    val progressValue = if (isBuiltIn) processMonitor.percentDone * 0.6 + 60 else (processMonitor.percentDone / 5 + 100).toDouble()
                    refreshDownloadProgress(progressValue.toInt(), resourceId)
                    delay(10)
                }
                // Any other monitor result emits nothing, so the collectors' cleanup blocks do not
                // run.
                when (processMonitor.result) {
                    ProgressMonitor.Result.SUCCESS -> emit(true)
                    ProgressMonitor.Result.ERROR -> deleteFilesAndEmitFalse(unzipPath, zipPath)
                    else -> {
                    }
                }
            } catch (e: Throwable) {
                deleteFilesAndEmitFalse(unzipPath, zipPath)
            }
        }.flowOn(Dispatchers.IO)
    }


    /**
     * 获取要解压的文件夹
     */
    fun getUnzipPath(downloadType: Int, version: Int, downloadRsId: String): String =
        if (downloadType == DownloadType.isChargingWallpaper) {
            "${AppFileUtils.chargingWallpaperUnzipPath}/${MD5Utils.encrypt16("$downloadRsId$version")}"
        } else {
            "${AppFileUtils.chargingAnimationUnzipPath}/${MD5Utils.encrypt16("$downloadRsId$version")}"
        }

    /**
     * 刷新下载进度
     */
    internal fun refreshDownloadProgress(value: Int, downloadRsId: String) {
        // postValue can be called from IO threads, but LiveData may merge rapid values so
        // observers can miss some steps.
        SharedHelper.instance.downLoadProgress.postValue(DownloadProgressBean(value, downloadRsId))
    }


    /**
     * 解压完成后存储路径
     */
    fun saveDownloadResource(
        downloadType: Int, downloadRsId: String,
        unzipPath: String,
        version: Int,
        url: String
    ) {
        // Wallpapers store their path and version and refresh the live wallpaper only when it is
        // the current one; the other types store their path and url and notify the charge screen.
        UserDataManager.updateUnzipPath(unzipPath)
        if (downloadType == DownloadType.isChargingWallpaper) {
            SpDataManager.setChargingWallpaperPath(downloadRsId, unzipPath)
            SpDataManager.setChargingWallpaperVersion(downloadRsId, version)
            val currentChargingWallpaper = SpDataManager.getCurrentChargingWallpaper()
            if (currentChargingWallpaper?.superWallId  == downloadRsId){
                WallpaperServiceHelper.notifyUpdateWallpaper("chargingWallpaper")
            }
        } else {
            SpDataManager.setJsonFilePath(downloadRsId, unzipPath)
            SpDataManager.setAnimationUrl(downloadRsId, url)
            ChargeHelper.notifyPathListener(unzipPath)
        }
        SharedHelper.instance.downLoadSuccess.postValue(downloadRsId)
    }


    /**
     * Installs a bundled package for resourceId and falls back to a network download from url when
     * the asset copy, the extraction or the coroutine fails.
     */
    fun executeBuiltInJson(
        url: String,
        resourceId: String,
        executeType: Int,
        version: Int = -1,
        hasEncryption: Boolean
    ) {
        // An id that is already extracting is ignored, so repeated calls do not unzip twice.
        if (mUnzippingIds.contains(resourceId)) {
            return
        }
        val unzipPath = getUnzipPath(executeType, version, resourceId)
        mUnzippingIds.add(resourceId)
        // Stale cache entries under the id, with and without .zip, are removed before copying.
        FileUtils.deleteFile(AppFileUtils.zipCachePath + resourceId)
        FileUtils.deleteFile(AppFileUtils.zipCachePath + resourceId + ".zip")
        launch {
            // runCatching turns an exception thrown by the copy into a failed Result, which is
            // then retried over the network below.
            val result: Result<String?> = kotlin.runCatching {
                withContext(Dispatchers.IO) {
                    executeBuiltInJsonZip(resourceId)
                }
            }
            result.onSuccess { zipPath ->
                if (!zipPath.isNullOrEmpty()) {
                    launch {
                        withContext(Dispatchers.IO) {
                            executeUnZip(zipPath, unzipPath, resourceId, executeType, true, hasEncryption = true).collect{ isSuccess ->
                                if (isSuccess){
                                    saveDownloadResource(executeType,resourceId, unzipPath, version, url)
                                }else{
                                    // A failed unzip of the bundled copy falls back to downloading
                                    // the package.
                                    restartDownload(resourceId, unzipPath, url, executeType, hasEncryption, version)
                                }
                                mUnzippingIds.remove(resourceId)
                                FileUtils.deleteFile(zipPath)
                            }
                        }
                    }
                } else {
                    restartDownload(resourceId, unzipPath, url, executeType, hasEncryption, version)
                }
            }
            // Besides a null or empty path, a thrown exception also leads to a network download.
            if (result.isFailure) {
                restartDownload(resourceId, unzipPath, url, executeType, hasEncryption, version)
            }
        }
    }

    /**
     * Clears the extraction state and the partial folder, then downloads with isClick false, so a
     * download already running for this id is not paused.
     */
    private fun restartDownload(resourceId: String, unzipPath: String, url: String, executeType: Int, hasEncryption: Boolean, version: Int) {
        mUnzippingIds.remove(resourceId)
        FileUtils.deleteFile(File(unzipPath))
        downloadResourcePackage(
            url = url,
            downloadRsId = resourceId,
            downloadType = executeType,
            isClick = false,
            hasEncryption = hasEncryption,
            version = version
        )
    }


    /**
     * True only while the matching task is in Downloading; waiting, stopped or finished tasks give
     * false.
     */
    fun isDownLoading(url: String, animationId: String, isHtml : Boolean = false): Boolean {
        return download(url,if (isHtml) "$animationId.html" else animationId ,if (isHtml) AppFileUtils.htmlCachePath else AppFileUtils.zipCachePath).state is Downloading
    }


}
