package channel.cache

import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.chat.query.MessageSortOrder
import app.storage.db.Clearable
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * The channel cache: the channels kept in memory by url and, where the store is connected, in
 * the database; ChannelDataSource is the one that keeps them.
 */
internal interface ChannelStore {
    fun getCache(): ChatContext

    fun getDao(): Clearable

    fun getDbHelper(): CacheStore

    fun getChannel(channelUrl: String): BaseChannel?

    fun getAllChannels(): List<BaseChannel>

    fun getChannelList(): List<GroupChannel>

    /**
     * The first group channel in [order].
     */
    fun getChannelsByOrders(order: MessageSortOrder): GroupChannel?

    /**
     * Fills the memory cache from the database.
     */
    fun loadAll()

    fun loadChannelsByType(type: ChannelType, channels: List<JsonObject>, dirty: Boolean): List<BaseChannel>

    /**
     * The channel of [channelObject], built or updated from it, cached, and queued for the
     * database when [insert].
     */
    fun createChannelFromJson(type: ChannelType, channelObject: JsonObject, dirty: Boolean, insert: Boolean): BaseChannel

    /**
     * Caches [channels], and queues the group and feed channels among them for the database when
     * [sync].
     */
    fun getChannelsByUrls(channels: List<BaseChannel>, sync: Boolean): List<BaseChannel>

    fun removeChannels(channelUrls: List<String>, keepMemCache: Boolean): Int

    fun refreshChannel(channel: BaseChannel, insert: Boolean): BaseChannel

    fun clearAll()

    fun clearChannel(channelUrl: String)

    fun clearDb(): Boolean

    fun hasChannel(channelUrl: String): Boolean

    fun resetMessageChunk(channelUrls: List<String>)
}
