/*
 * A Callable whose kind picks one of three jobs, with its three untyped arguments cast to that
 * branch's types. Kind 0 settles a message collection's channel. It uses a clean cached copy when
 * one exists, and otherwise requests the channel by type through the blocking request queue,
 * falling back to a dirty cached copy if the request fails. It then runs a back sync when no chunk
 * exists or the starting point lies past the chunk, marks the fetch complete and returns the
 * collection's latest-message update. Kind 1 removes a deleted group channel, and any other kind
 * applies a poll vote to a cached pending message.
 */
package collection

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.GroupChannel
import app.channel2.withChannel
import app.log.Logger2
import app.sync.SyncTrigger
import app.sync.TimestampRequest
import channel.request.GetChannelRequest
import chat.feedchannel.FeedChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.InvalidArgumentException
import error.SendbirdException
import message.PendingMessage
import poll.PollVoteEvent
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable

/**
 * Each branch of call casts primary, secondary and tertiary with as, so passing arguments that do
 * not fit the kind throws ClassCastException.
 */
internal class ChannelFetchTask constructor(
    private val kind: Int,
    private val primary: Any,
    private val secondary: Any,
    private val tertiary: Any,
) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val value = primary as ChatContext
                val collection = secondary as BaseMessageCollection<*>
                val channelManager = tertiary as ChannelEventHandler
                // When not connected, the channel lookup and back sync are skipped, but the fetch
                // is still completed and the latest message still updated below.
                if (value.isConnected()) {
                    var channel: BaseChannel? = null

                    try {
                        val manager = collection.collectionManager
                        val channelType: ChannelType = collection.channel.channelType
                        val channelUrl = collection.channel.url
                        // An empty URL is rejected before any cache lookup or request is made.
                        if (channelUrl.isEmpty()) {
                            val error = InvalidArgumentException("channelUrl shouldn't be empty.")
                            Logger2.warn(error.message)
                            throw error
                        }

                        val cachedChannel = manager.cacheManager.getChannelFromCache(channelUrl)
                        // True only when a cached copy exists and is not marked dirty; in that
                        // case no request is sent.
                        val dirtyChannel = cachedChannel != null && !cachedChannel.isDirty

                        if (dirtyChannel) {
                            Logger2.dev("${cachedChannel.url}fetching channel from cache: ")
                            channel = cachedChannel
                        } else {
                            // The when is exhaustive over OPEN, GROUP and FEED, so each channel
                            // type maps to its own detail request.
                            val request = when (channelType) {
                                ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                                ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                                ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                            }

                            Logger2.dev("${channelUrl}fetching channel from api: ")
                            // get() blocks this thread until the queued request finishes, and the
                            // !! throws if sendRequestWithId returns null.
                            @Suppress("UNCHECKED_CAST")
                            when (val result = manager.requestQueue.sendRequestWithId(request, null)!!.get() as ApiResult<JsonObject>) {
                                is ApiResult.Success -> {
                                    Logger2.dev("return from remote")
                                    channel = manager.cacheManager.createOrUpdateChannel(channelType, result.value, false, true)
                                }
                                is ApiResult.Failure -> {
                                    // On API failure a stale cached copy is preferred over an
                                    // error; the failure is rethrown only when there is no cached
                                    // copy at all.
                                    if (cachedChannel != null) {
                                        Logger2.dev("${cachedChannel.url}remote failed. return dirty cache ")
                                        channel = cachedChannel
                                    } else {
                                        throw result.error
                                    }
                                }
                            }
                        }
                    } catch (e: SendbirdException) {
                        // The failure is only logged, so channel may stay null here and is still
                        // passed to withChannel below.
                        Logger2.dev("${e}get channel failed: ")
                    }

                    val messageChunk = withChannel(channel, ChannelSnapshotMapper)
                    val startingPoint = collection.startingPoint
                    Logger2.debug("startingPoint: $startingPoint, messageChunk: $messageChunk")
                    // Example: with startingPoint 5000 and chunk rangeEnd 4000, 5000 > 4000
                    // triggers a back sync from 5000; with startingPoint 3000 no sync runs.
                    if (messageChunk == null || startingPoint > messageChunk.rangeEnd) {
                        collection.runBackSync(
                            TimestampRequest(collection.channel, SyncTrigger.CONSTRUCTOR, startingPoint)
                        )
                    }
                }
                // This is reached whether or not the client is connected, and also after a
                // SendbirdException caught above.
                channelManager.cacheManager.completeFetch(collection.channel.url)
                return collection.updateLatestMessage(null)
            }
            // Kind 1: deletion of a group channel reported by an event.
            1 -> {
                val channel = primary as BaseChannel
                val source = secondary as CollectionEventSource
                val collection = tertiary as GroupChannelCollection
                val groupChannel = channel as GroupChannel
                Logger2.info("${source}>> GroupChannelCollection::onChannelDeleted() source : ")

                val manager = collection.collectionManager
                if (!manager.cacheManager.isCacheDisabled) {
                    // with(collection) makes query resolve to collection.query, so the cache entry
                    // is removed under that query's order.
                    with(collection) {
                        manager.cacheManager.removeFromCache(query.order, null, listOf(channel.url))
                    }
                }
                // Listeners hear about the deletion only when deleteChannels returns true.
                if (collection.deleteChannels(listOf(channel))) {
                    val groupChannelContext = GroupChannelContext(source)
                    val deletedChannelUrls = listOf(channel.url)
                    // Before initialization the deletion is applied silently, without notifying
                    // the handler.
                    if (collection.isInitialized()) {
                        ResponseDispatcher.dispatch(
                            NotifyDeletedAction(groupChannelContext, deletedChannelUrls),
                            collection.handler
                        )
                    }
                }
                return Unit
            }
            else -> {
                // Any other kind applies a poll vote event to a message in the collection's cache.
                val collection = primary as MessageCollectionHandler
                val voteEvent = secondary as PollVoteEvent
                val source = tertiary as GroupChannel

                val existingMessage = collection.cachedMessages.findById(voteEvent.messageId)
                val message = existingMessage as? PendingMessage
                // The change is reported only when the cached message is a PendingMessage with a
                // poll and applyVoteEvent returns true.
                if (message != null && message.poll?.applyVoteEvent(voteEvent) == true) {
                    collection.onMessagesChanged(source, CollectionEventSource.EVENT_POLL_VOTED, listOf(message))
                }
                return Unit
            }
        }
    }
}
