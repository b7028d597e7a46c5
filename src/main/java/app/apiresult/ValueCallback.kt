/*
 * Resumes a suspended call with the first argument itself, ignoring the second string.
 */
package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ValueCallback<T>(private val continuation: Continuation<T>) : Function2<T, String?, Unit> {
    override fun invoke(p1: T, p2: String?) {
        continuation.resume(p1)
    }
}
