/*
 * Resumes a continuation with a result and chooses among dispatching it, queueing it on the
 * thread's unconfined event loop, or running it inline. A plain continuation only gets resumeWith.
 * A DispatchedContinuation turns the result into a state first, and before running inline it
 * checks its Job so that a cancelled job resumes it with a failure.
 */
package unnamed

import kotlin.coroutines.Continuation

val UNDEFINED = Symbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = Symbol("REUSABLE_CLAIMED")

/**
 * Resumes this continuation with [state]. A [DispatchedContinuation] is dispatched when its dispatcher
 * needs it, otherwise it is resumed in place on the current thread's event loop.
 */
internal inline fun <T> Continuation<T>.b(
    state: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (this is DispatchedContinuation) {
        val newState = state.toState(onCancellation)
        // The state and mode are stored on the continuation before dispatch, because the
        // dispatcher runs it later and reads them then.
        if (dispatcher.isDispatchNeeded(context)) {
            _state = newState
            resumeMode = MODE_CANCELLABLE
            dispatcher.dispatch(context, this)
        } else {
            val eventLoop = ThreadLocalEventLoop.eventLoop
            // When an unconfined loop is already running on this thread, the resume is queued and
            // not nested on the stack.
            if (eventLoop.isUnconfinedLoopActive) {
                _state = newState
                resumeMode = MODE_CANCELLABLE
                eventLoop.dispatchUnconfined(this)
            } else {
                // Raising the use count makes resumes that happen inside this one queue up. The
                // finally block lowers it again.
                eventLoop.incrementUseCount(unconfined = true)
                try {
                    val job = context[Job]
                    // An inactive job resumes the continuation with its cancellation exception in
                    // place of the given state.
                    val cancelled = if (job != null && !job.isActive) {
                        val cause = job.getCancellationException()
                        cancelCompletedResult(newState, cause)
                        resumeWith(Result.failure(cause))
                        true
                    } else {
                        false
                    }
                    if (!cancelled) {
                        val resumeContext = context
                        // Thread context elements are installed for this resume and restored in
                        // finally, even when resumeWith throws.
                        val oldValue = updateThreadContext(resumeContext, countOrElement)
                        try {
                            continuation.resumeWith(state)
                        } finally {
                            restoreThreadContext(resumeContext, oldValue)
                        }
                    }
                    // Run the unconfined events queued while resuming
                    while (eventLoop.processUnconfinedEvent()) {}
                } catch (e: Throwable) {
                    handleFatalException(e, null)
                } finally {
                    eventLoop.decrementUseCount(unconfined = true)
                }
            }
        }
    } else {
        resumeWith(state)
    }
}
