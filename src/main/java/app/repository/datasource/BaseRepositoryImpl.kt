/*
 * Gives repositories one helper that runs a Retrofit call and turns its outcome into an ApiResult,
 * so subclasses wrap each endpoint call without their own try/catch.
 */
package app.repository.datasource

import app.network.ApiResult
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

open class BaseRepositoryImpl {

    suspend fun <T> apiCall(call: suspend () -> Response<T>): ApiResult<T> {
        // Only the call itself is guarded; failures while reading the response propagate
        val result = try {
            call()
        } catch (cancellation: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; without it, the
            // Throwable catch below would turn it into a result value.
            throw cancellation
        } catch (throwable: Throwable) {
            return ApiResult.ApiResultLoading(
                throwable
            )
        }
        if (!result.isSuccessful) {
            return ApiResult.ApiResultError(
                result.code(),
                result.message()
            )
        } else {
            return ApiResult.ApiResultSuccess(
                result.body()!!
            )
        }
    }
}
