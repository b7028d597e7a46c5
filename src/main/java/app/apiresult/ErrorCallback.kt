/*
 * Resumes a suspended call with an Error of code 0 whose message is the argument's text, empty for
 * null.
 */
package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import nz.Logger2

class ErrorCallback(private val continuation: Continuation<ApiResult<Nothing>>) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        Logger2.debug("callWithCcParameters onError $p1")
        continuation.resume(ApiResult.Error(0, p1?.toString() ?: "", p1))
    }
}
