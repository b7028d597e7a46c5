package app.channelquery

/**
 * What a group channel changelogs request asks for: only channels of these custom types (all when
 * null or empty), and whether empty channels, frozen channels and chat notification channels are
 * included.
 */
class ChangeLogsParams {
    var customTypes: List<String>? = null
    var includeEmpty: Boolean = false
    var includeFrozen: Boolean = true
    var includeChatNotification: Boolean = false

    override fun toString(): String =
        "ChangeLogsParams(customTypes=$customTypes, includeEmpty=$includeEmpty, includeFrozen=$includeFrozen, " +
            "includeChatNotification=$includeChatNotification)"
}
