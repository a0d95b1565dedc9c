/*
 * Wraps a lambda as an observer whose equality and hash follow the wrapped lambda, so two wrappers
 * of one function match each other.
 */
package com.calnotia.chargingshow.ui.main.activity

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a function to a LiveData observer; equal when wrapping the same function.
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // A different adapter class counts as equal too, as long as it is an observer wrapping the
        // same function.
        return other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash comes from the delegate, so objects that equals treats as the same also hash alike.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
