package app.channel2

import app.channel.member.Member2

internal class MemberLookup constructor(private val userId: String?, private val channel: GroupChannel) : (Map<String, Member2>) -> Member2? {

    /**
     * A null userId yields null; an unknown id also yields null.
     */
    override fun invoke(members: Map<String, Member2>): Member2? {
        return userId?.let { channel.memberMap[it] }
    }

}
