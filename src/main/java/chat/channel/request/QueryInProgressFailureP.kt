/*
 * Fails a restricted user list handler with a query-in-progress error and a null list.
 */
package chat.channel.request

object QueryInProgressFailureP : ((app.channel.broadcast.RestrictedUserListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RestrictedUserListHandler) {
        handler.onResult(null, error.SendbirdException("Query in progress.", 800170))
    }
}
