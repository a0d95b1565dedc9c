/*
 * Wraps a list of animation entries with a category number and an isLast flag, and lets them be
 * sent through Android Parcels. The Parcel constructor and writeToParcel must handle the same
 * fields in the same order, because a Parcel keeps no field names.
 */
package com.calnotia.chargingshow.base.bean.animation

import android.os.Parcel
import android.os.Parcelable
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

data class AnimationBean(
    val animations: List<AnimationInfoBean> = emptyList(),
    var animCate: Int = 2,
    val isLast: Boolean = false
) : BaseMultiBean(), Parcelable {

    /**
     * Reads a count first, then that many entries, then the category and the flag, so it mirrors
     * writeToParcel; with a count of 0 the list comes back empty.
     */
    constructor(parcel: Parcel) : this(
        mutableListOf<AnimationInfoBean>().apply {
            repeat(parcel.readInt()) {
                add(AnimationInfoBean.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(animations.size)
            animations.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(animCate)
            writeInt(if (isLast) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimationBean> {
        override fun createFromParcel(parcel: Parcel): AnimationBean {
            return AnimationBean(parcel)
        }

        override fun newArray(size: Int): Array<AnimationBean?> {
            return arrayOfNulls(size)
        }
    }
}
