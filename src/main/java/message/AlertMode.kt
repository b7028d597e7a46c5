package message

/**
 * Defines the alert mode of a message.
 */
enum class AlertMode(val value: String) {
    /**
     * Each value holds the lowercase wire string, e.g. "suppress" for SUPPRESS.
     */
    DEFAULT(value = "default"),

    SUPPRESS(value = "suppress");

    companion object
}
