/*
 * Channel hidden states keyed by string value; fromValue matches ignoring case and falls back to
 * UNHIDDEN for null or unknown values.
 */
package app.channel2

internal enum class HiddenState(val value: String) {
    UNHIDDEN("unhidden"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide");

    companion object {
        fun fromValue(value: String?): HiddenState = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: UNHIDDEN
    }
}
