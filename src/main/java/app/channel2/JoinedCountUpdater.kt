/*
 * Ignores the map it receives and recounts joined members from the channel's current member list.
 */
package app.channel2

import app.channel.member.Member
import app.channel.member.MemberState
import app.channel.member.User

class JoinedCountUpdater(val state: GroupChannel) : (Map<out User, Member>) -> Unit {

    override fun invoke(p1: Map<out User, Member>)
    {
        state.joinedMemberCount = state.getMembers().count {
            it.memberState == MemberState.JOINED
        }
    }
}
