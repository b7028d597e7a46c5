package app.network

/**
 * The state of an API call as the screens show it: idle (nothing asked yet), loading (the call
 * threw; it carries the throwable), error (a non-2xx answer with its code and message) and success
 * (the body). Callers use two names for each state (Success and ApiResultSuccess, ...); the short
 * names are the sealed states and the ApiResult ones their only implementations, so a `when` over
 * either set is exhaustive.
 */
sealed class ApiResult<out T> {

    sealed class Idle : ApiResult<Nothing>()

    sealed class ApiResultPending : Idle()

    object ApiResultIdle : ApiResultPending()

    sealed class Success<out T> : ApiResult<T>() {
        abstract val data: T
        val value: T get() = data
    }

    data class ApiResultSuccess<out T>(override val data: T) : Success<T>()

    sealed class Error : ApiResult<Nothing>() {
        abstract val code: Int
        abstract val message: String
        val error: Int get() = code
        val errorCode: Int get() = code
        val data: String get() = message
        val errorMessage: String get() = message
    }

    data class ApiResultError(override val code: Int, override val message: String) : Error()

    sealed class Loading : ApiResult<Nothing>() {
        abstract val throwable: Throwable
        val value: Throwable get() = throwable
    }

    data class ApiResultLoading(override val throwable: Throwable) : Loading()

    /** Maps the success payload; the other states pass through unchanged. */
    fun <R> map(mapper: (T) -> R): ApiResult<R> = when (this) {
        is Success -> ApiResultSuccess(mapper(data))
        is Error -> this
        is Loading -> this
        is Idle -> this
    }

    companion object {
        val Idle: ApiResult<Nothing> get() = ApiResultIdle
    }
}

typealias ApiResultSuccess<T> = ApiResult.ApiResultSuccess<T>
typealias ApiResultError = ApiResult.ApiResultError
typealias ApiResultLoading = ApiResult.ApiResultLoading
