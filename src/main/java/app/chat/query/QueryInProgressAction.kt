/*
 * A single shared action that tells a handler a query is already running, passing no list and an
 * exception with code 800170.
 */
package app.chat.query

import app.channel.broadcast.OpenChannelListResultHandler
import error.SendbirdException

internal object QueryInProgressAction : (OpenChannelListResultHandler) -> Unit {
    override fun invoke(handler: OpenChannelListResultHandler) {
        handler.onResult(null, SendbirdException("Query in progress.", 800170))
    }

}
