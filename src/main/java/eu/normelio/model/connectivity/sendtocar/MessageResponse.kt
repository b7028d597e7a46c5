/*
 * Carries one required integer message identifier; it has no default value.
 */
package eu.normelio.model.connectivity.sendtocar

data class MessageResponse(
  val messageId: Int,
)
