package com.calnotia.chargingshow.base.bean.multi

import w1.MultiItem

/**
 * The item type is whatever mType holds, so changing mType changes the type.
 */
open class BaseMultiBean(var mType: Int = 0) : MultiItem {
    override fun getItemType(): Int {
        return mType
    }
}
