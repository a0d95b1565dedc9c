// Stand-in for hi-dhl Binding (com.hi-dhl:binding), which Maven Central does not serve.
package com.hi.dhl.binding.viewbind

import android.app.Dialog
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Inflates the binding from the dialog's inflater on first read and makes its root the dialog's
 * content view; later reads return the same binding.
 */
class DialogViewBinding<T : ViewBinding>(private val clazz: Class<T>) {
    private var binding: T? = null

    operator fun getValue(thisRef: Dialog, property: KProperty<*>): T =
        binding ?: clazz.inflateWith(thisRef.layoutInflater).also {
            binding = it
            thisRef.setContentView(it.root)
        }
}

/** The form without a class argument: the binding class comes from the property's type. */
inline fun <reified T : ViewBinding> DialogViewBinding(): DialogViewBinding<T> =
    DialogViewBinding(T::class.java)
