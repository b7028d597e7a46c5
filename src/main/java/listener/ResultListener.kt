package listener

/**
 * Receives the one result of a choice; null when nothing was chosen (cancelled or dismissed).
 */
interface ResultListener<T> {
    fun onResult(result: T?)
}
