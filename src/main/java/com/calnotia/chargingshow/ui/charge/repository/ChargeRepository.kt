/*
 * Turns an animation id into an unpacked folder of animation files on disk, using either a zip
 * bundled in the app's assets or one downloaded from a URL. A bundled zip holds several inner
 * zips: executeBuiltInZip copies the one named for this device, or "iphone.zip" if there is none,
 * into a cache file. executeUnZip unpacks that file on the IO dispatcher and reports a single
 * Boolean. On success, both public methods save the folder path and URL in SpDataManager, notify
 * ChargeHelper and post the path to the caller's LiveData. unzipBuiltInAnimation falls back to
 * downloadZip whenever the bundled route yields no file or fails.
 */
package com.calnotia.chargingshow.ui.charge.repository

import androidx.lifecycle.MutableLiveData
import ando.file.core.FileUtils as AndoFileUtils
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.MD5Utils
import com.calnotia.chargingshow.app.App
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.http.RetrofitClient
import com.calnotia.chargingshow.ui.charge.ChargeHelper
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.ZipUtils
import com.calnotia.chargingshow.utils.localversion.AnimationUtils
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * errorLiveData is handed to BaseRepository and also kept as a property, so errors posted here
 * reach the same LiveData the base class uses.
 */
class ChargeRepository(coroutineScope: CoroutineScope, val errorLiveData: MutableLiveData<ApiException>): BaseRepository(coroutineScope, errorLiveData) {
    // 解压内置字节流
    private fun executeBuiltInZip(animationId: String): File? {
        // Stays null when no entry matches or anything throws, because the catch below swallows
        // every Throwable; callers treat null as the signal to download instead.
        var unzipFile: File? = null
        try {
            App.instance.assets.open("builtInAnimation/${animationId}.zip").use { inputStream ->
                ZipInputStream(inputStream).use { zipInputStream ->
                    var hasSize = false
                    var zipEntry: ZipEntry? = zipInputStream.nextEntry
                    while (zipEntry != null) {
                        // ZipInputStream only returns the bytes of the current entry, so
                        // saveFileToCacheByAssets copies just this inner zip and not the whole
                        // bundle.
                        if (zipEntry.name == AnimationUtils.getAnimationSizeType()) {
                            // The cache file name comes from createZipFile(animationId), the same
                            // call downloadZip uses, so both routes write to the file made for
                            // that id.
                            unzipFile = FileUtils.saveFileToCacheByAssets(zipInputStream, FileUtils.createZipFile(animationId))
                            hasSize = true
                            break
                        }
                        zipEntry = zipInputStream.nextEntry
                    }
                    zipInputStream.closeEntry()
                    zipInputStream.close()
                    inputStream.close()
                    // 解压没找到设备，再去找基本型通用型
                    if (!hasSize) {
                        // The asset is opened a second time because ZipInputStream cannot rewind,
                        // and the first pass has already read past every entry.
                        App.instance.assets.open("builtInAnimation/${animationId}.zip").use { assetsStream ->
                            ZipInputStream(assetsStream).use { genericZipStream ->
                                var genericEntry: ZipEntry? = genericZipStream.nextEntry
                                while (genericEntry != null) {
                                    if (genericEntry.name == "iphone.zip") {
                                        unzipFile = FileUtils.saveFileToCacheByAssets(genericZipStream, FileUtils.createZipFile(animationId))
                                        genericZipStream.closeEntry()
                                        genericZipStream.close()
                                        break
                                    }
                                    genericEntry = genericZipStream.nextEntry
                                }
                                genericZipStream.closeEntry()
                                genericZipStream.close()
                                assetsStream.close()
                            }
                        }
                    }
                }
            }
        }catch (t: Throwable) {}
        return unzipFile
    }

    // 执行解压文件
    private fun executeUnZip(zipPath: String, path: String): Flow<Boolean> = flow {
        // Emits false when unzipping throws, and in that case the zip is deleted first. Emits
        // true only for a non-empty result. An empty result without an error emits false.
        var unzipList: List<File> = emptyList()
        var unzipFailed = false
        try {
            unzipList = ZipUtils.unzipFile(zipPath, path)
        }catch (e: Exception) {
            unzipFailed = true
            emit(false)
            // 如果解压失败，删除源zip文件
            AndoFileUtils.deleteFile(File(zipPath))
        } finally {
            // finally runs after the catch has emitted false; unzipList is still empty then, and
            // the flag stops a second false, so exactly one value is emitted.
            if (unzipList.isNotEmpty()) {
                emit(true)
            } else if (!unzipFailed) {
                emit(false)
            }
        }
    }.flowOn(Dispatchers.IO)


    // 通过url执行下载zip
    fun downloadZip(
        url: String,
        animationId: String,
        downloadAndUnzipData: MutableLiveData<String>
    ) {
        // The file returned by request is what current receives; here it is the saved download.
        launch(request = {
            val body = RetrofitClient.API.executeDownload(url)
            FileUtils.saveFileToCacheByResponseBody(body, FileUtils.createZipFile(animationId))
        }, current = { file ->
            // 压缩包存在才解压
            if (file.exists()) {
                // 解压的json文件保存路径
                val unzipFilePath = FileUtils.fileDataDirPath + "/anim/" + MD5Utils.encrypt16(url)
                // collect runs once, because executeUnZip emits a single value.
                executeUnZip(file.absolutePath, unzipFilePath).collect { unzipOk ->
                    if (unzipOk) {
                        SpDataManager.setJsonFilePath(animationId, unzipFilePath)
                        SpDataManager.setAnimationUrl(animationId, url)
                        ChargeHelper.notifyPathListener(unzipFilePath)
                        downloadAndUnzipData.postValue(unzipFilePath)
                        // 解压完成，删除源zip文件
                        AndoFileUtils.deleteFile(file)
                    }else {// 解压失败
                        // This posts only the error; downloadAndUnzipData receives no value on
                        // this path.
                        errorLiveData.postValue(ApiException())
                    }
                }
            }
        }, fail = {
            errorLiveData.postValue(ApiException())
            val localFilePath = SpDataManager.getJsonFilePath(animationId)
            downloadAndUnzipData.postValue(localFilePath)
        })
    }

    // 通过动画id查找内置资源，解压并更新动画存储, 如果解压失败的话走下载
    fun unzipBuiltInAnimation(
        url: String,
        animationId: String,
        unzipData: MutableLiveData<String>
    ) {
        launch(request = {
            executeBuiltInZip(animationId)
        }, current = { file ->
            // 压缩包存在才解压
            if (file?.exists() == true) {
                // 解压的json文件保存路径
                val unzipFilePath = FileUtils.fileDataDirPath + "/anim/" + MD5Utils.encrypt16("${animationId}builtIN")
                // The file deleted after this collect is the cached copy of the inner zip, not the
                // asset, so the bundled animation can be extracted again later.
                executeUnZip(file.absolutePath, unzipFilePath).collect { unzipOk ->
                    if (unzipOk) {
                        SpDataManager.setJsonFilePath(animationId, unzipFilePath)
                        SpDataManager.setAnimationUrl(animationId, url)
                        ChargeHelper.notifyPathListener(unzipFilePath)
                        unzipData.postValue(unzipFilePath)
                    }else {
                       // 解压失败走下载
                        downloadZip(url, animationId, unzipData)
                    }
                    // 不论成功失败删除内置动画
                    AndoFileUtils.deleteFile(file)
                }
            }else { // 解压失败走下载
                // Reached when executeBuiltInZip returned null, either because no entry matched or
                // because an exception was swallowed.
                downloadZip(url, animationId, unzipData)
            }
        }, fail = {
            // 失败了直接走下载
            downloadZip(url, animationId, unzipData)
        }, showLoading = false)
    }
}
