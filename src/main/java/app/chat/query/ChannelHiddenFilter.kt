/*
 * Parses hidden-state filter strings by matching the full enum values first and then two short
 * forms.
 */
package app.chat.query

enum class ChannelHiddenFilter constructor(val value: String) {
    ALL("all"),
    UNHIDDEN("unhidden_only"),
    HIDDEN("hidden_only"),
    HIDDEN_ALLOW_AUTO_UNHIDE("hidden_allow_auto_unhide"),
    HIDDEN_PREVENT_AUTO_UNHIDE("hidden_prevent_auto_unhide"),
    ;
    companion object {
        fun fromValue(value: String?): ChannelHiddenFilter {
            // Full values match ignoring case, but the fallback is case-sensitive. "hidden" gives
            // HIDDEN, while "Hidden", null or unknown text gives UNHIDDEN, not ALL.
            return ChannelHiddenFilter.values().find { it.value.equals(value, true) } ?: when(value) {
                "unhidden" -> UNHIDDEN
                "hidden" -> HIDDEN
                else -> UNHIDDEN
            }
        }
    }
}
