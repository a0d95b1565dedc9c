// Stand-in for hi-dhl Binding (com.hi-dhl:binding), which Maven Central does not serve.
package com.hi.dhl.binding.viewbind

import android.app.Activity
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/** Calls the generated static `inflate(LayoutInflater)` of a ViewBinding class. */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewBinding> Class<T>.inflateWith(inflater: LayoutInflater): T =
    getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as T

/**
 * Inflates the binding on first read and makes its root the activity's content view; later reads
 * return the same binding.
 */
class ActivityViewBinding<T : ViewBinding>(private val clazz: Class<T>, private val activity: Activity) {
    private var binding: T? = null

    operator fun getValue(thisRef: Any, property: KProperty<*>): T =
        binding ?: clazz.inflateWith(activity.layoutInflater).also {
            binding = it
            activity.setContentView(it.root)
        }
}
