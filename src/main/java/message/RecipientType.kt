package message

/**
 * Represents the types of recipient options.
 */
enum class RecipientType(val value: String) {
    /**
     * Represents a message recipient to user.
     */
    USERS("users"),

    /**
     * Represents a message recipient to channel.
     */
    CHANNEL("channel");

    companion object {
        /**
         * Matching ignores case; null or unknown values fall back to USERS.
         */
        internal fun fromValue(value: String?): RecipientType {
            return RecipientType.values().find { it.value.equals(value, ignoreCase = true) } ?: USERS
        }
    }
}
