package app.channel2

/**
 * Which channels a group channel list query keeps by their super and broadcast modes; value is
 * what the query sends.
 */
internal enum class SuperChannelFilter(val value: String) {
    ALL("all"),
    SUPER_CHANNEL_ONLY("super_channel_only"),
    NONSUPER_CHANNEL_ONLY("nonsuper_channel_only"),
    BROADCAST_CHANNEL_ONLY("broadcast_channel_only"),
    ;

    companion object {
        /** Matches ignoring case. Null or unknown input gives ALL. */
        fun fromValue(value: String?): SuperChannelFilter =
            values().find { it.value.equals(value, true) } ?: ALL
    }
}
