/*
 * Fails a recipient list handler with an invalid-argument error and a null list when the channel
 * URL is empty.
 */
package chat.channel.request

object EmptyChannelUrlFailureQ : ((app.channel.broadcast.RecipientListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RecipientListHandler) {
        handler.onResult(null, error.InvalidArgumentException("channelUrl shouldn't be empty."))
    }
}
