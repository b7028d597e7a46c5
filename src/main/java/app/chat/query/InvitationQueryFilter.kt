/*
 * Parses invitation filter strings ignoring case, defaulting to ALL, and can also give a shorter
 * form of some values.
 */
package app.chat.query

internal enum class InvitationQueryFilter(val value: String) {
    ALL("all"),
    INVITED("invited_only"),
    INVITED_BY_FRIEND("invited_by_friend"),
    INVITED_BY_NON_FRIEND("invited_by_non_friend"),
    JOINED("joined_only"),

    ;
    /**
     * INVITED gives "invited" and JOINED gives "joined". Every other entry returns its value
     * unchanged; for example, INVITED_BY_FRIEND stays "invited_by_friend".
     */
    internal val valueWithoutOnly: String
        get() {
            return when(this) {
                INVITED -> "invited"
                JOINED -> "joined"
                else -> value
            }
        }
    companion object {
        fun fromValue(value: String?): InvitationQueryFilter {
            return InvitationQueryFilter.values().find { it.value.equals(value, true) } ?: ALL
        }
    }
}
