package collection

/**
 * Hands each change-logs page to [block] as a pair: what was updated, and the urls of what was
 * deleted.
 */
internal class CallbackDispatcher<T>(private val block: (Pair<T, List<String>>) -> Unit) {
    fun onResult(updated: T, deletedUrls: List<String>) {
        block(updated to deletedUrls)
    }
}
