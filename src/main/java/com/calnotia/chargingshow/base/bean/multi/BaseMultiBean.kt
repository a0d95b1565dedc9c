/*
 * Reports the mutable mType as itemType, so changing mType changes the row type.
 */
package com.calnotia.chargingshow.base.bean.multi

import com.chad.library.adapter.base.entity.MultiItemEntity

open class BaseMultiBean(var mType: Int = 0) : MultiItemEntity {
    override val itemType: Int
        get() = mType
}
