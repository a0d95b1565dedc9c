/*
 * A Lottie animation view that keeps one extra boolean, loading, across view state saving and
 * restoring. Saving wraps the parent's state in MyState. Restoring unwraps it and falls back to
 * the raw state when it is not a MyState.
 */
package com.calnotia.chargingshow.widget.lottieAnimationView

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet

import androidx.lifecycle.LifecycleObserver

import com.airbnb.lottie.LottieAnimationView
import com.calnotia.chargingshow.base.bean.state.MyState

class MyLottieAnimationView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), LifecycleObserver {

    var loading = false

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? MyState
        try {
            val superState: Parcelable? = savedState?.superSavedState
            // When state is not a MyState, superSavedState is null and the original state goes to
            // the parent unchanged. Exceptions from the parent restore are swallowed so that
            // loading below is still assigned.
            super.onRestoreInstanceState(superState ?: state)
        } catch (ignore: Exception) {
        }
        // Null or foreign state resets loading to false.
        loading = savedState?.loading ?: false
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        return MyState(superState, loading)
    }
}
