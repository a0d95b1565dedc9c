// Stand-in for hi-dhl Binding (com.hi-dhl:binding), which Maven Central does not serve.
package com.hi.dhl.binding.viewbind

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

/**
 * Inflates the binding from the fragment's inflater on first read (in onCreateView, where the
 * fragment returns its root) and drops it when the fragment's view is destroyed, so a new view
 * gets a new binding. The fragment argument may be left out: the delegate uses the fragment that
 * owns the property.
 */
class FragmentViewBinding<T : ViewBinding>(private val clazz: Class<T>, private val fragment: Fragment? = null) {
    private var binding: T? = null

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val owner = fragment ?: thisRef
        return binding ?: clazz.inflateWith(owner.layoutInflater).also {
            binding = it
            owner.viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    binding = null
                }
            })
        }
    }
}

/** The form without a class argument: the binding class comes from the property's type. */
inline fun <reified T : ViewBinding> FragmentViewBinding(): FragmentViewBinding<T> =
    FragmentViewBinding(T::class.java)
