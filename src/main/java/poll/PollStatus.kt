/*
 * Maps a status string to OPEN or CLOSED, ignoring case; null or unrecognized strings become
 * CLOSED.
 */
package poll

enum class PollStatus(internal val value: String) {
    OPEN("open"),
    CLOSED("closed");

    companion object {
        internal fun fromValue(value: String?): PollStatus {
            return PollStatus.values().firstOrNull {
                it.value.equals(value, true)
            } ?: CLOSED
        }
    }
}
