/*
 * Carries one page of wallpaper results: a last-page flag, the next page number and an optional
 * list of BaseMultiBean items, and sends it through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order. The list goes as a presence int, then a
 * size, then each element.
 */
package com.calnotia.chargingshow.base.bean.wallpaper

import android.os.Parcel
import android.os.Parcelable
import com.calnotia.chargingshow.base.bean.multi.BaseMultiBean

open class BaseWallpaperBean<T : BaseMultiBean>(
    val isLast: Boolean = false,
    val nextPage: Int = 0,
    val wallpapers: List<T>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The reader treats any nonzero int as true, so true is written as 1.
        out.writeInt(if (isLast) 1 else 0)
        out.writeInt(nextPage)
        wallpapers.let {
            if (it == null) {
                // A 0 marker stands for a null list, so the reader can keep null apart from an
                // empty list, which writes 1 and then size 0.
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                for (value in it) {
                    // writeValue records each element's type with it, so the reader needs only a
                    // class loader and not a per-element creator.
                    out.writeValue(value)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseWallpaperBean<*>> = Creator()
    }

    /** create builds the read bean, so a subclass's own CREATOR reads it back as that subclass. */
    class Creator(
        private val create: (Boolean, Int, List<BaseMultiBean>?) -> BaseWallpaperBean<*> =
            { isLast, nextPage, wallpapers -> BaseWallpaperBean(isLast, nextPage, wallpapers) }
    ) : Parcelable.Creator<BaseWallpaperBean<*>> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): BaseWallpaperBean<*> {
            val isLast = parcel.readInt() != 0
            val nextPage = parcel.readInt()
            var wallpapers: ArrayList<Any?>? = null
            if (parcel.readInt() != 0) {
                val wallpapersSize = parcel.readInt()
                wallpapers = ArrayList(wallpapersSize)
                for (i in 0 until wallpapersSize) {
                    // Element classes written by writeValue are resolved through this class's
                    // loader.
                    wallpapers.add(parcel.readValue(BaseWallpaperBean::class.java.classLoader))
                }
            }
            // The cast is unchecked: the list holds whatever readValue returned for each element.
            return create(isLast, nextPage, wallpapers as List<BaseMultiBean>?)
        }

        override fun newArray(size: Int): Array<BaseWallpaperBean<*>?> {
            return arrayOfNulls(size)
        }

    }
}
