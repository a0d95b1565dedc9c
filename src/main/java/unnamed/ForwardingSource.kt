/*
 * Abstract Source that passes read, timeout and close straight to a wrapped Source, so subclasses
 * override only the calls they change.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout

/**
 * A [Source] which forwards calls to another source.
 */
abstract class ForwardingSource(delegate: Source) : Source {
    val delegate: Source

    @Throws(IOException::class)
    override fun close() {
        delegate.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        return delegate.read(sink, byteCount)
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun toString(): String {
        // Prints the subclass name around the delegate, for example "MySource(delegate)".
        return javaClass.simpleName + "(" + delegate + ")"
    }

    init {
        this.delegate = delegate
    }
}
