/*
 * Holds a channel and an error, either possibly null, as a one-argument function that passes both
 * to the handler's onResult.
 */
package app.channel2

import app.channel.broadcast.OpenChannelResultHandler
import error.SendbirdException
import kotlin.jvm.internal.Lambda

internal class ErrorCallback(private val request: OpenChannel?, private val error: SendbirdException?) : Lambda<Unit>(1), (OpenChannelResultHandler) -> Unit {

    override fun invoke(handler: OpenChannelResultHandler) {
        handler.onResult(request, error)
    }
}
