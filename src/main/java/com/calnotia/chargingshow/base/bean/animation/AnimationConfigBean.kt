/*
 * Holds the playback settings for one animation and copies them to and from an Android Parcel. The
 * reads and writes must match in order and type, because a Parcel is read back in the order it was
 * written.
 */
package com.calnotia.chargingshow.base.bean.animation

import android.os.Parcel
import android.os.Parcelable

data class AnimationConfigBean(
    var duration: Long = 10000, // 播放时长
    var sound: Boolean = true, // 是否有声音
    var showBattery: Boolean = true, // 是否显示电量
    var batteryLocation: Int = 3,
    var onlyLockScreen: Boolean = false,
    var finishType: Int = 0,
    var isForbid: Boolean = false
) : Parcelable {

    /**
     * Reads the fields in writeToParcel's exact order, and any nonzero int comes back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0
    ) {
    }

    /**
     * Writes each boolean as 1 or 0, and a new field must go at the same position here and in the
     * Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(duration)
        parcel.writeInt(if (sound) 1 else 0)
        parcel.writeInt(if (showBattery) 1 else 0)
        parcel.writeInt(batteryLocation)
        parcel.writeInt(if (onlyLockScreen) 1 else 0)
        parcel.writeInt(finishType)
        parcel.writeInt(if (isForbid) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimationConfigBean> {
        override fun createFromParcel(parcel: Parcel): AnimationConfigBean {
            return AnimationConfigBean(parcel)
        }

        override fun newArray(size: Int): Array<AnimationConfigBean?> {
            return arrayOfNulls(size)
        }
    }
}
