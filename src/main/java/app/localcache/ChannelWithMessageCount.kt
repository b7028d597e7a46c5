package app.localcache

import app.channel2.BaseChannel

/**
 * A cached channel with the number of its sent messages that the local cache holds; the cache
 * trims the database channel by channel in the order of these.
 */
data class ChannelWithMessageCount(val channel: BaseChannel, val messageCount: Int)
