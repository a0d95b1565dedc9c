package com.calnotia.chargingshow.ui.appwidget.repository

import androidx.lifecycle.MutableLiveData
import com.gl.baselibrary.http.exception.ApiException
import com.gl.baselibrary.utils.MD5Utils
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetInfo
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetSubList
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetSubListBean
import com.calnotia.chargingshow.base.viewmodel.BaseRepository
import com.calnotia.chargingshow.config.sp.SpDataManager
import com.calnotia.chargingshow.http.RetrofitClient
import com.calnotia.chargingshow.ui.appwidget.helper.AppWidgetListHelper
import com.calnotia.chargingshow.utils.FileUtils
import com.calnotia.chargingshow.utils.ZipUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ando.file.core.FileUtils as AndoFileUtils

class AppWidgetListRepository(
    private val coroutineScope: CoroutineScope,
    private val errorLiveData: MutableLiveData<ApiException>
) : BaseRepository(coroutineScope, errorLiveData) {
    /**
     * Requests one page of widgets for the given type, regroups the returned animations off the
     * main thread and posts them with the server's isLast flag; page 1 is passed on as the
     * first-page case for the regrouping.
     */
    fun getAppWidgetList(type: Int, page: Int, appWidgetListData: MutableLiveData<AppWidgetSubListBean>) =
        launch(requestBlock = {
            requestAppWidgetListParam(type, page)
        }, server = { reqBody, headers ->
            RetrofitClient.API.requestAppwidgetList(reqBody, headers).apiResult().data
        }, response = {
            it?.let { bean ->
                bean.animations?.let { animations ->
                    rearrangeFirstList(animations, page == 1).collect {
                        appWidgetListData.postValue(AppWidgetSubListBean(bean.isLast, it))
                    }
                }
            }
        })

    /**
     * Downloads a widget archive, unpacks it and records where it went; every outcome posts a path
     * to downloadAndUnzipData, and failures also signal errorListenerData.
     */
    fun downloadZip(url: String, appwidgetId: String, downloadAndUnzipData: MutableLiveData<String>, errorListenerData: MutableLiveData<Unit>) =
        launch(server = { _, _ ->
            val response = async {
                // Each async is awaited at once, so the body is fully fetched before the cache
                // file is created and written.
                RetrofitClient.API.executeDownload(url)
            }.await()
            async {
                val filePath = FileUtils.createZipFile(appwidgetId)
                FileUtils.saveFileToCacheByResponseBody(response, filePath)
            }.await()
        }, response = {
            if (it.exists()) {
                // The target folder is named from a hash of the url, so downloading the same url
                // again unpacks into the same folder.
                val unzipPath = "${FileUtils.fileDataDirPath}/appwidget/" + MD5Utils.encrypt16(url)
                // Set only when the unzip flow emits true; it separates success from both the
                // false case and a flow that emits nothing.
                var unzipped = false
                executeUnZip(it.absolutePath, unzipPath).collect { isSuccess ->
                    if (isSuccess) {
                        unzipped = true
                        // The path and url are stored only after a successful unzip, so a failed
                        // attempt leaves the earlier record in place.
                        SpDataManager.setAppWidgetPath(appwidgetId, unzipPath)
                        SpDataManager.setAppWidgetUrl(appwidgetId, url)
                        downloadAndUnzipData.postValue(unzipPath)
                        // The archive is removed only after a successful unzip.
                        AndoFileUtils.deleteFile(it)
                    }
                }
                if (!unzipped) {
                    errorListenerData.postValue(Unit)
                    // On failure, observers receive the previously saved path for this widget
                    // instead of the new one.
                    downloadAndUnzipData.postValue(SpDataManager.getAppWidgetPath(appwidgetId))
                }
            }
        }, error = {
            errorListenerData.postValue(Unit)
            downloadAndUnzipData.postValue(SpDataManager.getAppWidgetPath(appwidgetId))
        })

    /**
     * 主题解压
     */
    private fun executeUnZip(zipPath: String, path: String): Flow<Boolean> {
        // Emits true only when at least one file was extracted; an exception emits false, and an
        // empty result emits no true, which the caller treats as failure.
        return flow {
            var unzipFiles: List<File> = emptyList()
            try {
                unzipFiles = ZipUtils.unzipFile(zipPath, path)
            } catch (e: Exception) {
                emit(false)
                // The archive is deleted after a failed unzip.
                AndoFileUtils.deleteFile(File(zipPath))
            } finally {
                if (unzipFiles.isNotEmpty()) {
                    emit(true)
                }
            } ?: emit(false)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 重新规整数据结构
     * @param animations 需要规整的主题数据
     */
    private fun rearrangeFirstList(animations: List<AppWidgetInfo>, isFirst: Boolean = false): Flow<List<AppWidgetSubList>> {
        return flow {
            emit(AppWidgetListHelper.rearrangeFirstList(animations, isFirst))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Reports that widget id was set; no loading indicator is shown and the response is not
     * handled.
     */
    fun appWidgetSetRecord(id: String) =
        launch(requestBlock = {
            requestAppWidgetSetRecord(id)
        }, server = { reqBody, headers ->
            RetrofitClient.API.requestAppWidgetSetRecord(reqBody, headers).apiResult().data
        }, isShowLoading = false)
}
