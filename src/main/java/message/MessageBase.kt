package message

/**
 * What every message is made with: the channel it belongs to, its id and when it was created.
 */
abstract class MessageBase(
    val channelUrl: String?,
    val messageId: Long,
    val createdAt: Long,
)
