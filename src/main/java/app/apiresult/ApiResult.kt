/*
 * Represents a remote call's outcome as one of six cases and turns suspend blocks into them. The
 * companion helpers run a block under withTimeout, giving Timeout when it expires and Failure for
 * other exceptions, and split ResultWrapper responses into Success, NullValue or Error. Callers
 * then read results with getOrNull or reshape them with map.
 */
package app.apiresult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import nz.Logger2
import yy.ResultWrapper

sealed class ApiResult<out T> {
    object Empty : ApiResult<Nothing>()
    object Timeout : ApiResult<Nothing>()
    object NullValue : ApiResult<Nothing>()

    data class Success<T>(
        val data: T
    ) : ApiResult<T>()


    data class Failure(
        val throwable: Throwable
    ) : ApiResult<Nothing>()

    data class Error(
        val code: Int,
        val message: String,
        val error: Any?
    ) : ApiResult<Nothing>()

    companion object {
        /**
         * Uses a fixed 15-second limit and no error log, and returns the block's own ApiResult
         * unchanged when it finishes in time.
         */
        suspend fun <T> processTimeout(block: suspend () -> ApiResult<T>): ApiResult<T> =
            processCevtWithErrorAndTimeout(15_000, null, block)

        suspend fun <T> processTimeoutWrapped(block: suspend () -> T?): ApiResult<T> =
            processCevtWithErrorAndTimeout(15_000, null) {
                val v = block()
                // A null from the block becomes NullValue rather than Success.
                if (v != null) Success(v) else NullValue
            }

        suspend fun <T> processTimeoutResult(block: suspend () -> ResultWrapper<T>): ApiResult<T> =
            processWithErrorAndTimeout(15_000, null, block)

        suspend fun <T> processWithErrorAndTimeout(
            millis: Long,
            errLog: String?,
            block: suspend () -> ResultWrapper<T>
        ): ApiResult<T> {
            return try {
                withTimeout(millis) {
                    processWithError(block)
                }
            } catch (e: TimeoutCancellationException) {
                // TimeoutCancellationException extends CancellationException, so it has to be
                // caught before the rethrow below, or an expired timeout would escape as a
                // cancellation.
                Timeout
            } catch (e: CancellationException) {
                // Other cancellations are rethrown so the caller's coroutine still cancels instead
                // of receiving a Failure.
                throw e
            } catch (e: Exception) {
                errLog?.let { Logger2.error(it) }
                Failure(e)
            }
        }


        suspend fun <T> processWithError(
            block: suspend () -> ResultWrapper<T>
        ): ApiResult<T> {
            val result = block()
            // A successful response with a null body yields NullValue, and an unsuccessful one
            // keeps its code, message and error body in Error. Exceptions from block are not
            // caught here.
            return if (result.isSuccessful) {
                val data = result.body()
                if (data != null) Success(data) else NullValue
            } else {
                Error(result.code(), result.message(), result.errorBody())
            }

        }

        /**
         * Same catch order and outcomes as processWithErrorAndTimeout, but the block already
         * produces an ApiResult.
         */
        suspend fun <T> processCevtWithErrorAndTimeout(
            millis: Long,
            errLog: String?,
            block: suspend () -> ApiResult<T>
        ): ApiResult<T> {
            return try {
                withTimeout(millis) {
                    block()
                }
            } catch (e: TimeoutCancellationException) {
                Timeout
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                errLog?.let { Logger2.error(it) }
                Failure(e)
            }
        }

    }

    fun getOrNull(): T? {
        if (this is Success) {
            return this.data
        }
        return null
    }

    fun <R> map(
        successLog: String? = null,
        nullLog: String? = null,
        errorLog: String? = null,
        timeoutLog: String? = null,
        failureLog: String? = null,
        mapper: (T) -> R?
    ): ApiResult<R> {
        // Only Success runs the mapper, and other cases keep their kind and fields, except that
        // Empty becomes NullValue. For example, Error(404, "x", null) maps to an equal Error, and
        // Success(1) whose mapper returns null becomes NullValue with no log.
        return when (this) {
            is Empty -> NullValue
            is Success -> {
                val r = mapper(this.data)
                if (r != null) {
                    successLog?.let { Logger2.debug("$it $this") }
                    Success(r)
                } else {
                    NullValue
                }
            }

            is Failure -> {
                failureLog?.let { Logger2.error(it) }
                Failure(this.throwable)
            }

            is Error -> {
                errorLog?.let {
                    Logger2.warn("$errorLog code=${this.code} message=${this.message} errorObj=${this.error}")
                }
                Error(this.code, this.message, this.error)
            }

            is NullValue -> {
                nullLog?.let { Logger2.debug(it) }
                return NullValue
            }

            is Timeout -> {
                timeoutLog?.let { Logger2.debug(it) }
                return Timeout
            }
        }
    }

    /**
     * Data-class cases generate their own toString, so this is used by the objects, and Empty
     * falls through to Any's default.
     */
    override fun toString(): String = when (this) {
        is NullValue -> "ApiResult.NullValue"
        is Timeout -> "ApiResult.Timeout"
        else -> super.toString()
    }


}
