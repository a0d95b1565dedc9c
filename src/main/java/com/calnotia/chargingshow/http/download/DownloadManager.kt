/*
 * Holds shared download state: numeric state codes, a limit of three tasks, a LiveData list of all
 * tasks, and separate queues for waiting and running tasks.
 */
package com.calnotia.chargingshow.http.download

import androidx.lifecycle.MutableLiveData
import com.calnotia.chargingshow.base.bean.download.DownloadInfoBean
import java.util.ArrayList
import java.util.LinkedList

/**
 * 下载管理
 */
class DownloadManager private constructor(){

    companion object {
        const val MAX_TASK_COUNT = 3
        const val STATE_FAILED = 0
        const val STATE_DOWNLOADING = 1
        const val STATE_COMPLETE = 2
        const val STATE_PAUSE = 3
        const val STATE_WAIT = -1

        /**
         * Created on first access, and synchronized lazy initialization keeps concurrent first
         * calls to a single instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadManager() }
    }

    val allLiveTask = MutableLiveData<ArrayList<DownloadInfoBean>>()
    private val waitTask = LinkedList<DownloadInfoBean>()
    private val downloadingTask = LinkedList<DownloadInfoBean>()

}
