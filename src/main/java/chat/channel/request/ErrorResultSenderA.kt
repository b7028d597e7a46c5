/*
 * Passes the exception from a failed result to a member list handler, with a null list. The result
 * must be a Failure, or the cast throws.
 */
package chat.channel.request

class ErrorResultSenderA(
    val result: util.executor.ApiResult<com.sendbird.android.shadow.com.google.gson.JsonObject>
) : ((app.channel.broadcast.MemberListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.MemberListHandler) {
        handler.onResult(null, (result as util.executor.ApiResult.Failure).exception)
    }
}
