package app.processor

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.command2.ApiClient

/**
 * Works on the cached data for ChatMain over its request queue and channel handler; ChatMain
 * registers it on the session state it was built for.
 */
internal class CachedDataProcessor(
    val state: ChatContext,
    val requestQueue: ApiClient,
    val channelManager: ChannelEventHandler
)
