/*
 * Builds a feed channel on top of a GroupChannel made from the same JSON, passing created-at, name
 * and url through to it and adding feed settings: a category filter flag, a template label flag
 * and a category list. updateFromJson refreshes the group channel, then the feed fields, and if
 * the group channel's last-read time has moved past the last one notified, queues
 * notifyMyLastReadUpdated2 on a single thread. That method marks the channel read in the cache and
 * broadcasts a FeedEventBroadcast to internal feed handlers. toJson writes the group channel's
 * fields first, then the feed fields over them.
 */
package app.channel2

import app.channel.ChannelEventHandler
import app.channel.FeedEventBroadcast
import app.channel.state.ChatContext
import app.log.Logger2
import app.messagesync.MessageSender
import app.model2.JsonBodies
import app.model2.getOrNull
import com.sendbird.android.shadow.com.google.gson.JsonArray
import app.util2.AppUtils
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import message.ReadReceiptType

class FeedChannel(
    channelManager: ChannelEventHandler,
    context: ChatContext,
    messageManager: MessageSender,
    data: JsonObject,
) : BaseChannel(
    channelManager, context, messageManager, data
) {
    val groupChannel = GroupChannel(channelManager, context, messageManager, data)

    /**
     * Highest myLastRead already queued for notification. It starts at 0, so the first update with
     * a positive read time triggers one.
     */
    var lastNotifiedReadTime = 0L

    var templateLabelEnabled = true
        private set
    var categoryFilterEnabled = false
        private set
    var categories = listOf<Category>()
        private set

    init {
        updateFromJson(data)
    }

    /**
     * Reads myLastRead when it runs, not when it was queued, so a newer value set in between is
     * the one cached and broadcast.
     */
    fun notifyMyLastReadUpdated2() {
        Logger2.debug(">> FeedChannel::notifyMyLastReadUpdated()")
        val lastRead = groupChannel.myLastRead
        channelManager.cacheManager.markRead(url, lastRead, ReadReceiptType.READ)

        val feedEvent = FeedEventBroadcast(this, lastRead)
        channelManager.internalFeedHandlers.broadcast(feedEvent)
    }

    override fun getCreatedAt() = groupChannel.createdAt

    override fun getName() = groupChannel.name

    override fun getUrl() = groupChannel.url

    override fun setCreatedAt(value: Long) {
        groupChannel.createdAt = value
    }

    override fun setName(channelName: String) {
        groupChannel.name = channelName
    }

    override fun setUrl(channelUrl: String) {
        groupChannel.url = channelUrl
    }

    override fun toDetailedString(): String =
        "FeedChannel(groupChannel=${groupChannel.toDetailedString()} ${super.toDetailedString()}, " +
                "isCategoryFilterEnabled=$categoryFilterEnabled, " +
                "isLabelEnabled=$templateLabelEnabled, " +
                "categories=$categories)"

    @Synchronized
    override fun toJson(data: JsonObject): JsonObject {
        // Written first so the feed's channel_type and flags replace any same-named keys the group
        // channel wrote.
        groupChannel.toJson(data)
        data.addProperty("channel_type", ChannelType.FEED.value)
        data.addProperty("is_category_filter_enabled", categoryFilterEnabled)
        data.addProperty("is_template_label_enabled", templateLabelEnabled)
        data.add("categories", JsonBodies.toJsonArray(categories.map(Category::toJson)))
        return data
    }

    override fun toString(): String =
        "FeedChannel(groupChannel=$groupChannel) ${super.toString()}, " +
                "isCategoryFilterEnabled=$categoryFilterEnabled, " +
                "isLabelEnabled=$templateLabelEnabled, " +
                "categories=$categories"

    override fun updateFromJson(data: JsonObject) {
        groupChannel.updateFromJson(data)
        // Missing keys fall back to defaults: filter off, labels on, no categories.
        this.categoryFilterEnabled = data.getOrNull<Boolean>("is_category_filter_enabled") ?: false
        this.templateLabelEnabled = data.getOrNull<Boolean>("is_template_label_enabled") ?: true
        // Non-object elements and objects whose Category constructor throws SendbirdException are
        // dropped, so [{valid}, 5, {invalid}] gives one category.
        this.categories = data.getOrNull<JsonArray>("categories")
            ?.mapNotNull { it as? JsonObject }
            ?.mapNotNull {
                try {
                    Category(it)
                } catch (e: SendbirdException) {
                    null
                }
            } ?: emptyList()

        // Example: lastNotifiedReadTime 100 and myLastRead 150 sets it to 150 and queues one
        // notification. A later update still at 150 queues nothing.
        if (lastNotifiedReadTime < groupChannel.myLastRead) {
            lastNotifiedReadTime = groupChannel.myLastRead
            AppUtils.submitOnSingleThread("ntf-mlr") { notifyMyLastReadUpdated2() }
        }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
