/*
 * Fails a restricted user list handler with an invalid-argument error and a null list when the
 * channel URL is empty.
 */
package chat.channel.request

object EmptyChannelUrlFailureK : ((app.channel.broadcast.RestrictedUserListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RestrictedUserListHandler) {
        handler.onResult(null, error.InvalidArgumentException("channelUrl shouldn't be empty."))
    }
}
