/*
 * Resumes a suspended call by throwing an IllegalArgumentException whose message is the argument's
 * text, null when the argument is null.
 */
package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import nz.Logger2

class ErrorValueCallback(private val continuation: Continuation<*>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        Logger2.debug("callWithCcParameters onError $p1")
        continuation.resumeWithException(IllegalArgumentException(p1?.toString()))
    }
}
