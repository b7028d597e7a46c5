/*
 * Declares a MESG event for a channel and passes the reply-to-all flag on to TypedEvent.
 */
package app.command

import protocol.CommandType

class TextMessageRequest(
    channelUrl: String,
    replyToAll: Boolean,
) : TypedEvent(
    CommandType.MESG,
    channelUrl,
    replyToAll
)
