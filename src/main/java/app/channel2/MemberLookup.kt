/*
 * Looks up userId in the channel's memberMap. A null userId, or one not found, gives null.
 */
package app.channel2

import app.channel.member.Member

internal class MemberLookup constructor(private val userId: String?, private val channel: GroupChannel) : (Map<String, Member>) -> Member? {

    override fun invoke(members: Map<String, Member>): Member? {
        return userId?.let { channel.memberMap[it] }
    }

}
