package app.channel2

import app.channel.member.MemberState

class JoinedCountUpdater(val state: GroupChannel) : (Map<out User, Member>) -> Unit {

    override fun invoke(p1: Map<out User, Member>)
    {
        state.joinedMemberCount = state.getMembers().values.count {
            it.state == MemberState.JOINED
        }
    }
}
