/*
 * Holds a list of charging wallpaper items with a last flag and a category number, and flattens
 * them into an Android Parcel by hand. writeToParcel and createFromParcel must use the same field
 * order: the flag as an int, then the category, then the list size, then each item through its own
 * parcel code.
 */
package com.calnotia.chargingshow.base.bean.chargingwallpaper

import android.os.Parcel
import android.os.Parcelable
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

data class ChargingWallpaperBean(
    val isLast: Boolean = false,
    var chargingWallpaperCate: Int = 2,
    val vos: List<ChargingWallpaperInfoBean> = emptyList()
) : BaseMultiBean(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLast) 1 else 0)
        out.writeInt(chargingWallpaperCate)
        // The count goes first so the reader knows how many items follow; two items write 2, then
        // each item's fields.
        out.writeInt(vos.size)
        for (bean in vos) {
            bean.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChargingWallpaperBean> {
        override fun createFromParcel(parcel: Parcel): ChargingWallpaperBean {
            // Any nonzero int reads as true, which matches the 1 or 0 written for the flag.
            val isLast = parcel.readInt() != 0
            val chargingWallpaperCate = parcel.readInt()
            val size = parcel.readInt()
            val vos = ArrayList<ChargingWallpaperInfoBean>(size)
            for (i in 0 until size) {
                vos.add(ChargingWallpaperInfoBean.CREATOR.createFromParcel(parcel))
            }
            return ChargingWallpaperBean(isLast, chargingWallpaperCate, vos)
        }

        override fun newArray(size: Int): Array<ChargingWallpaperBean?> {
            return arrayOfNulls(size)
        }
    }
}
