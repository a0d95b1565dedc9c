/*
 * Groups widget entries into one multi-type item and passes 0 to BaseMultiBean.
 */
package com.calnotia.chargingshow.base.bean.appwidget

import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

data class AppWidgetSubList(val list: MutableList<AppWidgetInfo> = mutableListOf()) :
    BaseMultiBean(0)
