/*
 * Holds one video wallpaper entry and moves it between Android components as a Parcelable, writing
 * its eight fields in a fixed order that createFromParcel reads back in that same order. It passes
 * 2 to the BaseMultiBean constructor, and like is the only field that can change after
 * construction.
 */
package com.calnotia.chargingshow.base.bean.wallpaper

import android.os.Parcel
import android.os.Parcelable

import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

data class WallpaperVideoInfo(
    val categoryId: Int = 0,
    var like: Boolean = false,
    val lock: Boolean = false,
    val preview: String? = null,
    val price: Int = 0,
    val videoPath: String? = null,
    val wallpaperId: String? = null,
    val wallpaperType: Int = 0
) : BaseMultiBean(2), Parcelable {

    /**
     * Field order here is the parcel format: it must match the argument order in createFromParcel
     * exactly, or values land in the wrong fields. Booleans are written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(categoryId)
        parcel.writeInt(if (like) 1 else 0)
        parcel.writeInt(if (lock) 1 else 0)
        parcel.writeString(preview)
        parcel.writeInt(price)
        parcel.writeString(videoPath)
        parcel.writeString(wallpaperId)
        parcel.writeInt(wallpaperType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallpaperVideoInfo> {
        override fun createFromParcel(parcel: Parcel): WallpaperVideoInfo {
            // Reads in write order; any nonzero int becomes true, and null strings come back as
            // null.
            return WallpaperVideoInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
