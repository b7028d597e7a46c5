/*
 * Hands a ready list of participants to a recipient list handler as a success, with a null error.
 */
package chat.channel.request

class MemberListResultDelivery(
    val members:List<app.channel.member.Participant>
) : ((app.channel.broadcast.RecipientListHandler) -> Unit) {
    override fun invoke(handler: app.channel.broadcast.RecipientListHandler) {
        handler.onResult(members, null)
    }
}
