/*
 * Extends BaseMessage with an open message type built from a channel URL, a message id and a
 * creation time.
 */
package message

open class CustomizableMessage(
    channelUrl: String,
    messageId: Long,
    createdAt: Long,
) : BaseMessage(
    channelUrl = channelUrl,
    messageId = messageId,
    createdAt = createdAt,
) {

    override val requestId: String
        get() = throw NullPointerException()

    /**
     * Because it is final, this string form also applies to every subclass.
     */
    final override fun toString(): String {
        return "CustomizableMessage{" +
            "messageId=" + messageId +
            ", channelUrl='" + channelUrl + '\'' +
            ", createdAt=" + createdAt +
            ", requestId='" + requestId + '\'' +
            '}'
    }
}
