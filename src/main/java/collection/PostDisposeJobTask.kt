/*
 * Runs after a collection is disposed. When the client is connected and the job is forced, it
 * extends the channel's synced chunk up to the newest cached message. It finds the channel the
 * same way the channel fetch does: a clean cached copy, or else a blocking request by channel
 * type, with a dirty cached copy as fallback if the request fails. It then starts a back sync that
 * either creates a chunk or widens the existing one. The fetch is marked complete at the end,
 * whether or not a sync ran.
 */
package collection

import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.withChannel
import app.log.Logger2
import app.sync.SyncTrigger
import app.sync.TimestampRequest
import app.sync.TimestampWindowRequest
import channel.request.GetChannelRequest
import chat.feedchannel.FeedChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.InvalidArgumentException
import error.SendbirdException
import util.executor.ApiResult
import java.util.concurrent.Callable

internal class PostDisposeJobTask(
    private val collection: BaseMessageCollection<*>,
    private val isForced: Boolean,
) : Callable<Any?> {

    override fun call(): Any? {
        val className = collection.className
        val forced = isForced
        Logger2.debug(">> ${className}::runPostDisposeJobs($forced)")

        val isConnected = collection.client.isConnected()
        val manager = collection.collectionManager

        // Unless the client is connected and the job is forced, only completeFetch runs.
        if (isConnected && forced) {
            val messages = collection.cachedMessages

            // This is null when the cache is empty, and then the sync is skipped.
            val lastMessageTs = messages.latest()?.createdAt

            Logger2.debug("Message count: ${messages.size()}, Oldest message: ${messages.oldest()?.summarizedToString()}, latest message: ${messages.latest()?.summarizedToString()}")
            if (lastMessageTs != null) {
                var validChannel: BaseChannel? = null
                try {
                    val channelType: ChannelType = collection.channel.channelType
                    val channelUrl = collection.channel.url
                    if (channelUrl.isEmpty()) {
                        val error = InvalidArgumentException("channelUrl shouldn't be empty.")
                        Logger2.warn(error.message)
                        throw error
                    }

                    val cachedChannel = manager.cacheManager.getChannelFromCache(channelUrl)
                    // A clean cached copy is used directly, so no request is sent.
                    if (cachedChannel != null && !cachedChannel.isDirty) {
                        Logger2.dev("${cachedChannel.url}fetching channel from cache: ")
                        validChannel = cachedChannel
                    } else {
                        val request = when (channelType) {
                            ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                            ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                            ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                        }

                        Logger2.dev("${channelUrl}fetching channel from api: ")
                        // get() blocks until the request finishes, and the !! throws if no future
                        // is returned.
                        @Suppress("UNCHECKED_CAST")
                        when (val result = manager.requestQueue.sendRequestWithId(request, null)!!.get() as ApiResult<JsonObject>) {
                            is ApiResult.Success -> {
                                Logger2.dev("return from remote")
                                validChannel = manager.cacheManager.createOrUpdateChannel(channelType, result.value, false, true)
                            }
                            is ApiResult.Failure -> {
                                // On failure a dirty cached copy is preferred; the error is
                                // rethrown only when there is no cached copy.
                                if (cachedChannel != null) {
                                    Logger2.dev("${cachedChannel.url}remote failed. return dirty cache ")
                                    validChannel = cachedChannel
                                } else {
                                    throw result.error
                                }
                            }
                        }
                    }
                } catch (e: SendbirdException) {
                    // The failure is only logged; validChannel stays null, so no sync runs.
                    Logger2.dev("${e}get channel failed: ")
                }
                if (validChannel != null) {
                    val chunk = withChannel(validChannel, ChannelSnapshotMapper)
                    Logger2.debug("Previous chunk: $chunk. latest messages ts : $lastMessageTs")
                    // With no chunk, a new chunk is started from the newest cached message's
                    // timestamp.
                    if (chunk == null) {
                        Logger2.debug("${lastMessageTs}Didn't have chunk. create new chunk from ")
                        collection.runBackSync(TimestampRequest(validChannel, SyncTrigger.DISPOSE, lastMessageTs))
                    } else if (lastMessageTs > chunk.rangeEnd) {
                        Logger2.debug("${lastMessageTs}Extend chunk to ")
                        collection.runBackSync(TimestampWindowRequest(validChannel, SyncTrigger.DISPOSE, lastMessageTs))
                    }
                }
            }
        }
        // This runs on every path that does not throw, including when the client is disconnected
        // or the job is not forced.
        manager.cacheManager.completeFetch(collection.channel.url)
        return Unit
    }
}
