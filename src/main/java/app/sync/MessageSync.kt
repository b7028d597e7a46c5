/*
 * Pages a channel's messages outward from a timestamp, toward older or newer ones, and folds each
 * page into a growing chunk that is reported to a listener. The companion's invoke turns a
 * SyncRequest into a chunk-creating or chunk-extending subclass and attaches the callback. run
 * passes that listener, or a no-op, to run3. runInDirection does the work for one direction: it
 * picks that direction's bound, then repeats fetch, parse, cache upsert, chunk merge and a
 * continue decision until a page is short, the bound is met, the sync stops running or no chunk
 * results. Syncs are equal by class and channel URL and are ordered by a time stored at creation.
 */
package app.sync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import app.channel2.MessageTypeFilter
import app.channel2.OpenChannel
import app.channel2.withChannel
import app.channelquery.MessageListParams
import app.command3.SyncType
import app.log.LogTag
import app.log.Logger2
import app.messagesync.MessageChunk
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import error.SendbirdException
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.internal.Ref
import message.BaseMessage2
import message.MessageFactory
import message.ReplyType
import message.payload.MessagePayloadFilter
import message.request.MessagesRequest
import util.executor.AnchorPoint
import util.executor.ApiResult

/**
 * The two bounds share one type. A MessageIdAnchor holds a maximum page count, where -1 means no
 * cap. An ErrorResult holds a target timestamp, where -1 means no target. fetchLimit is the page
 * size asked for in the active direction.
 */
internal abstract class MessageSync(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    internal val channel: BaseChannel,
    internal val startingTs: Long,
    internal val prevBound: AnchorPoint<Int, Long>,
    internal val nextBound: AnchorPoint<Int, Long>,
    private val fetchLimit: Int
) : BaseSync<MessageSyncResult>(context, channelManager), Comparable<MessageSync> {

    enum class Direction { PREV, NEXT }

    /**
     * Cursor for one runInDirection loop. ts moves to the edge of the accumulated chunk after each
     * page, and loopCount counts pages against a count bound.
     */
    data class MessageSyncData(
        val ts: Long,
        val direction: Direction,
        val maxLoopCountOrTargetTs: AnchorPoint<Int, Long>,
        var loopCount: Int,
    )

    override val name: String
        get() = this::class.simpleName ?: ""

    /**
     * Reset to zero before each page's fetch, so the retry budget applies to each page on its own
     * and not to the whole sync.
     */
    private var retryCount = 0

    var listener: ResultCallback<MessageSyncResult>? = null

    /**
     * Blocks the calling thread for the session's retry delay. It is reached only after a failed
     * fetch that will be retried.
     */
    fun sleepBeforeRetry() {
        Thread.sleep(context.session.retryDelay)
    }

    /**
     * Holds the creation time. compareTo orders syncs by it, so the earliest-created sync sorts
     * first.
     */
    private val lastUpdated = AtomicLong(System.currentTimeMillis())

    override fun compareTo(other: MessageSync): Int {
        return this.lastUpdated.get().compareTo(other.lastUpdated.get())
    }

    /**
     * Bounds, starting timestamp and fetch limit are ignored. Two syncs of the same class for the
     * same channel URL are equal, which hashCode matches by hashing the URL alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageSync

        if (channel.url != other.channel.url) return false

        return true
    }

    override val isRunning: Boolean
        get() {
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "lifeCycle: $lifeCycle, " +
                        "useCache: ${context.isConnected()}, " +
                        "cacheSupported: ${channel.isTypingAllowed()}"
            )
            // Also false once the context disconnects or channel.isTypingAllowed() turns false.
            // Each page's continue decision reads this, so a sync already in its loop stops after
            // the current page.
            return super.isRunning && context.isConnected() && channel.isTypingAllowed()
        }

    override fun hashCode(): Int {
        return channel.url.hashCode()
    }

    /**
     * Returns the chunk merged from every page fetched in this call, or null when the timestamp
     * bound needs no work or the first page yields no chunk. Exceptions from fetching propagate to
     * the caller. updateChannelChunk decides whether each page is merged into the channel's own
     * chunk and whether that chunk is what gets reported.
     */
    @Throws(Exception::class)
    fun runInDirection(
        direction: Direction,
        startingTs: Long,
        updateChannelChunk: Boolean
    ): MessageChunk? {
        val endingTs = when (direction) {
            Direction.PREV -> prevBound
            Direction.NEXT -> nextBound
        }
        Logger2.devWithTag(
            LogTag.MESSAGE_SYNC,
            "runInDirection: $direction. startingTs: $startingTs, loopCountOrTs: $endingTs, updateChunk: $updateChannelChunk"
        )
        // A timestamp (ErrorResult) bound of -1 means there is no target. Otherwise work is
        // needed only if the target lies beyond startingTs in this direction. For PREV from 1000,
        // a target of 500 runs and a target of 1500 returns null at once.
        if (endingTs is AnchorPoint.ErrorResult) {
            val targetTs = endingTs.value
            val notDone = when (direction) {
                Direction.PREV -> {
                    targetTs != -1L && targetTs < startingTs
                }

                Direction.NEXT -> {
                    targetTs != -1L && targetTs > startingTs
                }
            }
            if (notDone) {
                Logger2.devWithTag(
                    LogTag.MESSAGE_SYNC,
                    "direction: $direction, startingTs: $startingTs, targetTs: ${endingTs.value}"
                )
            } else {
                return null
            }
        }

        // For a count bound, loopCount begins at zero and rises once per page.
        var syncData = MessageSyncData(
            ts = startingTs, direction = direction,
            maxLoopCountOrTargetTs = endingTs, loopCount = 0
        )

        var resultChunk: MessageChunk? = null
        while (true) {
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "syncData: $syncData")
            val channel = this.channel
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "syncOnce: $syncData, updateChannelChunk: $updateChannelChunk"
            )
            val loadDirection = syncData.direction
            val timestamp = syncData.ts
            // Only the side in the current direction asks for fetchLimit and the other side asks
            // for zero. For example, PREV with fetchLimit 50 requests (50, 0). Every filter is
            // opened wide so a page can hold any kind of message.
            val loadLimit = MessageListParams().apply {
                previousResultSize = if (loadDirection == Direction.PREV) fetchLimit else 0
                nextResultSize = if (loadDirection == Direction.NEXT) fetchLimit else 0
                inclusive = true
                customType = null
                customTypes = emptyList()
                messageTypeFilter = MessageTypeFilter.ALL
                replyType = ReplyType.ALL
                messagePayloadFilter = MessagePayloadFilter(
                    includeThreadInfo = true,
                    includeParentMessageInfo = true,
                    includeReactions = true,
                    includeMetaArray = true
                )
            }

            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "loadMessages from $timestamp, limit=(${loadLimit.previousResultSize},${loadLimit.nextResultSize})"
            )
            val messageList: List<BaseMessage2> = run {
                var result = emptyList<BaseMessage2>()
                retryCount = 0
                // Retry loop for a single page. A successful parse breaks out with the result, and
                // a counted failure sleeps and tries again.
                while (true) {
                    try {
                       val request= MessagesRequest(
                            openChannel = channel is OpenChannel,
                            channelUrl = channel.url,
                            parentMessageId = 0L,
                            anchor = AnchorPoint.ErrorResult(timestamp),
                            messageListParams = loadLimit,
                            retryOnFailure = false,
                            okHttpType = SyncType.BACK_SYNC
                        )
                        val response = requestOrThrow(
                            request = request)
                        // Turns an API failure into its exception so that the catch below applies
                        // the retry rules to it.
                        if (response is ApiResult.Failure) throw response.exception

                        val json = (response as ApiResult.Success).value as JsonObject

                        var messagesArray: JsonArray? = null

                        if (json.has("messages")) {
                            try {
                                val messagesElement = json.get("messages")
                                when (messagesElement) {
                                    is JsonPrimitive -> {
                                        try {
                                            messagesArray = messagesElement.asJsonArray
                                        } catch (e: Exception) {
                                            Logger2.dev("Json parse expected : JsonArray, actual: $messagesElement")
                                        }
                                    }

                                    // an object is not an array; the failed cast is logged below
                                    is JsonObject -> {
                                        messagesArray = messagesElement as JsonArray
                                    }

                                    is JsonArray -> {
                                        messagesArray = messagesElement
                                    }
                                }
                            } catch (e: Exception) {
                                Logger2.logException(e)
                                messagesArray = null
                            }
                        }
                        // Keeps only object elements. Null elements are dropped silently, and any
                        // other element is logged and dropped.
                        val messagesJsonObjects = mutableListOf<JsonObject>()
                        messagesArray?.forEach { element ->
                            when (element) {
                                is JsonObject -> messagesJsonObjects.add(element)
                                is JsonNull -> {} // Skip null elements
                                else -> Logger2.dev("Json parse expected : JsonObject, actual: $element")
                            }
                        }
                        // mapNotNull drops every element for which MessageFactory.create returns
                        // null, so the page can be smaller than the raw array.
                        val messages = if (messagesArray == null) emptyList()
                        else messagesJsonObjects.mapNotNull { messagesJson ->
                            val message = MessageFactory.create(
                                context = context,
                                channelManager = channelManager,
                                json = messagesJson,
                                channelUrl = channel.url,
                                channelType = channel.channelType
                            )
                            message
                        }
                        result = messages
                        // Messages are upserted only when the channel allows it. If the upsert
                        // reports failure, the page is emptied, and the checks below then treat it
                        // as a short page.
                        if (channel.isTypingAllowed() && messages.isNotEmpty()) {
                            if (!channelManager.cacheManager.upsertMessages(
                                    channel,
                                    result
                                ).first
                            ) {
                                Logger2.devWithTag(
                                    LogTag.MESSAGE_SYNC,
                                    "failed to save messages (${messages.size})."
                                )
                                result = emptyList()
                            }
                        }
                        break
                    } catch (e: SendbirdException) {
                        Logger2.devException(e)
                        if (SendbirdException.ErrorCodes.isRetryable(e.errorCode)) {
                            throw e
                        }
                        // A counted failure increments retryCount. Failures one and two sleep and
                        // retry; the third rethrows.
                        retryCount++
                        if (retryCount >= 3) {
                            Logger2.devWithTag(
                                LogTag.MESSAGE_SYNC,
                                "exceeded max retry count when loading ts=$timestamp, " +
                                        "limit=(${loadLimit.previousResultSize},${loadLimit.nextResultSize})."
                            )
                            throw e
                        }
                    }
                    sleepBeforeRetry()
                }
                result
            }
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "limit: [${loadLimit.previousResultSize}, ${loadLimit.nextResultSize}], messages : ${messageList.size}. [${messageList.firstOrNull()?.summarizedToString()} - ${messageList.lastOrNull()?.summarizedToString()}"
            )
            // A page is full when it holds at least the requested count strictly before or after
            // the anchor. With limit 50 going PREV, 50 older messages mean more may exist; 30 mean
            // the start was reached. The side that asked for zero always counts as full, since any
            // count is at least 0.
            val hasFullPrev =
                messageList.count { it.createdAt < timestamp } >= loadLimit.previousResultSize
            val hasFullNext =
                messageList.count { it.createdAt > timestamp } >= loadLimit.nextResultSize
            // prevSyncDone is set only for a short PREV page, which marks that no older messages
            // are left.
            val newChunk = MessageChunk.fromMessages(
                messageList,
                prevSyncDone =
                    loadDirection == Direction.PREV && !hasFullPrev
            )
            var updatedChunk: MessageChunk? = newChunk
            var overwritingUnreadMessages = false
            // When updating the channel, a non-empty page is merged through MergeChunkCheck, and
            // its overlap flag becomes overwritingUnreadMessages. The reported chunk then becomes
            // the channel's chunk after the merge, not just this page.
            if (updateChannelChunk) {
                // Code block executed only if messageList is not empty
                if (messageList.isNotEmpty() && newChunk != null) {
                    val overlapFound = Ref.BooleanRef()
                    withChannel(channel, MergeChunkCheck(newChunk, overlapFound, this))
                    overwritingUnreadMessages = overlapFound.element
                }
                updatedChunk =
                    withChannel(channel) { it.messageChunk }
            }

            // For a FeedChannel, any page that yields a chunk is flagged as overwriting unread
            // messages, whatever the overlap check found.
            if (channel is FeedChannel && newChunk != null) {
                overwritingUnreadMessages = true
            }
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "newChunk: $newChunk, updatedChunk: $updatedChunk, updateChannelChunk: $updateChannelChunk"
            )
            // Continue only after a full page in the current direction, and only if there is a
            // chunk to extend from.
            val currentRunAgain = Ref.BooleanRef()
            when (loadDirection) {
                Direction.PREV -> {
                    currentRunAgain.element = hasFullPrev && updatedChunk != null
                }

                Direction.NEXT -> {
                    currentRunAgain.element = hasFullNext && updatedChunk != null
                }
            }
            Logger2.devWithTag(
                LogTag.MESSAGE_SYNC,
                "hasPrev: $hasFullPrev, hasNext: $hasFullNext, runAgain: ${currentRunAgain.element}"
            )
            when (endingTs) {
                is AnchorPoint.MessageIdAnchor -> {
                    val maxLoopCount = endingTs.value
                    // Count bound: with a maximum of 2, the first page makes loopCount 1 and may
                    // continue, and the second makes it 2 and stops. A maximum of -1 never stops
                    // the loop here.
                    syncData.loopCount++
                    if (syncData.loopCount >= maxLoopCount && maxLoopCount != -1) {
                        currentRunAgain.element = false
                    }
                }

                is AnchorPoint.ErrorResult -> {
                    // Timestamp bound: ContainsTimestampCheck receives the target and the same
                    // flag, so the choice to continue can be changed against the channel's state.
                    val targetTs = endingTs.value
                    withChannel(
                        channel,
                        ContainsTimestampCheck(
                            targetTs,
                            currentRunAgain
                        )
                    )
                }
            }
            // The flag sent out in the result is the value the loop tests below, so a sync that
            // stops running ends after this page.
            val runAgainResolved = currentRunAgain.element && this.isRunning
            val syncResult = MessageSyncResult(
                loadDirection,
                updatedChunk,
                runAgainResolved,
                overwritingUnreadMessages
            )
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "run result : $syncResult")
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "syncResult: $syncResult")
            // The listener is called on this thread for every page, before the next fetch starts.
            listener?.onResult(syncResult)
            val newChunk2 = syncResult.newMessageChunk
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "newChunk: $newChunk2")
            // Pages build up into one chunk. When updateChannelChunk is true, each reported chunk
            // is already the channel's merged chunk.
            if (resultChunk != null) {
                resultChunk.merge(newChunk2)
            } else {
                resultChunk = newChunk2
            }
            if (resultChunk != null) {
                Logger2.devWithTag(LogTag.MESSAGE_SYNC, "resultChunk: $resultChunk")
                // The next fetch starts at the accumulated edge. For example, if PREV pages have
                // reached a rangeStart of 800, the next page loads older messages from 800.
                val newStartingTs = when (direction) {
                    Direction.PREV -> resultChunk.rangeStart
                    Direction.NEXT -> resultChunk.rangeEnd
                }
                val newSyncMessagesTaskData = MessageSyncData(
                    ts = newStartingTs,
                    direction = loadDirection,
                    maxLoopCountOrTargetTs = syncData.maxLoopCountOrTargetTs,
                    loopCount = syncData.loopCount
                )
                syncData = newSyncMessagesTaskData
            } else {
                // A page that yields no chunk ends the loop even when the flag says to continue.
                break
            }

            if (!syncResult.runLoopAgain) {
                break
            }
        }
        // Holds the merge of every page's chunk in this call, or null.
        return resultChunk
    }

    override fun toString(): String {
        return "MessageSync(channel=${channel.url}, startingTs=$startingTs, loopCountOrTargetTs=[$prevBound, $nextBound], fetchLimit=$fetchLimit) ${super.toString()}"
    }

    /** Runs this sync; [listener] (when set) hears its result. */
    fun run() = run3(listener ?: object : ResultCallback<MessageSyncResult> {
        override fun onResult(result: MessageSyncResult) = Unit
    })

    companion object {
        /**
         * The sync that [request] asks for: a single timestamp builds a chunk around it (one page
         * each way); a window or a list of chunks extends the channel's chunk up to their ends.
         * [callback] hears the result.
         */
        operator fun invoke(
            request: SyncRequest,
            channelManager: ChannelEventHandler,
            channelUrl: String,
            callback: ResultCallback<MessageSyncResult>?
        ): MessageSync {
            // For a ChunkListRequest with no chunks, both bounds become -1. runInDirection then
            // returns null in each direction without fetching.
            val context = channelManager.context
            val sync = when (request) {
                is TimestampRequest -> CreateMessageChunkSync(
                    context, channelManager, request.channel, request.timestamp,
                    AnchorPoint.MessageIdAnchor(request.batchSize), AnchorPoint.MessageIdAnchor(request.pageSize)
                )
                is TimestampWindowRequest -> ExtendMessageChunkSync(
                    context, channelManager, request.channel,
                    AnchorPoint.ErrorResult(request.fromTs), AnchorPoint.ErrorResult(request.toTs)
                )
                is ChunkListRequest -> ExtendMessageChunkSync(
                    context, channelManager, request.channel,
                    AnchorPoint.ErrorResult(request.chunks.minOfOrNull { it.rangeStart } ?: -1L),
                    AnchorPoint.ErrorResult(request.chunks.maxOfOrNull { it.rangeEnd } ?: -1L)
                )
            }
            Logger2.devWithTag(LogTag.MESSAGE_SYNC, "sync for $channelUrl: $sync")
            // A null callback leaves listener null, and run then substitutes a callback that does
            // nothing.
            sync.listener = callback
            return sync
        }
    }
}
