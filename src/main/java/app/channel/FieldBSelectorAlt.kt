package app.channel

import app.channel.member.Member2 as Member
import app.channel.member.User

/**
 * Maps a user to its member: the user itself when it is one (a group channel's Member2), else null.
 */
object FieldBSelectorAlt : (User) -> Member? {
    override fun invoke(user: User): Member? {
        return user as? Member
    }
}
