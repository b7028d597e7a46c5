package chat.channel.request

/**
 * Completes a restricted user list handler with an empty list and no error.
 */
object EmptyResultSuccessQ : ((app.channel.broadcast.RestrictedUserListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RestrictedUserListHandler) {
        handler.onResult(emptyList(), null)
    }
}
