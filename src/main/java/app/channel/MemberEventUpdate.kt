package app.channel

import app.channel2.GroupChannel
import app.command.ReceiveSBCommand
import app.command.UserEventCommand

/**
 * Apply the data of a user event to the matching member of the group channel.
 * Returns null when the user is not a member.
 */
internal class MemberEventUpdate(private val command: ReceiveSBCommand) : Function1<GroupChannel, Unit?> {

    override fun invoke(p1: GroupChannel): Unit? {
        val event = command as UserEventCommand
        val member = p1.getMember(event.user.userId) ?: return null
        member.updateUserData(event.data)
        member.mergeUserData(event.data)
        return Unit
    }
}
