package app.ui.tabs

/** Custom error codes for server-related issues. */
enum class ServerErrorCode(
    /** The integer value corresponding to the server error code. */
    val value: Int,
) {
    /**
     * Matched against raw integer error codes by value, not by name.
     */
    SERVER_NOT_AVAILABLE(530),
}
