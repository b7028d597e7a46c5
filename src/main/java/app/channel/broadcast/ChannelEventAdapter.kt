package app.channel.broadcast

import app.channel.member.RestrictedUser
import app.channel.member.User
import app.channel2.BaseChannel
import app.channel2.ChannelType
import event.ThreadInfoUpdateEvent
import message.BaseMessage2
import message.ReactionEvent

/**
 * A default implementation of a channel event handler
 * that implements all methods except [onMessageUpdated] with no-op.
 * Developers can Override some of the methods to custom their needs.
 *
 */
abstract class ChannelEventAdapter {
    open fun onChannelChanged(channel: BaseChannel) { /* no-op */
    }

    /**
     * Receives only the channel type and URL, not a BaseChannel instance.
     */
    open fun onChannelDeleted(channelType: ChannelType, channelUrl: String) { /* no-op */
    }

    open fun onChannelFrozen(channel: BaseChannel) { /* no-op */
    }

    open fun onChannelUnfrozen(channel: BaseChannel) { /* no-op */
    }

    open fun onMessageReceived(channel: BaseChannel, message: BaseMessage2) { /* no-op */
    }

    /**
     * Receives only the message ID, not the message object.
     */
    open fun onMessageDeleted(channel: BaseChannel, msgId: Long) { /* no-op */
    }

    /**
     * This is the only abstract member, so every concrete subclass must implement it, unlike the
     * no-op defaults around it.
     */
    abstract fun onMessageUpdated(channel: BaseChannel, baseMessage: BaseMessage2)

    open fun onMentionReceived(channel: BaseChannel, message: BaseMessage2) { /* no-op */
    }

    /**
     * Create and update callbacks pass key-value maps, while the delete callbacks pass only the
     * removed keys. Metadata follows the same pattern.
     */
    open fun onMetaCountersCreated(channel: BaseChannel, metaCounterMap: Map<String, Int>) { /* no-op */
    }

    open fun onMetaCountersDeleted(channel: BaseChannel, keys: List<String>) { /* no-op */
    }

    open fun onMetaCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) { /* no-op */
    }

    open fun onMetaDataCreated(channel: BaseChannel, metaDataMap: Map<String, String>) { /* no-op */
    }

    open fun onMetaDataDeleted(channel: BaseChannel, keys: List<String>) { /* no-op */
    }

    open fun onMetaDataUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) { /* no-op */
    }

    open fun onChannelHidden(channel: BaseChannel) { /* no-op */
    }

    open fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) { /* no-op */
    }

    open fun onThreadInfoUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) { /* no-op */
    }

    open fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) { /* no-op */
    }

    open fun onUserUnbanned(channel: BaseChannel, restrictedUser: RestrictedUser) { /* no-op */
    }

    open fun onUserMuted(channel: BaseChannel, user: User) { /* no-op */
    }

    open fun onUserUnmuted(channel: BaseChannel, user: User) { /* no-op */
    }

    open fun onOperatorUpdated(channel: BaseChannel) { /* no-op */
    }
}
