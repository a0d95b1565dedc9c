/*
 * Carries turntable data through Android Parcels with a fixed field order. writeToParcel writes
 * count, num, the item count, each item through TurntableItem's own writer, and then behavior.
 * createFromParcel reads the fields back in exactly that order, so any change to one side must be
 * made on the other as well.
 */
package com.calnotia.chargingshow.base.bean.user

import android.os.Parcel
import android.os.Parcelable

data class TurntableInfo(
    var count: Int = 0,
    var num: Int = 0,
    val items: List<TurntableItem>,
    var behavior: Int = 0,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurntableInfo> = object : Parcelable.Creator<TurntableInfo> {
            override fun createFromParcel(parcel: Parcel): TurntableInfo {
                val count = parcel.readInt()
                val num = parcel.readInt()
                // The size prefix tells the reader how many items to rebuild; two items, for
                // example, give a 2 followed by two item records.
                val size = parcel.readInt()
                val items = ArrayList<TurntableItem>(size)
                for (i in 0 until size) {
                    items.add(TurntableItem.CREATOR.createFromParcel(parcel))
                }
                val behavior = parcel.readInt()
                return TurntableInfo(count, num, items, behavior)
            }

            override fun newArray(size: Int): Array<TurntableInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(count)
            writeInt(num)
            writeInt(items.size)
            items.forEach {
                it.writeToParcel(parcel, flags)
            }
            writeInt(behavior)
        }
    }
}
