/*
 * Identifies the channel by fixed type and URL; only the limit is mutable.
 */
package app.channelquery

import app.channel2.ChannelType

data class OperatorListQueryParams(
    val channelType: ChannelType,
    val channelUrl: String,
    var limit: Int
)
