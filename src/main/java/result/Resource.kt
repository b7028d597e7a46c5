package result

/**
 * A value a screen waits for: Loading until it comes, then Success with the data or Error with
 * the reason.
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>()

    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val message: String?) : Resource<Nothing>()

    /** The data of a Success, else null. */
    fun dataOrNull(): T? = (this as? Success<T>)?.data
}
