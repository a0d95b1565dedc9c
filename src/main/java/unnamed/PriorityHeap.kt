/*
 * Binary min-heap stored in an array where each item records its own heap and slot index. Because
 * of that, remove() can delete an item in O(log n) without searching for it. Every swap rewrites
 * both items' indices, which keeps the rule data[i].index() == i. push and peek take no lock,
 * while peekLocked, remove and poll synchronize on the heap.
 */
package unnamed

/** Binary min-heap whose items keep track of their own position in it. */
class PriorityHeap<T> where T : HeapItem, T : Comparable<T> {
    /**
     * Allocated lazily with 4 slots and doubled when full, for example 4 → 8 on the fifth push.
     */
    var data: Array<T?>? = null

    /**
     * Volatile, so getSize and isEmpty see the latest value without holding the lock.
     */
    @Volatile
    private var size = 0

    fun getSize(): Int = size

    fun isEmpty(): Boolean = getSize() == 0

    fun peek(): T? = data?.get(0)

    fun peekLocked(): T? {
        synchronized(this) {
            return peek()
        }
    }

    fun push(element: T) {
        // With assertions on, an item already in a heap cannot be pushed again.
        if (DebugAssertions.enabled() && element.heap() != null) throw AssertionError()
        element.setHeap(this)
        val data = ensureCapacity()
        val pos = getSize()
        setSize(pos + 1)
        data[pos] = element
        element.setIndex(pos)
        siftUp(pos)
    }

    fun ensureCapacity(): Array<T?> {
        var data = data
        if (data == null) {
            data = arrayOfNulls<HeapItem>(4) as? Array<T?>
            this.data = data
        } else if (getSize() >= data.size) {
            data = data.copyOf(getSize() * 2)
            this.data = data
        }
        return data!!
    }

    fun remove(element: T): Boolean {
        synchronized(this) {
            // An item with no heap set returns false, so removing the same item twice is harmless.
            if (element.heap() == null) return false
            val pos = element.index()
            if (DebugAssertions.enabled() && pos < 0) throw AssertionError()
            removeAt(pos)
            return true
        }
    }

    fun poll(): T? {
        synchronized(this) {
            return if (getSize() > 0) {
                removeAt(0)
            } else null
        }
    }

    /**
     * Moves the last element into the hole at pos, then restores order. Example with size 6 and
     * pos 3: size becomes 5, slots 3 and 5 are swapped, and the moved item is compared with its
     * parent at (3-1)/2 = 1. It sifts up if it is smaller, otherwise down. The removed item then
     * sits in slot 5, where it is detached and cleared.
     */
    fun removeAt(pos: Int): T {
        if (DebugAssertions.enabled() && getSize() <= 0) throw AssertionError()
        val data = data!!
        setSize(getSize() - 1)
        // When pos is the last slot, no swap or sift is needed.
        if (pos < getSize()) {
            swap(pos, getSize())
            if (pos > 0) {
                val node = data[pos]
                val parent = data[(pos - 1) / 2]
                if (node!! < parent!!
                ) {
                    swap(pos, (pos - 1) / 2)
                    siftUp((pos - 1) / 2)
                } else {
                    siftDown(pos)
                }
            } else {
                siftDown(pos)
            }
        }
        val element = data[getSize()]!!
        if (DebugAssertions.enabled() && element.heap() != this) throw AssertionError()
        element.setHeap(null)
        element.setIndex(-1)
        data[getSize()] = null
        return element
    }

    fun siftUp(index: Int) {
        val data = data!!
        var k = index
        while (k > 0) {
            val parent = (k - 1) / 2
            // Stops on equal keys, so equal items are never swapped upward.
            if (data[parent]!! <= data[k]!!
            ) {
                break
            }
            swap(k, parent)
            k = parent
        }
    }

    fun siftDown(index: Int) {
        val data = data!!
        var k = index
        while (k * 2 + 1 < getSize()) {
            var j = 2 * k + 1
            // Picks the smaller of the two children; the right one is used only if it exists and
            // is strictly smaller.
            if (j + 1 < getSize()) {
                if (data[j + 1]!! < data[j]!!
                ) {
                    ++j
                }
            }
            if (data[k]!! > data[j]!!
            ) {
                swap(k, j)
                k = j
            } else {
                break
            }
        }
    }

    fun swap(pos1: Int, pos2: Int) {
        val data = data!!
        val second = data[pos2]!!
        val first = data[pos1]!!
        data[pos1] = second
        data[pos2] = first
        second.setIndex(pos1)
        first.setIndex(pos2)
    }

    fun setSize(size: Int) {
        this.size = size
    }
}
