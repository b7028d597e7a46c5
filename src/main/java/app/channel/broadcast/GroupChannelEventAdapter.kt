package app.channel.broadcast

import app.channel.member.Member
import app.channel2.GroupChannel
import poll.PollUpdateEvent
import poll.PollVoteEvent

/**
 * A default implementation of a group channel event handler
 * that implements its added methods with no-op.
 * Developers can Override some of the methods to custom their needs.
 *
 */
abstract class GroupChannelEventAdapter : ChannelEventAdapter() {
    /**
     * These group-channel callbacks default to no-ops, but onMessageUpdated stays abstract, so
     * subclasses must implement it.
     */
    open fun onGroupChannelsChanged(groupChannels: List<GroupChannel>) { /* no-op */
    }

    open fun onGroupChannelChanged2(channel: GroupChannel) { /* no-op */
    }

    open fun onGroupChannelHidden(channel: GroupChannel) { /* no-op */
    }

    open fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) { /* no-op */
    }

    open fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) { /* no-op */
    }

    open fun onGroupChannelCreated(channel: GroupChannel) { /* no-op */
    }

    open fun onGroupChannelDeleted(channel: GroupChannel) { /* no-op */
    }

    open fun onMemberInvited(channel: GroupChannel, invitee: Member) { /* no-op */
    }

    open fun onMemberJoined(channel: GroupChannel, user: Member) { /* no-op */
    }

    open fun onMemberLeft(channel: GroupChannel, user: Member) { /* no-op */
    }

    /**
     * invitees is an untyped list, so items must be cast before use.
     */
    open fun onInvitationsSent(channel: GroupChannel, invitees: List<Member>) { /* no-op */
    }

    open fun onGroupChannelUpdated(channel: GroupChannel) { /* no-op */
    }

    open fun onReadStatusUpdated(channel: GroupChannel) { /* no-op */
    }

    open fun onDeliveryStatusUpdated(channel: GroupChannel) { /* no-op */
    }

    open fun onPollDeleted(channel: GroupChannel, pollId: Long) { /* no-op */
    }

    open fun onPinnedMessageUpdated(channel: GroupChannel) { /* no-op */
    }
}
