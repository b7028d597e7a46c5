/*
 * Applies an invitation event to a group channel and returns the invitee's member. When the
 * invitee is the current user, it first unhides the channel and records the invite. It then marks
 * or adds the invitee in the member map.
 */
package app.channel

import app.channel.member.Member
import app.channel.member.MemberState
import app.channel2.ContainsKeyPredicate
import app.channel2.GroupChannel
import app.channel2.ChannelMemberJoin
import app.channel2.HiddenState
import app.util.AppUtils

internal class InviteMemberUpdater(
    private val member: Member,
    private val state: ChannelEventHandler,
    private val payload: EventPayload
) : (GroupChannel) -> Member? {

    override fun invoke(channel: GroupChannel): Member {
        val inviteeId = member.userId

        if (state.context.currentUser?.userId == inviteeId) {
            channel.setHiddenState(HiddenState.UNHIDDEN)

            // A user who has already joined keeps JOINED; only other states become INVITED.
            if (channel.myMemberState != MemberState.JOINED) {
                channel.myMemberState = MemberState.INVITED
            }

            payload.lazyInvitedAt.value?.let {
                channel.invitedAt = it
            }
        }

        val isMember = synchronized(channel) {
            AppUtils.applyToMap(ContainsKeyPredicate(inviteeId, channel), channel.memberMap) as Boolean
        }

        // An existing member, or any invitee when the channel ignores member changes, only moves
        // from NONE to INVITED. Otherwise ChannelMemberJoin is applied with the event timestamp
        // under the channel lock.
        if (isMember || channel.ignoreMemberChanges) {
            channel.findMember(inviteeId)?.takeIf { it.memberState == MemberState.NONE }?.let {
                it.memberState = MemberState.INVITED
            }
        } else {
            synchronized(channel) {
                AppUtils.applyToMap(ChannelMemberJoin(channel, member, payload.ts), channel.memberMap)
            }
        }
        // Falls back to the payload's member when the channel holds no entry for the invitee, as
        // when member changes are ignored.
        return channel.findMember(inviteeId) ?: member
    }
}
