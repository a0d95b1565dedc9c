/*
 * Describes one widget entry and makes it Parcelable so it can be put into a Bundle or Intent,
 * with Creator rebuilding it from a Parcel.
 */
package com.calnotia.chargingshow.base.bean.appwidget

import android.os.Parcel
import android.os.Parcelable

data class AppWidgetInfo(
    val id: Int = 0,
    val animationPath: String? = null,
    val partsName: String? = null,
    val previewPath: String? = null,
    val type: Int = 0
) : Parcelable {

    /**
     * Writes id, the three strings, then type, and createFromParcel must read them back in exactly
     * this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(animationPath)
        out.writeString(partsName)
        out.writeString(previewPath)
        out.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AppWidgetInfo> {
        override fun createFromParcel(parcel: Parcel): AppWidgetInfo {
            return AppWidgetInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AppWidgetInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AppWidgetInfo> = Creator()
    }

}
