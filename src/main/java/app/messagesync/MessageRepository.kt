/*
 * Loads a channel's messages from the local cache or the server, and starts changelog fetches on
 * two single-thread executors. loadNext2 and loadPrevious2 shape a one-sided copy of the
 * repository params and hand it to loadMessages3. That method serves from cache only when the
 * cached chunk holds the timestamp and has enough messages on each requested side; otherwise it
 * calls loadMessagesWithoutCache2. Server loads, and checkHugeGap2, upsert the parsed messages
 * into the cache, queue a chunk sync when the result is continuous, and apply the caller's payload
 * filter last. dispose shuts both executors down, and no changelog request can be queued after it.
 */
package app.messagesync

import app.channel.ChannelEventHandler
import channel.cache.MessageChange
import channel.cache.GapCheckResult
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.withChannel
import app.channelquery.MessageChangeLogsParams
import app.channelquery.MessageGapParams
import app.channelquery.MessageListParams
import app.command2.ApiClient
import app.log.Logger2
import app.sync.ChunkListRequest
import app.sync.MessageChangeLogsSync
import app.sync.BaseSync
import app.sync.MessageSyncResult
import app.sync.PollChangeLogsResult
import app.sync.PollChangeLogsSync
import app.sync.SyncTrigger
import app.util2.submitIfActive
import changelog.ChangeLogSource
import changelogs.MessageChangeLogsResult
import fi.BackgroundTask
import error.SendbirdException
import java.util.concurrent.Callable
import message.BaseMessage2
import message.MessageFactory
import message.payload.MessagePayloadFilter
import message.request.GapMessagesRequest
import threading.NamedThreadFactory
import util.executor.AnchorPoint
import util.executor.ApiResult
import com.sendbird.android.shadow.com.google.gson.JsonObject
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The params given here are the defaults. loadNext2, loadPrevious2, loadNextFromCacheByEnd2,
 * loadPreviousAndNextFromCache2, checkHugeGap2 and requestMessageChangeLogs read them, while
 * loadMessages3, loadMessagesFromCache2 and loadMessagesWithoutCache2 use the params passed to
 * them.
 */
class MessageRepository(
        val context: ChatContext,
        val channel: BaseChannel,
        val params: MessageListParams,
        val channelManager: ChannelEventHandler,
        val messageManager: MessageSender){

    /**
     * Holds the sync made by the latest requestPollChangeLogs call. Each call replaces it, even
     * while an earlier run may still be queued or running.
     */
    internal var messageHandler: PollChangeLogsSync? = null
    /**
     * Holds the sync made by the latest requestMessageChangeLogs call. It is assigned before the
     * task is submitted and replaced on every call.
     */
    internal var messageSender: MessageChangeLogsSync? = null

    /**
     * Each executor has one thread, so requests of the same kind run one at a time in submission
     * order. Because the two kinds use separate executors, poll changelog work never waits behind
     * message changelog work.
     */
    val cacheExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("mr-mcle"))
    val pendingExecutor: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory("mr-pcle"))

    /**
     * A fun interface, so callers can pass a lambda as the callback.
     */
    internal fun interface MessageRepositoryCallback {
        /** The changelogs that fit the params, or the error that ended the fetch. */
        fun onSyncResult(result: AnchorPoint<MessageChangeLogsResult, SendbirdException>)
    }
    interface MessageRepositoryObserver {
    }

    /** Helpers */
    companion object MessageUtils {
        /** The sync's callback where the caller waits for no completion. */
        private val NO_COMPLETION = object : BaseSync.ResultCallback<MessageSyncResult> {
            // The result is ignored; callers only set their own flag to say the sync was queued.
            override fun onResult(result: MessageSyncResult) {}
        }

        /** Applies the params' payload filter to each message */
        fun applyParams(params: MessageListParams, list: List<BaseMessage2>) {
            // Changes each message in place and returns nothing. The same list objects that went
            // into the cache earlier are filtered afterward.
            for (m in list)
                m.filterMessagePayload(params.messagePayloadFilter)
        }
    }


    /**
     * Fetches the channel's message changelogs from [tokenSource]'s token, or from its default
     * time, on cacheExecutor; [callback] gets the changes that fit this repository's params.
     */
    internal fun requestMessageChangeLogs(tokenSource: ChangeLogSource, callback: MessageRepositoryCallback?) {
        // Only the payload filter and reply type are carried over from the repository params into
        // the changelog params.
        messageSender = MessageChangeLogsSync(
            context,
            channelManager,
            channel,
            MessageChangeLogsParams(params.messagePayloadFilter, params.replyType),
            tokenSource
        )
        cacheExecutor.submitIfActive(BackgroundTask(3, this, callback))
    }

    /**
     * Fetches the channel's poll changelogs from [tokenSource]'s token, or from its default time,
     * on pendingExecutor; [callback] gets each page. A failed fetch is logged and ends the run.
     */
    internal fun requestPollChangeLogs(callback: (PollChangeLogsResult) -> Unit, tokenSource: ChangeLogSource) {
        // The sync is stored before submission, so messageHandler already points at it while the
        // task is still queued.
        val sync = PollChangeLogsSync(context, channelManager, channel, tokenSource)
        messageHandler = sync
        pendingExecutor.submitIfActive(Callable {
            // Only SendbirdException is caught and logged here; other exception types are not
            // caught in this block.
            try {
                sync.run3(object : BaseSync.ResultCallback<PollChangeLogsResult> {
                    // Each result goes to the callback on the pendingExecutor thread, not on the
                    // caller's thread.
                    override fun onResult(result: PollChangeLogsResult) = callback(result)
                })
            } catch (e: SendbirdException) {
                Logger2.dev("requestPollChangeLogs failed: $e")
            }
        })
    }

    /** Stops this repository's change-log work; whatever is still queued is dropped. */
    fun dispose() {
        // shutdownNow also interrupts a running task. After this, neither executor accepts new
        // work, so the request methods cannot queue anything more.
        cacheExecutor.shutdownNow()
        pendingExecutor.shutdownNow()
    }

//     bool : isHugeGap
    internal fun checkHugeGap2(gapParams: MessageGapParams) : Pair<Boolean, GapCheckResult?> {
        // Returns (true, null) for a huge gap. Otherwise it returns false with the parsed prev and
        // next messages, their cache changes and their continuity flags. A failed request is
        // rethrown.
        Logger2.debug(">> MessageRepository::checkHugeGap(). params: $gapParams")

        /** Build query using api manager */
        val loadParams = if (this.context.isConnected()) {
            // When connected, all four payload flags are turned on so the request asks for full
            // payloads. The caller's filter is applied after parsing and caching, further down.
            // Offline, the params are sent unchanged.
            val cp = params.copy()
            cp.messagePayloadFilter = MessagePayloadFilter(true, true, true, true)
            cp
        } else {
            params
        }
        // The connection state is read once here and reused for the request and for both
        // continuity checks.
        val isConnected = context.isConnected()
        val request = GapMessagesRequest(
            loadParams, gapParams,
            isConnected, this.context.currentUser
        )
        // Blocks the calling thread until the response arrives. A null request future or a null
        // result throws a NullPointerException.
        val apiResult = context.requestQueue.sendRequestWithId(request)!!.get()!!

        when (apiResult) {
            is ApiResult.Success<*> -> {
                val response = apiResult.value as JsonObject
                // A missing or unreadable is_huge_gap field counts as false, so parsing goes on.
                val isHugeGap = try {
                    response.has("is_huge_gap") && response.get("is_huge_gap").asBoolean
                } catch (e: java.lang.Exception) {
                    Logger2.debugException(e)
                    false
                }
                // A huge gap returns at once, without parsing messages or writing to the cache.
                if (isHugeGap) {
                    return true to null
                }

                // Elements that are not JSON objects are logged and skipped. A missing or
                // malformed prev_messages field gives an empty list.
                val prevMessages = mutableListOf<JsonObject>()
                val prevJsonArr = if (!response.has("prev_messages")) null else {
                    try {
                        response.get("prev_messages").asJsonArray
                    } catch ( e : java.lang.Exception) {
                        Logger2.debugException(e)
                        null
                    }
                }
                prevJsonArr?.forEach {
                    try {
                        it.asJsonObject
                    } catch (e: Exception) {
                        Logger2.debugException(e)
                        null
                    }?.let { jsonObj -> prevMessages.add(jsonObj) }
                }
                val prevParsedMessages = arrayListOf<BaseMessage2>()
                // Payloads for which MessageFactory returns null are dropped, so the parsed list
                // can be shorter than the JSON array.
                prevMessages.forEach { m ->
                    MessageFactory.create(context, channelManager, m, channel.url, channel.channelType)
                        ?.let{ prevParsedMessages.add(it) }
                }

                // The same rules as the prev side: non-object elements are skipped, and a missing
                // or bad array gives an empty list.
                val nextMessages = mutableListOf<JsonObject>()
                val nextJsonArray = if (!response.has("next_messages")) null else {
                    try {
                        response.get("next_messages").asJsonArray
                    } catch (e : java.lang.Exception) {
                        Logger2.debugException(e)
                        null
                    }
                }
                nextJsonArray?.forEach {
                    try {
                        it.asJsonObject
                    } catch (e : java.lang.Exception){
                        Logger2.debugException(e)
                        null
                    }?.let { jsonObj-> nextMessages.add(jsonObj) }
                }
                val nextParsedMessages = arrayListOf<BaseMessage2>()
                nextMessages.forEach { m ->
                    MessageFactory.create(context, channelManager, m, channel.url, channel.channelType)
                        ?.let { nextParsedMessages.add(it) }
                }

                // A missing or non-boolean prev_hasmore field means false; the same holds for
                // next_hasmore below.
                val hasPrev = if (!response.has("prev_hasmore")) false else {
                    try {
                        response.get("prev_hasmore").asBoolean
                    } catch (e : java.lang.Exception){
                        Logger2.debugException(e)
                        false
                    }
                }
                val hasNext = if (!response.has("next_hasmore")) false else {
                    try {
                        response.get("next_hasmore").asBoolean
                    } catch (e : java.lang.Exception){
                        Logger2.debugException(e)
                        false
                    }
                }

                // Upsert received messages, if nothing to persist, skip
                val upsertMessages = mutableListOf<MessageChange>()
                // Messages go into the cache only when channel.isMessageCacheSupported() is true.
                // Otherwise upsertMessages stays empty.
                if (channel.isMessageCacheSupported()) {
                    // Each side is upserted on its own only when it has messages. The change lists
                    // from the second element of each pair are joined in prev-then-next order.
                    if (prevParsedMessages.isNotEmpty()) {
                        upsertMessages.addAll(
                            channelManager.cacheManager.upsertMessages(
                                channel,
                                prevParsedMessages
                            ).second
                        )
                    }
                    if (nextParsedMessages.isNotEmpty())
                        upsertMessages.addAll(
                            channelManager.cacheManager.upsertMessages(
                                channel,
                                nextParsedMessages
                            ).second
                        )
                }

                // The payload filter runs after the upsert, so the cache receives the messages
                // before the caller's filter changes them.
                MessageUtils.applyParams(params = params, list = prevParsedMessages)
                MessageUtils.applyParams(params = params, list = nextParsedMessages)
                // A side is continuous only when connected and when the server flag reads true.
                // Offline, both flags are always false.
                val prevContinuous =
                    isConnected && response.has("is_continuous_prev_messages") &&
                            try {
                                response["is_continuous_prev_messages"].asBoolean
                            } catch (e : java.lang.Exception){
                                Logger2.debugException(e)
                                false
                            }

                val nextContinuous =
                    isConnected && response.has("is_continuous_next_messages") &&
                            try {
                                response["is_continuous_next_messages"].asBoolean
                            } catch (e : java.lang.Exception){
                                Logger2.debugException(e)
                                false
                            }

                Logger2.dev("prevContinuous: $prevContinuous, nextContinuous: $nextContinuous")
                // Each continuous side gives at most one chunk. A null result from fromMessages is
                // skipped, so there can be zero, one or two chunks.
                val chunks = arrayListOf<MessageChunk>()
                if (prevContinuous) {
                    MessageChunk.fromMessages(prevParsedMessages)?.let {
                        chunks.add(
                            it
                        )
                    }
                }
                if (nextContinuous) {
                    MessageChunk.fromMessages(nextParsedMessages)?.let { chunks.add(it) }
                }

                // Set to true once a chunk sync is queued. NO_COMPLETION means nothing here waits
                // for the sync to finish.
                var scheduledExtend = false
                if (chunks.isNotEmpty()) {
                    channelManager.cacheManager.syncer.runMessageSync(
                        ChunkListRequest(
                            channel,
                            SyncTrigger.FETCH,
                            chunks
                        ),
                        NO_COMPLETION
                    )
                    scheduledExtend = true
                }

                // For example, 5 prev and 0 next messages with only prev continuous give one
                // chunk, scheduledExtend true, and the pair (false, result).
                return false to GapCheckResult(
                    prevParsedMessages,
                    nextParsedMessages,
                    hasPrev,
                    hasNext,
                    upsertMessages,
                    prevContinuous,
                    nextContinuous,
                    scheduledExtend,
                )

            }
            is ApiResult.Failure -> {
                // The request's exception is thrown to the caller as is; nothing is written to the
                // cache.
                throw apiResult.exception
            }
        }
        return true to null
    }

    @Throws(Exception::class)
    fun loadMessages3(
        ts : Long, channel: BaseChannel, params: MessageListParams
    ): MessageBatch {
        Logger2.dev(">> MessageRepository::loadMessages()")
        // The channel's current chunk is read through withChannel. It may be null when no chunk is
        // known.
        val chunk = withChannel(channel) { it.messageChunk }
        // The cache is tried only when connected and the chunk contains ts. Otherwise the flow
        // goes straight to the server load below.
        if (context.isConnected() && chunk?.contains(ts) == true) {
            val msgFromCache = loadMessagesFromCache2(ts, channel, params)
            Logger2.debug(">> MessageRepository::loadMessages(). messageFromCache: ${msgFromCache.size}")
            // If the cached messages are not covered by the chunk, the cache result is dropped and
            // the server is asked instead.
            if (chunk.coversMessages(msgFromCache)) {
                var isChunkSufficient = true
                // For example, nextResultSize 20 with only 15 cached messages after ts marks the
                // chunk as not enough and falls through to the server. A message exactly at ts
                // counts for neither side.
                if (params.nextResultSize > 0 && msgFromCache.count { m -> m.createdAt > ts } < params.nextResultSize) {
                    isChunkSufficient = false
                    Logger2.debug(">> MessageRepository::loadMessages(). message in chunk less than limit.")

                }
                if (params.previousResultSize > 0 && msgFromCache.count { m -> m.createdAt < ts } < params.previousResultSize) {
                    isChunkSufficient = false
                    Logger2.dev(">> MessageRepository::loadMessages(). prev message in chunk less than limit.")
                }

                if (isChunkSufficient) {
                    Logger2.debug(">> MessageRepository::loadMessages() cache hit!")
                    // A full cache hit returns without touching the server or the cache's stored
                    // messages.
                    return MessageBatch(CacheState.Cache(true), msgFromCache, true)
                }
            }
        }

        try {
            // On an exception while connected, the cache result is returned instead, marked
            // Cache(false). While offline, the exception is rethrown.
            val result = loadMessagesWithoutCache2(ts, channel, params)
            Logger2.debug("++ loadMessagesWithoutCache result size : ${result.messages.size}")
            return result
        } catch (e : java.lang.Exception) {
            // if no connection, throw
            if (!context.isConnected()) {
                throw e
            }
            val msgFromCache = loadMessagesFromCache2(ts, channel, params)
            val result = MessageBatch(CacheState.Cache(false), msgFromCache, false)
            Logger2.debug("++ loadMessagesFromCache result size : ${result.messages.size}")
            return result
        }

    }

    fun loadMessagesFromCache2(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams
    ): List<BaseMessage2> {
        Logger2.debug(">> MessageRepository::loadMessagesFromCache()")
        // Returns an empty list whenever context.isConnected() is false, without reading the
        // cache.
        if (!context.isConnected())
            return listOf()

        val list = channelManager.cacheManager.messageCache.loadMessages2(ts, channel, params)
        Logger2.debug(">> MessageRepository::loadMessagesFromCache(). list: ${list.size}")
        // The given params' payload filter is applied to the loaded list before it is returned.
        MessageUtils.applyParams(params, list)
        return list
    }

    @Throws(Exception::class)
    fun loadMessagesWithoutCache2(
        ts: Long,
        channel: BaseChannel,
        params: MessageListParams
    ): MessageBatch {
        Logger2.debug(">> MessageRepository::loadMessagesWithoutCache(). ts: $ts")

        // As in checkHugeGap2, full payloads are requested when connected, and the caller's filter
        // is applied at the end.
        val loadParams: MessageListParams = if (context.isConnected()) {
            val cp = params.copy()
            cp.messagePayloadFilter = MessagePayloadFilter(true, true, true, true)
            cp
        } else {
            params
        }
        // forceSync is false only when a chunk exists, does not contain ts, and both sides are not
        // requested. For example, a loadPrevious2 call with ts outside the chunk gives false.
        val chunk = withChannel(channel) { it.messageChunk }
        // Without a known chunk the sync is always forced
        val forceSync = chunk?.contains(ts) != false || (
                loadParams.nextResultSize > 0 && loadParams.previousResultSize > 0
                )

        val anchor = AnchorPoint.ErrorResult(ts)
        // The first element holds the loaded messages, and the second says whether they form a
        // continuous range.
        val messageSyncResult = messageManager.requestMessageSync(channel, anchor, loadParams, forceSync)
        val messages = messageSyncResult.first
        val continuous = messageSyncResult.second
        val loadParam = "[${loadParams.previousResultSize}, ${loadParams.nextResultSize}]"
        Logger2.dev("loadParam: $loadParam. continuous: $continuous")

        // A chunk is built only for a continuous result. Otherwise it stays null, and the chunk
        // sync below is skipped.
        val chunkFromMessages = if (continuous) {
            // True when the previous side was requested and fewer messages came back than asked.
            // For example, previousResultSize 30 with 12 messages gives true. The size counts messages
            // from both sides.
            val hasFullPreviousResult = loadParams.previousResultSize > 0 && messages.size < loadParams.previousResultSize
            MessageChunk.fromMessages(
                messages, hasFullPreviousResult
            )
        } else {
            null
        }

        var isChunkExtended = false
        if (continuous && chunkFromMessages != null) {
            channelManager.cacheManager.syncer.runMessageSync(
                ChunkListRequest(
                    channel = channel,
                    trigger = SyncTrigger.FETCH,
                    chunks = listOf(chunkFromMessages),
                ),
                NO_COMPLETION
            )
            // Only says a chunk sync was queued with NO_COMPLETION, not that it has finished.
            isChunkExtended = true
        }

    Logger2.debug(">> MessageRepository::loadMessagesWithoutCache. messages: ${messages.size}")

        // Upsert runs only when there are messages; an empty load reports no changes.
        val upsertResults = if (messages.isNotEmpty()) {
            channelManager.cacheManager.upsertMessages(
                channel, messages
            ).second
        } else {
            listOf<MessageChange>()
        }
        Logger2.debug(">> MessageRepository::loadMessagesWithoutCache. upsertResults: ${upsertResults.size}")
        // Filtered with the caller's params, not loadParams, after the upsert has stored the
        // messages.
        MessageUtils.applyParams(params, messages)

        val state = CacheState.Uncached
        return MessageBatch(state, messages, upsertResults, false, isChunkExtended)
    }


    @Throws(Exception::class)
    fun loadNext2(
        limit: Int, ts: Long, skipCache: Boolean
    ): MessageBatch {
        Logger2.debug(">> MessageRepository::loadNext()")
        // A copy of the repository params asks for next messages only, including ts itself, with
        // limit as the size; the repository params are not changed.
        val loadParams = params.copy()
        loadParams.previousResultSize = 0
        loadParams.inclusive = true
        loadParams.nextResultSize = limit.toInt()

        // When offline or when skipCache is set, the cache check is bypassed and the server is
        // asked directly.
        return if (context.isConnected() && !skipCache) {
            loadMessages3(ts, channel, loadParams)
        } else {
            loadMessagesWithoutCache2(ts, channel, loadParams)
        }
    }


    fun loadNextFromCacheByEnd2(
        ts: Long
    ): ArrayList<BaseMessage2> {

        Logger2.debug(">> MessageRepository::loadNextFromCacheByEnd() ts=$ts")

        var startingPoint = ts
        val allMessages = arrayListOf<BaseMessage2>()
        var loadMore : Boolean

        // Reads cached pages forward from ts until a page comes back with fewer than
        // nextResultSize messages past its start. Offline, the first read is empty and the loop
        // stops at once.
        do {

            // Each pass copies the repository params for next messages only, so nextResultSize
            // from the constructor sets the page size.
            val loadParams = params.copy()
            loadParams.previousResultSize = 0;
            loadParams.inclusive = true
            loadMore = false;

            val list = loadMessagesFromCache2(startingPoint, channel, loadParams)
            // A message at the page's start time is added only if no message with the same
            // messageId and requestId is already in the result. Messages at other times are always
            // added.
            allMessages.addAll(list.filter { m -> m.createdAt != startingPoint || allMessages.none { it.messageId == m.messageId && it.requestId == m.requestId } })
            // For example, nextResultSize 30 with 30 messages past startingPoint loops again,
            // while 29 stops. With nextResultSize 0, only one page is read.
            if (loadParams.nextResultSize > 0 &&
                MessageListParams.countNotMatchingTimestamp(startingPoint, list) >= loadParams.nextResultSize) {
                loadMore = true
            }

            if (list.isNotEmpty()) {
                // The next page starts at the newest message's createdAt. Because loads are
                // inclusive, that message is read again and is not added a second time.
                startingPoint = list.last().createdAt
            }
        } while (loadMore)

        // Messages come back in page order, oldest page first, with no server call and no cache
        // writes.
        return allMessages

    }

    @Throws(java.lang.Exception::class)
    fun loadPrevious2(
        limit: Int, ts: Long, skipCache: Boolean
    ): MessageBatch {
        Logger2.debug(">> MessageRepository::loadPrevious()")
        // A mirror of loadNext2: previous messages only, including ts, with limit as the size.
        val loadParams = params.copy()
        loadParams.nextResultSize = 0
        loadParams.inclusive = true
        loadParams.previousResultSize = limit.toInt()

        return if (context.isConnected() && !skipCache) {
            loadMessages3(ts, channel, loadParams)
        } else {
            loadMessagesWithoutCache2(ts, channel, loadParams)
        }
    }

    /**
     * Load messages from cache around a reference point up to current loadParams
     */
    fun loadPreviousAndNextFromCache2(
        ts: Long
    ): List<BaseMessage2> {
        Logger2.debug(">> MessageRepository::loadPreviousAndNextFromCache()")
        // Uses the repository params unchanged, so both sides come from one cache read, which is
        // empty when offline.
        return loadMessagesFromCache2(ts, channel, params)
    }



}
