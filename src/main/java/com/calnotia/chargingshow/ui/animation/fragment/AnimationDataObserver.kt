/*
 * Observes loaded animation pages, appending each batch to the fragment's adapter, toggling the
 * empty-state text and ending the active loading indicator.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import androidx.lifecycle.Observer
import com.calnotia.chargingshow.base.bean.animation.AnimationBean
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimCategoryPageViewModel
import unnamed.gone
import unnamed.removeLoadingView
import unnamed.visible

internal class AnimationDataObserver(
    private val model: AnimCategoryPageViewModel,
    private val fragment: AnimCategoryPageFragment
) : Observer<AnimationBean> {
    override fun onChanged(t: AnimationBean) {
        fragment.mAdapter.addData(t.animations)
        // Checked after appending, so the empty text shows only when the whole list is empty.
        if (fragment.mAdapter.data.isEmpty()) {
            fragment.binding.mEmptyTv.visible()
        } else {
            fragment.binding.mEmptyTv.gone()
        }
        // loadType 1 ends a load-more through the shared view model; other values remove the page
        // loading view.
        if (model.loadType == 1) {
            fragment.mShareViewModel.stopLoadMore.postValue(Unit)
        } else {
            fragment.binding.root.removeLoadingView()
        }
    }
}
