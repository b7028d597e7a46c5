package app.channel

import app.channel.member.Member
import app.channel.member.User

/**
 * Maps a user to its member: the user itself when it is one (a group channel's Member), else null.
 */
object FieldBSelectorAlt : (User) -> Member? {
    override fun invoke(user: User): Member? {
        return user as? Member
    }
}
