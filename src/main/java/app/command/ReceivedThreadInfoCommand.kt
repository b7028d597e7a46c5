/*
 * Received MTHD command that builds its thread-info update event from the parsed JSON at
 * construction time and includes that event in its string form.
 */
package app.command

import app.channel.state.ChatContext
import protocol.CommandType
import event.ThreadInfoUpdateEvent

class ReceivedThreadInfoCommand(context: ChatContext, json: String?)
    : ReceiveSBCommand(CommandType.MTHD, json, false) {
    val threadInfoUpdateEvent = ThreadInfoUpdateEvent(context, this.json)

    override fun toString(): String =
        "ReceivedThreadInfoCommand(threadInfoUpdateEvent=$threadInfoUpdateEvent) ${super.toString()}"
}
