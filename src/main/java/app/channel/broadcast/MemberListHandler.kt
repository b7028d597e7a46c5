package app.channel.broadcast

import app.channel.member.Member
import error.SendbirdException

/**
 * Defines the interface for receiving result of a list of [Member].
 *
 * @param users List of [Member] objects.
 * @param e     An exception object.
 */
interface MemberListHandler {
    /**
     * Both the list and each Member entry are nullable.
     */
    fun onResult(users: List<Member?>?, e: SendbirdException?)
}
