/*
 * Resumes a suspended call with Success of the first argument and ignores the second string
 * argument.
 */
package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SuccessCallback<T>(private val continuation: Continuation<ApiResult<T>>) : Function2<T, String?, Unit> {
    override fun invoke(p1: T, p2: String?) {
        continuation.resume(ApiResult.Success(p1))
    }
}
