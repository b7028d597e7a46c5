package app.channel.broadcast

import app.channel.member.RestrictedUser
import error.SendbirdException

/**
 * Defines the interface for receiving result of a list of [RestrictedUser].
 *
 * @param users List of [RestrictedUser] objects.
 * @param e     An exception object.
 */
interface RestrictedUserListHandler {
    /**
     * users is nullable as a whole, but its elements are declared non-null.
     */
    fun onResult(users: List<RestrictedUser>?, e: SendbirdException?)
}
