/*
 * Passes the exception from a failed result to a restricted user list handler, with a null list.
 * The result must be a Failure, or the cast throws.
 */
package chat.channel.request

class ErrorResultSenderB(
    val result: util.executor.ApiResult<com.sendbird.android.shadow.com.google.gson.JsonObject>
) : ((app.channel.broadcast.RestrictedUserListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RestrictedUserListHandler) {
        handler.onResult(null, (result as util.executor.ApiResult.Failure).exception)
    }
}
