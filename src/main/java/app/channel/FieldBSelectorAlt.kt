package app.channel

import app.channel.member.User

/**
 * Maps a user to its member. Null passes through when the user has no member.
 */
object FieldBSelectorAlt : (User) -> Member? {
    override fun invoke(user: User): Member? {
        return user.member
    }
}
