/*
 * Fails a recipient list handler with a query-in-progress error and a null list.
 */
package chat.channel.request

object QueryInProgressFailureV : ((app.channel.broadcast.RecipientListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RecipientListHandler) {
        handler.onResult(null, error.SendbirdException("Query in progress.", 800170))
    }
}
