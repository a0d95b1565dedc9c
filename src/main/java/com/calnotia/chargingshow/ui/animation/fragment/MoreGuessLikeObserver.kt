/*
 * Passes every AnimationBean it observes to the fragment's loadMoreGuessLikeAnimSuccess, together
 * with the view model it was built with.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import androidx.lifecycle.Observer
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimationViewModel

internal class MoreGuessLikeObserver(private val model: AnimationViewModel, private val fragment: AnimationFragment) : Observer<AnimationBean> {
    override fun onChanged(t: AnimationBean) {
        fragment.loadMoreGuessLikeAnimSuccess(model, t)
    }
}
