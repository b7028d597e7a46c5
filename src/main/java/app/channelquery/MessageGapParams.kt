package app.channelquery

import app.channel2.ChannelType

/**
 * The two edges of a collection's cache that a gap check asks about: the older side runs from
 * prevStartTs to prevEndTs with prevCacheCount cached messages in it, the newer side from
 * nextStartTs to nextEndTs with nextCacheCount.
 */
data class MessageGapParams(
    val channelType: ChannelType,
    val channelUrl: String,
    val prevStartTs: Long,
    val prevEndTs: Long,
    val prevCacheCount: Int,
    val nextStartTs: Long,
    val nextEndTs: Long,
    val nextCacheCount: Int
)
