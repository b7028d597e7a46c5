/*
 * Maps a User to its userId, for use wherever a selector function is expected.
 */
package app.channel

import app.channel.member.User

internal object UserIdSelector : (User) -> String? {
    override fun invoke(p1: User): String {
        return p1.userId
    }
}
