package app.channel.broadcast

import app.channel.member.User
import app.channel2.OpenChannel

/**
 * A default implementation of an open channel event handler
 * that implements its added methods with no-op.
 * Developers can Override some of the methods to custom their needs.
 *
 */
abstract class OpenChannelEventAdapter : ChannelEventAdapter() {
    /**
     * These added callbacks are all no-ops, and subclasses still must implement the inherited
     * abstract onMessageUpdated.
     */
    open fun onUserEntered(channel: OpenChannel, user: User) { /* no-op */
    }

    open fun onUserExited(channel: OpenChannel, user: User) { /* no-op */
    }

    open fun onOpenChannelsUpdated(openChannels: List<OpenChannel>) { /* no-op */
    }
}
