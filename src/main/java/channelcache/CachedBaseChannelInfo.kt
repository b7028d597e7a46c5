/*
 * Pairs a channel with a cached message count; equals and hashCode use both fields, while toString
 * shows only the channel's url.
 */
package channelcache

import app.channel2.BaseChannel
import app.channel2.GroupChannel

class CachedBaseChannelInfo(
    channel: GroupChannel,
    val cachedMessageCount: Int
) {
    /**
     * Exposed as BaseChannel although the constructor accepts only a GroupChannel.
     */
    val channel: BaseChannel = channel

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedBaseChannelInfo) return false

        if (channel != other.channel) return false
        if (cachedMessageCount != other.cachedMessageCount) return false

        return true
    }

    /**
     * Mixes the same two fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = channel.hashCode()
        result = 31 * result + cachedMessageCount
        return result
    }

    override fun toString(): String =
        "CachedBaseChannelInfo(channel=${channel.url}, cachedMessageCount=$cachedMessageCount)"
}
