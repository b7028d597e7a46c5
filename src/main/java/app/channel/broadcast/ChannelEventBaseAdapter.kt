/*
 * Narrows ChannelEventAdapter for internal subclasses by overriding fifteen inherited callbacks as
 * final no-ops, so no subclass can react to freeze, hide, meta data, meta counter, reaction,
 * thread info, ban or mute events. Channel change and deletion, message, mention and operator
 * callbacks stay open. onMessageUpdated is still abstract, so every concrete subclass must
 * implement it.
 */
package app.channel.broadcast

import app.channel.member.RestrictedUser
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import event.ThreadInfoUpdateEvent
import message.ReactionEvent

/**
 * A channel event adapter that fixes most inherited methods as no-op
 * and adds [onOpenChannelChanged].
 *
 */
internal abstract class ChannelEventBaseAdapter : ChannelEventAdapter() {
    /**
     * Because these overrides are final, a subclass that declares any of them fails to compile,
     * and reopening one means removing final here.
     */
    final override fun onChannelHidden(channel: BaseChannel) { /* no-op */
    }

    final override fun onChannelFrozen(channel: BaseChannel) { /* no-op */
    }

    final override fun onChannelUnfrozen(channel: BaseChannel) { /* no-op */
    }

    final override fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) { /* no-op */
    }

    final override fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) { /* no-op */
    }

    final override fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) { /* no-op */
    }

    final override fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) { /* no-op */
    }

    final override fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) { /* no-op */
    }

    final override fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) { /* no-op */
    }

    final override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) { /* no-op */
    }

    final override fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) { /* no-op */
    }

    final override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) { /* no-op */
    }

    final override fun onUserUnbanned(channel: BaseChannel, restrictedUser: RestrictedUser) { /* no-op */
    }

    final override fun onUserMuted(channel: BaseChannel, user: User) { /* no-op */
    }

    final override fun onUserUnmuted(channel: BaseChannel, user: User) { /* no-op */
    }

    /**
     * Takes a FeedChannel and has no counterpart in ChannelEventAdapter, so code holding only a
     * ChannelEventAdapter reference cannot reach it.
     */
    open fun onOpenChannelChanged(channel: FeedChannel) { /* no-op */
    }
}
