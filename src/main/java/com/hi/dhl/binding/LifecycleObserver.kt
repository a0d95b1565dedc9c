/*
 * Runs optional callbacks on a lifecycle's create and destroy events and, on destroy, removes
 * itself from the lifecycle it was given.
 */
package com.hi.dhl.binding

import androidx.lifecycle.BindingLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * BindingLifecycleObserver
 *
 */
class LifecycleObserver(
    var lifecycle: Lifecycle?,
    var onDestroyCallback: (() -> Unit)? = null,
    var onCreateCallback: (() -> Unit)? = null
) : BindingLifecycleObserver() {

    override fun onCreate(owner: LifecycleOwner) {
        onCreateCallback?.invoke()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        onDestroyCallback?.invoke()

        // After this the observer holds no references, so a repeated onDestroy does nothing.
        lifecycle?.let {
            it.removeObserver(this)
            lifecycle = null
        }

        onDestroyCallback = null
        onCreateCallback = null
    }
}
