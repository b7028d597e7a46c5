/*
 * Reports an exit request's forced flag as a boolean result, with no error, to one handler.
 */
package app.channel2

import app.channel.ExitRequest
import app.channel.broadcast.BooleanResultHandler
import kotlin.jvm.internal.Lambda

class ChannelExitInvoker(
    private val owner: ExitRequest,
) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(o: Any?) {
        (o as BooleanResultHandler).onResult(owner.forced, null)
    }
}
