/*
 * Loads widget list pages through the repository into listData and remembers the action of the
 * latest request, which observers of getListData read with getLoadType.
 */
package com.calnotia.chargingshow.ui.appwidget.viewmdoel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.gl.baselibrary.base.viewmodel.BaseViewModel
import com.calnotia.chargingshow.base.bean.appwidget.AppWidgetSubListBean
import com.calnotia.chargingshow.ui.appwidget.repository.AppWidgetListRepository

class AppWidgetListViewModel : BaseViewModel() {

    private val repository by lazy { AppWidgetListRepository(viewModelScope, getLiveData()) }

    private val listData by lazy { MutableLiveData<AppWidgetSubListBean>() }

    /**
     * The action of the latest load: 0 for a refresh, 1 for a load-more.
     */
    private var loadType = 0

    fun getListData(): LiveData<AppWidgetSubListBean> = listData

    fun getLoadType(): Int = loadType

    fun loadData(paramType: Int, page: Int, action: Int) {
        // Set before the request, so when its page arrives getLoadType still gives this action
        // unless another load started since.
        this.loadType = action
        repository.getAppWidgetList(paramType, page, listData)
    }
}
