/*
 * Wraps an incoming MRCT payload and builds a ReactionEvent from its parsed JSON.
 */
package app.command

import message.ReactionEvent
import protocol.CommandType

internal class ChannelSyncCommand(payload: String) : ReceiveSBCommand(CommandType.MRCT, payload, false) {
    val stateTracker: ReactionEvent = ReactionEvent(json)
}
