package com.calnotia.chargingshow.base.bean.wallpaper

import android.os.Parcel
import android.os.Parcelable
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

/**
 * Describes a panorama wallpaper item, passes 3 to BaseMultiBean and sends eight fields through a
 * Parcel. It is laid out like WallpaperInfo but without thumb and shareUrl.
 */
data class WallpaperPanoramaInfo(
    val categoryId: Int = 0,
    var like: Boolean = false,
    val lock: Boolean = false,
    val price: Int = 0,
    val preview: String? = null,
    val hd: String? = null,
    val wallpaperId: String? = null,
    val wallpaperType: Int = 0,
) : BaseMultiBean(3), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(categoryId)
        // Booleans are written as 1 or 0 and read back as nonzero means true.
        out.writeInt(if (like) 1 else 0)
        out.writeInt(if (lock) 1 else 0)
        out.writeInt(price)
        out.writeString(preview)
        out.writeString(hd)
        out.writeString(wallpaperId)
        out.writeInt(wallpaperType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WallpaperPanoramaInfo> = Creator()
    }

    class Creator : Parcelable.Creator<WallpaperPanoramaInfo> {
        override fun createFromParcel(parcel: Parcel): WallpaperPanoramaInfo {
            // Reads by position: four ints, then preview, hd and wallpaperId as strings, then
            // wallpaperType, which must match writeToParcel exactly.
            return WallpaperPanoramaInfo(
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<WallpaperPanoramaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
