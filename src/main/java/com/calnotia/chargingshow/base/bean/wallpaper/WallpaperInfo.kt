/*
 * Describes one wallpaper item, passes 1 to BaseMultiBean and sends its ten fields through a
 * Parcel. writeToParcel and Creator.createFromParcel must use the same order: four ints, with
 * booleans as 0 or 1, then five nullable strings, then wallpaperType.
 */
package com.calnotia.chargingshow.base.bean.wallpaper

import android.os.Parcel
import android.os.Parcelable
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

data class WallpaperInfo(
    val categoryId: Int = 0,
    var like: Boolean = false,
    val lock: Boolean = false,
    val price: Int = 0,
    val preview: String? = null,
    val thumb: String? = null,
    val hd: String? = null,
    val shareUrl: String? = null,
    val wallpaperId: String? = null,
    val wallpaperType: Int = 0,
) : BaseMultiBean(1), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        // like and lock go as ints, and the reader counts any nonzero value as true.
        out.writeInt(if (like) 1 else 0)
        out.writeInt(if (lock) 1 else 0)
        out.writeInt(price)
        // writeString accepts null and readString returns it, so absent URLs and ids survive the
        // round trip.
        out.writeString(preview)
        out.writeString(thumb)
        out.writeString(hd)
        out.writeString(shareUrl)
        out.writeString(wallpaperId)
        out.writeInt(wallpaperType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperInfo> = Creator()
    }

    class Creator : Parcelable.Creator<WallpaperInfo> {
        override fun createFromParcel(parcel: Parcel): WallpaperInfo {
            // Values feed the constructor by position in write order, so adding or moving a field
            // means changing both this and writeToParcel.
            return WallpaperInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<WallpaperInfo?> {
            return arrayOfNulls(size)
        }
    }
}
