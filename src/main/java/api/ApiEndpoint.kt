/*
 * Groups the chat API's paths by resource (users, open channels, group channels, then a few
 * others) and joins each to a version prefix through url. A caller picks a constant, gets the
 * prefixed pattern from url or publicUrl, and only then fills the placeholders. The enum holds no
 * state beyond each constant's fixed path.
 */
package api

/**
 * The chat API's endpoints, as path patterns relative to the API host. Each `%s` is filled in
 * order by the caller with String.format (channel URL, user id, message id, ...), URL-encoded
 * beforehand where the caller says so.
 */
enum class ApiEndpoint(private val path: String) {
    /**
     * Each pattern needs exactly as many format arguments as it has %s; with too few,
     * String.format throws MissingFormatArgumentException.
     */
    USERS("/users"),
    USERS_USERID_LOGIN("/users/%s/login"),
    USERS_USERID_SESSION_KEY("/users/%s/session_key"),
    USERS_USERID_MYGROUPCHANNELS("/users/%s/my_group_channels"),
    USERS_USERID_MYGROUPCHANNELS_CHANGELOGS("/users/%s/my_group_channels/changelogs"),
    USERS_USERID_PUSH_REGISTER("/users/%s/push/%s"),
    /**
     * Takes three values in order, for example "u1", "a", "b" gives "/users/u1/push/a/b".
     */
    USERS_USERID_PUSH_UPDATE("/users/%s/push/%s/%s"),
    USERS_USERID_PUSHPREFERENCE_CHANNELURL("/users/%s/push_preference/%s"),

    OPENCHANNELS("/open_channels"),
    OPENCHANNELS_CHANNELURL("/open_channels/%s"),
    OPENCHANNELS_CHANNELURL_BAN("/open_channels/%s/ban"),
    OPENCHANNELS_CHANNELURL_BAN_USERID("/open_channels/%s/ban/%s"),
    OPENCHANNELS_CHANNELURL_MUTE("/open_channels/%s/mute"),
    OPENCHANNELS_CHANNELURL_MUTE_USERID("/open_channels/%s/mute/%s"),
    OPENCHANNELS_CHANNELURL_OPERATORS("/open_channels/%s/operators"),
    OPENCHANNELS_CHANNELURL_PARTICIPANTS("/open_channels/%s/participants"),
    OPENCHANNELS_CHANNELURL_MESSAGES("/open_channels/%s/messages"),
    OPENCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/open_channels/%s/messages/changelogs"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/open_channels/%s/messages/%s"),
    OPENCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("/open_channels/%s/messages/%s/reactions"),
    OPENCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM("/open_channels/%s/messages/%s/submit_form"),
    /**
     * Still takes one value, filled into the open_channels segment, though the name has no
     * CHANNELURL part.
     */
    OPENCHANNELS_POLLS_CHANGELOG("/open_channels/%s/polls/changelogs"),

    GROUPCHANNELS("/group_channels"),
    GROUPCHANNELS_CHANNELURL("/group_channels/%s"),
    /**
     * Sits among the group channel paths but points at the feed_channels resource.
     */
    FEEDCHANNELS_CHANNELURL("/feed_channels/%s"),
    GROUPCHANNELS_CHANNELURL_BAN("/group_channels/%s/ban"),
    GROUPCHANNELS_CHANNELURL_MEMBERS("/group_channels/%s/members"),
    GROUPCHANNELS_CHANNELURL_BAN_USERID("/group_channels/%s/ban/%s"),
    GROUPCHANNELS_CHANNELURL_MUTE("/group_channels/%s/mute"),
    GROUPCHANNELS_CHANNELURL_MUTE_USERID("/group_channels/%s/mute/%s"),
    GROUPCHANNELS_CHANNELURL_OPERATORS("/group_channels/%s/operators"),
    GROUPCHANNELS_CHANNELURL_FREEZE("/group_channels/%s/freeze"),
    GROUPCHANNELS_CHANNELURL_INVITE("/group_channels/%s/invite"),
    GROUPCHANNELS_CHANNELURL_LEAVE("/group_channels/%s/leave"),
    GROUPCHANNELS_CHANNELURL_MESSAGES("/group_channels/%s/messages"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_CHANGELOGS("/group_channels/%s/messages/changelogs"),
    /**
     * messages_gap is a sibling segment of messages, not a path under it.
     */
    GROUPCHANNELS_CHANNELURL_MESSAGES_GAP("/group_channels/%s/messages_gap"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MARKASREAD("/group_channels/%s/messages/mark_as_read"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID("/group_channels/%s/messages/%s"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_MESSAGEID_REACTIONS("/group_channels/%s/messages/%s/reactions"),
    GROUPCHANNELS_CHANNELURL_MESSAGES_SUBMITFORM("/group_channels/%s/messages/%s/submit_form"),
    GROUPCHANNELS_POLLS_CHANGELOG("/group_channels/%s/polls/changelogs"),

    EMOJI_CATEGORIES("/emoji_categories"),
    NOTIFICATIONS_TEMPLATES_TEMPLATEID("/notifications/templates/%s"),
    SEARCH_MESSAGES("/search/messages"),
    STORAGE_FILE("/storage/file"),
    PUSH_DELIVERY("/push/delivery"),
    /**
     * The semicolon ends the constants; the members below are shared by all of them.
     */
    SDK_STATISTICS("/statistics");

    /**
     * The path under the public API ("/v3" + path) when [isPublic], else under the SDK's own API
     * ("/v3/sdk" + path).
     */
    fun url(isPublic: Boolean): String = (if (isPublic) PUBLIC_PREFIX else SDK_PREFIX) + path

    /**
     * Always uses the "/v3" prefix, so USERS.publicUrl() is "/v3/users".
     */
    fun publicUrl(): String = url(true)

    companion object {
        // Has no trailing slash, because every path already starts with "/".
        const val PUBLIC_PREFIX = "/v3"
        // Extends PUBLIC_PREFIX by "/sdk", so url(false) on USERS gives "/v3/sdk/users".
        const val SDK_PREFIX = "/v3/sdk"
    }
}
