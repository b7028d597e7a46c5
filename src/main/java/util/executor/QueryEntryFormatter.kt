package util.executor

/**
 * Formats one query parameter as "key=value" for a query string; the key and value come already
 * URL-encoded.
 */
object QueryEntryFormatter : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, String>): CharSequence = entry.key + "=" + entry.value
}
