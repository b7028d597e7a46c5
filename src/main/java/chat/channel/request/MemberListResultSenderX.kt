/*
 * Hands a ready list of users to a recipient list handler as a success, with a null error.
 */
package chat.channel.request

class MemberListResultSenderX(
    val members: List<app.channel.member.User>
) : ((app.channel.broadcast.RecipientListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RecipientListHandler) {
        handler.onResult(members, null)
    }
}
