/*
 * Supplies updateWallpaper with a new UnPeekLiveData carrying BaseMultiBean values, created once
 * by lazy on first access.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

object UpdateWallpaperSupplier : () -> UnPeekLiveData<BaseMultiBean> {
    override fun invoke(): UnPeekLiveData<BaseMultiBean> = UnPeekLiveData()
}
