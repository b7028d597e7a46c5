/*
 * Function object that hands a stored SendResult and a stored exception to whichever
 * ModelResultHandler it is invoked with.
 */
package chat.init

import app.channel.broadcast.ModelResultHandler
import error.SendbirdException
import push.SendResult

internal class ForwardResult(
    private val response: SendResult,
    private val exception: SendbirdException,
) : (ModelResultHandler) -> Unit {

    override fun invoke(listener: ModelResultHandler) {
        listener.onResult(response, exception)
    }
}
