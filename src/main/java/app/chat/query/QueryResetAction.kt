/*
 * A shared action that reports an empty channel list and no error to the handler.
 */
package app.chat.query

import app.channel.broadcast.OpenChannelListResultHandler

internal object QueryResetAction : (OpenChannelListResultHandler) -> Unit {
    override fun invoke(handler: OpenChannelListResultHandler) {
        handler.onResult(emptyList(), null)
    }

}
