/*
 * Lazy initializer that gives loadMoreAnimList a new UnPeekLiveData of Unit signals.
 */
package com.calnotia.chargingshow.base.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData

object LoadMoreAnimListSupplier : () -> UnPeekLiveData<Unit> {
    override fun invoke(): UnPeekLiveData<Unit> = UnPeekLiveData()
}
