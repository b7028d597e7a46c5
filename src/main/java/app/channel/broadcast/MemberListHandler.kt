package app.channel.broadcast

import app.channel.member.Member2
import error.SendbirdException

/**
 * Defines the interface for receiving result of a list of [Member2].
 *
 * @param users List of [Member2] objects.
 * @param e     An exception object.
 */
interface MemberListHandler {
    /**
     * Both the list and each Member2 entry are nullable.
     */
    fun onResult(users: List<Member2?>?, e: SendbirdException?)
}
