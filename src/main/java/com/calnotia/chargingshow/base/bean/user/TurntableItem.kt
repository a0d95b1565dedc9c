/*
 * Parcelable item holding a gold amount, an optional icon string and an id. Its fields are written
 * as int, string, int and read back in that same order, which TurntableInfo relies on when it
 * embeds items in its own parcel.
 */
package com.calnotia.chargingshow.base.bean.user

import android.os.Parcel
import android.os.Parcelable

data class TurntableItem(
    val gold: Int = 0,
    val icon: String? = null,
    val itemId: Int = 0,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurntableItem> = object : Parcelable.Creator<TurntableItem> {
            override fun createFromParcel(parcel: Parcel): TurntableItem {
                return TurntableItem(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TurntableItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(gold)
            // writeString accepts null, so a missing icon comes back as null.
            writeString(icon)
            writeInt(itemId)
        }
    }
}
