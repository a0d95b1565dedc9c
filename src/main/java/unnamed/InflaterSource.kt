package unnamed

import java.io.EOFException
import java.io.IOException
import java.util.zip.DataFormatException
import java.util.zip.Inflater

/**
 * A source that uses [Inflater] to decompress data read from another source.
 *
 * You must [close][close] the inflater source, otherwise there will be a
 * resource leak.
 */
class InflaterSource internal constructor(
    private val source: BufferedSource,
    private val inflater: Inflater
) : Source {
    /** When we call Inflater.setInput(), the inflater keeps our byte array until it needs input again.  */
    private var bufferBytesHeldByInflater: Int = 0

    /** True iff the inflater source has been closed.  */
    private var closed: Boolean = false

    override fun read(sink: Buffer, byteCount: Long): Long {
        // Loops until bytes are produced, the stream ends, or the source runs dry.
        do {
            val bytesRead = readOrInflate(sink, byteCount)
            if (bytesRead > 0) return bytesRead
            // A finished stream, or one needing a dictionary, reports end of input.
            if (inflater.finished() || inflater.needsDictionary()) return -1L
        } while (!source.exhausted())
        // The source ran dry before the deflate stream finished.
        throw EOFException("source exhausted prematurely")
    }

    /**
     * Returns the number of bytes added to `sink`, possibly 0.
     */
    fun readOrInflate(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (byteCount == 0L) return 0L

        try {
            // Prepare the destination buffer for inflated bytes.
            val tail = sink.writableSegment(1)
            // Writes no more than the tail's free room: with 192 bytes free and byteCount 1000,
            // toRead is 192.
            val toRead = Math.min(byteCount, (Segment.SIZE - tail.limit).toLong()).toInt()

            // Decompress the inflater's compressed data into the sink.
            refill()
            val bytesInflated = inflater.inflate(tail.data, tail.limit, toRead)
            // Runs after inflate so the input it consumed is skipped from the source.
            releaseBytesAfterInflate()

            if (bytesInflated > 0) {
                tail.limit += bytesInflated
                sink.size += bytesInflated.toLong()
                return bytesInflated.toLong()
            }

            // Nothing was inflated: either more input is needed or the deflate stream has ended.
            if (tail.pos == tail.limit) {
                // Our last segment is empty. Recycle it.
                sink.head = tail.pop()
                // An empty tail is recycled so the sink keeps no empty segment.
                SegmentPool.recycle(tail)
            }
            return 0L
        } catch (e: DataFormatException) {
            // Malformed data surfaces to callers as an IOException.
            throw IOException(e)
        }
    }

    /**
     * Attempts to provide the inflater with some input to inflate. Returns true if the inflater
     * needs input but the source is exhausted, false otherwise.
     */
    fun refill(): Boolean {
        if (!inflater.needsInput()) return false
        if (source.exhausted()) return true

        // Hand the head segment of the source's buffer to the inflater.
        val head = source.buffer.head!!
        // Records the bytes handed over; releaseBytesAfterInflate() compares this with inflater.remaining.
        bufferBytesHeldByInflater = head.limit - head.pos
        inflater.setInput(head.data, head.pos, bufferBytesHeldByInflater)
        return false
    }

    /** When the inflater has processed compressed data, remove it from the buffer.  */
    fun releaseBytesAfterInflate() {
        if (bufferBytesHeldByInflater == 0) return
        // If 100 bytes were handed over and 30 remain, 70 are skipped and bufferBytesHeldByInflater becomes 30.
        val toRelease = bufferBytesHeldByInflater - inflater.remaining
        bufferBytesHeldByInflater -= toRelease
        source.skip(toRelease.toLong())
    }

    override fun timeout(): Timeout = source.timeout()

    @Throws(IOException::class)
    override fun close() {
        if (closed) return
        // A second close returns early, so end() runs once.
        inflater.end()
        closed = true
        source.close()
    }
}
