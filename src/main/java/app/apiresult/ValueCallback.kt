package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ValueCallback(private val continuation: Continuation<Any?>) : Function2<Any?, String?, Unit> {
    override fun invoke(p1: Any?, p2: String?) {
        // Resumes with the raw value, null included; the string is ignored.
        continuation.resume(p1)
    }
}
