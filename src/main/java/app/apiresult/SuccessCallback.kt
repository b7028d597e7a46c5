package app.apiresult

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SuccessCallback(private val continuation: Continuation<ApiResult<Any?>>) : Function2<Any?, String, Unit> {
    override fun invoke(p1: Any?, p2: String) {
        // The string argument is ignored; any value, null included, resumes as Success.
        continuation.resume(ApiResult.Success(p1))
    }
}
