/*
 * Rethrows a stored failure's exception, and wraps throwables as failures.
 */
package unnamed

fun <T> Result<T>.throwOnFailure() {
    if (value is Result.Failure) throw value.exception
}

@PublishedApi
internal fun a(exception: Throwable): Any = Result.Failure(exception)
