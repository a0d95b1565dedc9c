/*
 * Wraps a cause in an unchecked exception together with a message.
 */
package unnamed

internal class WrappedRuntimeException(
    message: String, cause: Throwable
) : RuntimeException(message, cause)
