/*
 * Computes a value on first access from a stored initializer and keeps it in b, publishing it with
 * a compare-and-set through VALUE_UPDATER. Serialization writes ic1(value) in place of this
 * object, and reading value computes it if that has not happened yet.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class SafeLazy<T>(initializer: jf1<out T>) : kc1<T>, Serializable {
    companion object {
        private val VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy::class.java, Any::class.java, "b")
    }

    @Volatile private var initializer: jf1<out T>? = initializer
    @Volatile private var b: Any? = wc1

    private fun writeReplace(): Any = ic1(value)

    override val value: T
        get() {
            val value = b
            if (value !== wc1) {
                @Suppress("UNCHECKED_CAST")
                return value as T
            }

            val init = initializer
            // Try to initialize the value.
            if (init != null) {
                val newValue: T = init.invoke()
                // Concurrent callers may each run the initializer. Only the caller whose
                // compare-and-set wins clears the initializer and returns its own result; the
                // others return whatever b holds.
                if (VALUE_UPDATER.compareAndSet(this, wc1, newValue)) {
                    initializer = null
                    return newValue
                }
            }
            @Suppress("UNCHECKED_CAST")
            return b as T
        }

    fun isInitialized(): Boolean = b !== wc1

    override fun toString(): String =
            if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}
