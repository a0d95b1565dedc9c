/*
 * Wraps a list item view whose layout uses data binding. The binding is created once when the
 * holder is built, and adapter code reaches it through dataBinding.
 */
package com.chad.library.adapter.base.viewholder

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * 描述:DataBinding Holder基类.
 */
open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {
    val dataBinding: BD?

    init {
        // bind reuses a binding already attached to the view, or creates one for it.
        dataBinding = DataBindingUtil.bind<BD>(view)
    }
}
