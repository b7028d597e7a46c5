/*
 * Wraps a value's string form in double quotes, so null yields quoted null.
 */
package app.storage.db

object QuotingFunction : (Any?) -> String {
    override fun invoke(value: Any?): String = "\"$value\""
}
