/*
 * Reaction operations, each with an uppercase string; lookup by string ignores case.
 */
package message

internal enum class ReactionOperation(val value: String) {
    ADD("ADD"),
    DELETE("DELETE");

    internal companion object {
        @JvmStatic operator fun get(str: String?) : ReactionOperation {
            ReactionOperation.values().forEach {
                if (it.value.equals(str, true)) {
                    return it
                }
            }
            // Any unmatched or null string, such as "remove", falls back to DELETE.
            return DELETE
        }
    }
}
