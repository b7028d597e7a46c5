/*
 * Passes an open channel or an exception, either of which may be null, to one open channel result
 * handler when invoked.
 */
package app.channel2

import app.channel.broadcast.OpenChannelResultHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda

class OpenChannelEnterInvoker(
    private val channel: OpenChannel?,
    private val handler: SendbirdException?,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as OpenChannelResultHandler).onResult(channel, handler)
    }
}
