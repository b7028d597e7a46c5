package result

/** The outcome of a call: its [Success.value], or the [Failure.error] it failed with. */
sealed class Result<out V, out E> {
    data class Success<out V>(val value: V) : Result<V, Nothing>()

    data class Failure<out E>(val error: E) : Result<Nothing, E>()

    /** The value of a success run through [transform]; a failure passes through unchanged. */
    inline fun <R> map(transform: (V) -> R): Result<R, E> = when (this) {
        is Success -> Success(transform(value))
        is Failure -> this
    }

    /** [onSuccess] of the value or [onFailure] of the error, whichever this result holds. */
    inline fun <R> fold(onSuccess: (V) -> R, onFailure: (E) -> R): R = when (this) {
        is Success -> onSuccess(value)
        is Failure -> onFailure(error)
    }
}
