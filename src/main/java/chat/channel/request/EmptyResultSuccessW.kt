package chat.channel.request

/**
 * Completes a recipient list handler with an empty list and no error.
 */
object EmptyResultSuccessW : ((app.channel.broadcast.RecipientListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RecipientListHandler) {
        handler.onResult(emptyList(), null)
    }
}
