/*
 * Hands a ready list of restricted users to a restricted user list handler as a success, with a
 * null error.
 */
package chat.channel.request

class ChannelListResultSender(
    val channels: List<app.channel.member.RestrictedUser>
) : ((app.channel.broadcast.RestrictedUserListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RestrictedUserListHandler) {
        handler.onResult(channels, null)
    }
}
