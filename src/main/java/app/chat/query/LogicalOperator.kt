/*
 * Parses an and/or operator ignoring case, and defaults to AND when the text is null or unknown.
 */
package app.chat.query

enum class LogicalOperator constructor(val value: String) {
    AND("and"),
    OR("or");
    companion object {
        fun fromValue(value: String?): LogicalOperator {
            return LogicalOperator.values().find { it.value.equals(value, true) } ?: AND
        }
    }
}
