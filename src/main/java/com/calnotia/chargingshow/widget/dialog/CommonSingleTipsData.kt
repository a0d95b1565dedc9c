/*
 * Carries a tips dialog's title, subtitle, confirm text and optional cancel text, and flattens
 * them into a Parcel for fragment arguments.
 */
package com.calnotia.chargingshow.widget.dialog

import android.os.Parcel
import android.os.Parcelable

data class CommonSingleTipsData(val title: String, val subTitle: String, val confirmStr: String, val cancelStr: String?):
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeString(confirmStr)
        parcel.writeString(cancelStr)
    }

    companion object CREATOR : Parcelable.Creator<CommonSingleTipsData> {
        override fun createFromParcel(parcel: Parcel): CommonSingleTipsData {
            // Reads the fields back in the same order writeToParcel wrote them. Only the cancel
            // text may be null; a missing title, subtitle or confirm text fails at !!.
            return CommonSingleTipsData(parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CommonSingleTipsData?> {
            return arrayOfNulls(size)
        }
    }
}
