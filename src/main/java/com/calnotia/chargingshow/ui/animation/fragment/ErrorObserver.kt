/*
 * On a request error, ends the active loading indicator and leaves the list and empty-state text
 * unchanged.
 */
package com.calnotia.chargingshow.ui.animation.fragment

import androidx.lifecycle.Observer
import com.calnotia.chargingshow.ui.animation.viewmodel.AnimCategoryPageViewModel
import unnamed.RequestError
import unnamed.removeLoadingView

internal class ErrorObserver(
    private val model: AnimCategoryPageViewModel,
    private val fragment: AnimCategoryPageFragment
) : Observer<RequestError> {
    override fun onChanged(t: RequestError) {
        // Load-more failures signal stopLoadMore; any other loadType clears the full-page loading
        // view.
        if (model.loadType == 1)
            fragment.mShareViewModel.stopLoadMore.postValue(Unit)
        else
            fragment.binding.root.removeLoadingView()
    }
}
