package message

/**
 * This value defines the current status for a `sender`'s [message][BaseMessage].
 *
 */
enum class SendStatus(val value: String) {
    /**
     * NONE is also what get returns for text it cannot match.
     */
    NONE(value = "none"),

    PENDING(value = "pending"),

    FAILED(value = "failed"),

    SUCCEEDED(value = "succeeded"),

    CANCELED(value = "canceled"),

    SCHEDULED(value = "scheduled");

    /**
     * Indicates whether this status is [SUCCEEDED] or [SCHEDULED].
     *
     */
    internal val isFromServer: Boolean
        get() = setOf(SUCCEEDED, SCHEDULED).contains(this)

    companion object {
        // Matching ignores case, so "FAILED" and "failed" both give FAILED; null or unknown text
        // yields NONE.
        @JvmStatic operator fun get(str: String?) : SendStatus {
            SendStatus.values().forEach {
                if (it.value.equals(str, true)) {
                    return it
                }
            }
            return NONE
        }
    }
}
