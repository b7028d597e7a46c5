package ir

/**
 * A result of a successful operation or an error
 */
sealed class Result2<out S, out E> {
    /**
     * @property value The value of the success result
     */
    class Success<out S>(val value: S) : Result2<S, Nothing>()

    /**
     * @property error The error of the failure result
     */
    class Failure<out E>(val error: E) : Result2<Nothing, E>()

    /**
     * Apply either the [ifError] or [ifOk] function to the result and return a value
     *
     * @param ifOk a function applied to the [Success] value
     * @param ifError a function applied to the [Failure] error
     * @return the result of either [ifError] or [ifOk]
     */
    fun <T> fold(
        ifOk: (S) -> T,
        ifError: (E) -> T,
    ): T = when (this) {
        is Success -> ifOk(value)
        is Failure -> ifError(error)
    }

    /**
     * Apply [block] to the [Success] value and return the result
     *
     * @param block A function applied to the [Success] value
     * @return A new result with the output of [block]
     */
    fun <T> map(block: (S) -> T): Result2<T, E> = when (this) {
        is Success -> Success(block(value))
        is Failure -> this
    }
}
