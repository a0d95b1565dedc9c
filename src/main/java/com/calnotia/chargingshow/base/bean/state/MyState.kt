/*
 * Keeps a view's parent saved state plus a loading flag so they survive recreation, and the
 * CREATOR companion rebuilds it from a Parcel.
 */
package com.calnotia.chargingshow.base.bean.state

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class MyState(val superSavedState: Parcelable?, val loading: Boolean) : View.BaseSavedState(superSavedState), Parcelable {
    companion object CREATOR : Parcelable.Creator<MyState> {
        override fun createFromParcel(parcel: Parcel): MyState {
            // Reads must follow writeToParcel's order: parent state first, then the flag as an
            // int, where any nonzero value means true.
            return MyState(parcel.readParcelable(MyState::class.java.classLoader), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<MyState?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(superSavedState, flags)
        out.writeInt(if (loading) 1 else 0)
    }
}
