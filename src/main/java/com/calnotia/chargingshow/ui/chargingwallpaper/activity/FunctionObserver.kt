/*
 * Adapts a plain Kotlin lambda to a LiveData Observer and forwards every change to it. Equality
 * and hash use only the wrapped function, so two wrappers around one lambda compare equal.
 */
package com.calnotia.chargingshow.ui.chargingwallpaper.activity

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The other object is equal only if it is an Observer that also exposes the same function
     * delegate.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
