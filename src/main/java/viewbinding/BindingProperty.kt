package viewbinding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * ViewBinding delegate for custom ViewGroups: on first read it inflates the layout into the
 * owning ViewGroup (which becomes the root's parent) and keeps the binding for later reads.
 */
class BindingProperty<VB : ViewBinding>(
    private val clazz: Class<VB>,
    private val inflater: LayoutInflater
) : ReadOnlyProperty<ViewGroup, VB> {

    private var binding: VB? = null

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>): VB {
        binding?.let { return it }
        val created = try {
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, thisRef, true)
        } catch (e: NoSuchMethodException) {
            // <merge> layouts only offer inflate(inflater, parent), which always attaches
            clazz.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                .invoke(null, inflater, thisRef)
        } as VB
        binding = created
        return created
    }
}
