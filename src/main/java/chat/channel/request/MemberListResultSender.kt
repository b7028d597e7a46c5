/*
 * Hands a ready list of members to a member list handler as a success, with a null error.
 */
package chat.channel.request

class MemberListResultSender(
    val members: List<app.channel.member.Member>
) : ((app.channel.broadcast.MemberListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.MemberListHandler) {
        handler.onResult(members, null)
    }
}
