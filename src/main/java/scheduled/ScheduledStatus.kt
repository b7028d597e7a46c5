/*
 * Maps the server's scheduled-status text to an enum, matching values case-insensitively, treating
 * in_queue as sent and anything else as pending.
 */
package scheduled

internal enum class ScheduledStatus(val value: String) {
    PENDING("pending"),
    SENT("sent"),
    FAILED("failed"),
    CANCELED("canceled");

    companion object {
        @JvmStatic
        fun fromValue(status: String): ScheduledStatus {
            if ("in_queue" == status) return SENT
            return values().find { it.value.equals(status, true) } ?: PENDING
        }
    }
}
