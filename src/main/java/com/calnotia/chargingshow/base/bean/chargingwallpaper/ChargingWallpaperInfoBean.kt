/*
 * Holds a charging wallpaper's fields, reports one fixed list view type, and writes and reads its
 * fields through a Parcel in declaration order. Booleans travel as ints.
 */
package com.calnotia.chargingshow.base.bean.chargingwallpaper

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 充电壁纸信息; passed between components as a Parcelable, so the two parcel methods must stay in
 * step with this field list.
 */
data class ChargingWallpaperInfoBean(
    val superWallId: String? = null,
    val previewImg: String? = null,
    val address: String? = null,
    val version: Int = 0,
    val price: Int = 0,
    val vipExclusive: Boolean = false,
    val hasEncryption: Boolean = false,
    var isUnlock: Boolean = false,
    val forcedEnd: Boolean = false,
) : MultiItemEntity, Parcelable {
    // The view type ChargingWallpaperItemAdapter gives charging wallpapers.
    override val itemType: Int
        get() = 119

    /**
     * The write order must match the read order in createFromParcel: three strings, then two ints,
     * then four flags. Adding a field in only one of the two places shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(superWallId)
        parcel.writeString(previewImg)
        parcel.writeString(address)
        parcel.writeInt(version)
        parcel.writeInt(price)
        // Each flag is written as 1 for true and 0 for false. The reader treats any nonzero value
        // as true.
        parcel.writeInt(if (vipExclusive) 1 else 0)
        parcel.writeInt(if (hasEncryption) 1 else 0)
        parcel.writeInt(if (isUnlock) 1 else 0)
        parcel.writeInt(if (forcedEnd) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable lookups
     * expect.
     */
    companion object CREATOR : Parcelable.Creator<ChargingWallpaperInfoBean> {
        override fun createFromParcel(parcel: Parcel): ChargingWallpaperInfoBean {
            // The arguments are positional, so they must follow the constructor order, which is
            // also the write order.
            return ChargingWallpaperInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<ChargingWallpaperInfoBean?> = arrayOfNulls(size)
    }
}
