/*
 * Passes a held multiple-files message and an optional exception to one poll result handler,
 * casting the dispatched argument to that handler type.
 */
package app.channel2

import error.SendbirdException
import kotlin.jvm.internal.Lambda
import message.MultipleFilesMessage
import app.channel.broadcast.PollResultHandler

class ChannelInvoker(
    private val channelRef: MultipleFilesMessage,
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as PollResultHandler).onResult(channelRef, handler)
    }
}
