/*
 * Lists the sources of a collection change, each flagged by whether it came from a pushed event.
 * BaseMessageContext uses the enum name as its trace name and prints the flag.
 */
package collection

enum class CollectionEventSource(
    val isFromEvent: Boolean) {
    /**
     * Changelog, fill and refresh sources come from the collection's own syncing, so they are
     * flagged false.
     */
    MESSAGE_CHANGELOG(isFromEvent = false),
    MESSAGE_FILL(isFromEvent = false),
    CHANNEL_REFRESH(isFromEvent = false),
    CHANNEL_CHANGELOG(isFromEvent = false),
    POLL_CHANGELOG(isFromEvent = false),
    /**
     * Names starting with EVENT_ are flagged true, apart from the last entry of the enum.
     */
    EVENT_MESSAGE_SENT(isFromEvent = true),
    EVENT_MESSAGE_RECEIVED(isFromEvent = true),
    EVENT_MESSAGE_UPDATED(isFromEvent = true),
    EVENT_MESSAGE_DELETED(isFromEvent = true),
    /**
     * Sending-state changes made on the device itself are flagged false.
     */
    LOCAL_MESSAGE_PENDING_CREATED(isFromEvent = false),
    LOCAL_MESSAGE_FAILED(isFromEvent = false),
    LOCAL_MESSAGE_CANCELED(isFromEvent = false),
    LOCAL_MESSAGE_RESEND_STARTED(isFromEvent = false),
    EVENT_REACTION_UPDATED(isFromEvent = true),
    EVENT_THREAD_INFO_UPDATED(isFromEvent = true),
    EVENT_POLL_UPDATED(isFromEvent = true),
    /**
     * ChannelFetchTask reports applied poll votes with this source.
     */
    EVENT_POLL_VOTED(isFromEvent = true),
    EVENT_MENTION(isFromEvent = true),
    EVENT_CHANNEL_CHANGED(isFromEvent = true),
    EVENT_CHANNEL_MEMBER_COUNT_CHANGED(isFromEvent = true),
    EVENT_CHANNEL_FROZEN(isFromEvent = true),
    EVENT_CHANNEL_UNFROZEN(isFromEvent = true),
    EVENT_CHANNEL_HIDDEN(isFromEvent = true),
    EVENT_CHANNEL_DELETED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_CREATED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_UPDATED(isFromEvent = true),
    EVENT_CHANNEL_METADATA_DELETED(isFromEvent = true),
    EVENT_CHANNEL_METACOUNTER_CREATED(isFromEvent = true),
    EVENT_CHANNEL_METACOUNTER_UPDATED(isFromEvent = true),
    EVENT_CHANNEL_METACOUNTER_DELETED(isFromEvent = true),
    EVENT_OPERATOR_UPDATED(isFromEvent = true),
    EVENT_TYPING_STATUS_UPDATED(isFromEvent = true),
    EVENT_DELIVERY_STATUS_UPDATED(isFromEvent = true),
    EVENT_READ_STATUS_UPDATED(isFromEvent = true),
    EVENT_USER_RECEIVED_INVITATION(isFromEvent = true),
    EVENT_USER_DECLINED_INVITATION(isFromEvent = true),
    EVENT_USER_JOINED(isFromEvent = true),
    EVENT_USER_MUTED(isFromEvent = true),
    EVENT_USER_UNMUTED(isFromEvent = true),
    EVENT_USER_LEFT(isFromEvent = true),
    EVENT_USER_BANNED(isFromEvent = true),
    EVENT_USER_UNBANNED(isFromEvent = true),
    EVENT_PINNED_MESSAGE_UPDATED(isFromEvent = true),
    /**
     * Although it has the EVENT_ prefix, this source is flagged false, so any check on isFromEvent
     * treats it like a sync source.
     */
    EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED(isFromEvent = false)
}
