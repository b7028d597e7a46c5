/*
 * Callback action that passes a pending message and an error, either possibly null, unchanged to a
 * ThreadResultHandler's onResult.
 */
package app.channel2

import app.channel.broadcast.ThreadResultHandler
import error.SendbirdException
import message.PendingMessage

internal class ChannelResultForwarder constructor(private val channel: PendingMessage?, private val error: SendbirdException?) : (ThreadResultHandler) -> Unit {

    override fun invoke(handler: ThreadResultHandler) {
        handler.onResult(channel, error)
    }

}
