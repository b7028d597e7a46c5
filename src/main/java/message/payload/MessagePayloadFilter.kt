/*
 * Flags choosing which extra message data is included; each defaults to false.
 */
package message.payload

data class MessagePayloadFilter(
    val includeMetaArray: Boolean = false,
    val includeReactions: Boolean = false,
    val includeParentMessageInfo: Boolean = false,
    val includeThreadInfo: Boolean = false
)
