/*
 * Base for read-only ViewBinding delegates on a fragment: subclasses keep the binding in binding,
 * and this class sets it back to null each time that fragment's view is destroyed. The setup is
 * handed to observeOnCreate and registers callbacks with the fragment's manager. These stay in
 * place across view recreations until the fragment itself is destroyed.
 */
package com.hi.dhl.binding.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import lifecycle.observeOnCreate

/**
 * Provides binding delegation for fragment, cleared when the fragment's view is destroyed
 *
 */
abstract class FragmentDelegate<T : ViewBinding>(fragment: Fragment) : ReadOnlyProperty<Fragment, T> {
    protected var binding: T? = null

    init {
        fragment.lifecycle.observeOnCreate {
            val fragmentManager = fragment.requireFragmentManager()
            // Registered non-recursively, so only fragments held directly by this manager are
            // reported, hence the checks against fragment below. requireFragmentManager throws
            // when the fragment has no manager.
            fragmentManager.registerFragmentLifecycleCallbacks(
                object : FragmentManager.FragmentLifecycleCallbacks() {
                    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentViewDestroyed(fm, f)
                        if (f != fragment) {
                            return
                        }
                        onViewDestroyed()
                    }

                    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
                        super.onFragmentDestroyed(fm, f)
                        if (f != fragment) {
                            return
                        }
                        // The callback stays registered for every view of the fragment and
                        // removes itself once the fragment itself is destroyed.
                        fragmentManager.unregisterFragmentLifecycleCallbacks(this)
                    }
                },
                false
            )
        }
    }

    private fun onViewDestroyed() {
        binding = null
    }
}
