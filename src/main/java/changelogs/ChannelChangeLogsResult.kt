package changelogs

import app.channel.ChannelEventHandler
import app.channel2.ChannelType
import app.channel2.GroupChannel
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * One page of the user's group-channel changelogs: the channels changed (cached as they come),
 * the urls of those deleted, whether more pages follow and the next page's token.
 */
internal class ChannelChangeLogsResult(
    val updatedChannels: List<GroupChannel>,
    val deletedChannelUrls: List<String>,
    val isHasMore: Boolean,
    val token: String?,
) {
    override fun toString(): String =
        "ChannelChangeLogsResult(updatedChannels=${updatedChannels.size}, deletedChannelUrls=$deletedChannelUrls, hasMore=$isHasMore, token=$token)"

    companion object {
        /** Reads the server's page ("updated", "deleted", "has_more", "next"). */
        fun from(channelManager: ChannelEventHandler, json: JsonObject?): ChannelChangeLogsResult {
            val updated = json?.get("updated")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { it.takeIf { e -> e.isJsonObject }?.asJsonObject }.orEmpty()
            val channels = channelManager.cacheManager.channelCache
                .loadChannelsByType(ChannelType.GROUP, updated, false)
                .filterIsInstance<GroupChannel>()
            val deleted = json?.get("deleted")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.mapNotNull { (it as? JsonPrimitive)?.asString }.orEmpty()
            val hasMore = (json?.get("has_more") as? JsonPrimitive)?.asBoolean ?: false
            val next = (json?.get("next") as? JsonPrimitive)?.asString
            return ChannelChangeLogsResult(channels, deleted, hasMore, next)
        }
    }
}
