package service

/**
 * A chat service that a session key is valid for, as the server names it in the session's
 * comma-separated "services".
 */
enum class ServiceType(val value: String) {
    Chat("chat"),
    Feed("feed");

    companion object {
        /** The service named value (case ignored), or null for a name this client does not know. */
        fun fromValue(value: String?): ServiceType? = values().firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
