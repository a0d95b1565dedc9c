/*
 * Holds one animation's metadata as a LitePal-persistable record that also works as a multi-item
 * list entry and a Parcelable. writeToParcel and CREATOR.createFromParcel form a pair: the first
 * writes all sixteen constructor fields in declaration order, and the second rebuilds the object
 * by reading them back by position, so both must change together.
 */
package com.calnotia.chargingshow.base.bean.animation

import android.os.Parcel
import android.os.Parcelable
import org.litepal.crud.LitePalSupport
import com.chad.library.adapter.base.entity.MultiItemEntity

data class AnimationInfoBean(

    val address: String? = null,
    val animationId: String? = null,
    val category: String? = null,
    var lock: Boolean = true,
    var vipExclusive: Boolean = false,
    val previewImg: String? = null,
    val price: Int = 0,
    val rank: Int = 0,
    val sound: Boolean = false,
    val transparent: Boolean = false,
    var contentType: Int = 0,
    val forcedEnd: Boolean = false,
    val type: Int = 0,
    val hasEncryption:Boolean = false,
    val animType: Int = 0,
    val animationName: String? = null,

    ) :
    LitePalSupport(),
    MultiItemEntity, Parcelable {
    /**
     * Every instance reports the same view type, so a multi-item adapter uses one layout for all
     * of these beans.
     */
    override val itemType: Int
        get() = 102

    /**
     * Booleans are written as 1 or 0 ints, and the order here is what createFromParcel reads
     * against.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(animationId)
        parcel.writeString(category)
        parcel.writeInt(if (lock) 1 else 0)
        parcel.writeInt(if (vipExclusive) 1 else 0)
        parcel.writeString(previewImg)
        parcel.writeInt(price)
        parcel.writeInt(rank)
        parcel.writeInt(if (sound) 1 else 0)
        parcel.writeInt(if (transparent) 1 else 0)
        parcel.writeInt(contentType)
        parcel.writeInt(if (forcedEnd) 1 else 0)
        parcel.writeInt(type)
        parcel.writeInt(if (hasEncryption) 1 else 0)
        parcel.writeInt(animType)
        parcel.writeString(animationName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimationInfoBean> {
        override fun createFromParcel(parcel: Parcel): AnimationInfoBean {
            // Arguments are positional, so each read must line up with its write: the fourth read
            // takes the lock int, where 1 becomes true and 0 false.
            return AnimationInfoBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnimationInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
