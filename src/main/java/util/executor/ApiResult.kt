package util.executor

import error.SendbirdException

/**
 * The chat SDK's result of a request or command: the value it answered, or the exception it
 * failed with and whether that answer came from the fallback API.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val value: T) : ApiResult<T>()

    data class Failure(
        val exception: SendbirdException,
        val fromFallbackApi: Boolean = false,
    ) : ApiResult<Nothing>() {
        val error: SendbirdException get() = exception
        val value: SendbirdException get() = exception
    }
}
