/*
 * Pairs a message identifier with its type, receiver and status.
 */
package eu.normelio.model.connectivity.sendtocar

data class MessageStatusResponse(
  val messageId: Int,
  val type: MessageStatusType,
  val receiver: String,
  val status: MessageStatus,
)
