/*
 * Pages through a channel's message changelogs, starting from a stored token or a default
 * timestamp, applies each page to the cache and hands it to a callback. run3 calls queryChangeLogs
 * in a loop and feeds each returned token back as the next anchor, until the token is empty or
 * hasMore is false. An invalid-token error (400111) clears the token and restarts from a
 * re-derived anchor, with at most three failed attempts per run. checkValid2 rejects a source that
 * has neither a token nor a positive default timestamp. run adapts a ChangeLogsSource listener to
 * the ResultCallback.
 */
package app.sync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.OpenChannel
import app.channelquery.MessageChangeLogsParams
import app.command3.SyncType
import app.log.Logger2
import app.util2.AppUtils
import changelog.ChangeLogSource
import changelog.toValue
import changelogs.ChangeLogsSource
import changelogs.MessageChangeLogsResult as ChangeLogsResult
import error.ChatException
import error.InvalidArgumentException
import message.ReplyType
import message.payload.MessagePayloadFilter
import message.request.MessageChangelogsRequest
import util.executor.AnchorPoint
import util.executor.ApiResult

internal class MessageChangeLogsSync(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    private val channel: BaseChannel,
    private val params: MessageChangeLogsParams,
    private val tokenDataSource: ChangeLogSource,
) : BaseSync<ChangeLogsResult>(context, channelManager) {

    /**
     * A missing default timestamp becomes -1, so a null or empty token together with a null, zero
     * or negative default timestamp fails with code 400111.
     */
    override fun checkValid2() {
        super.checkValid2()
        Logger2.dev(">> MessageChangeLogsSync::checkValid()")

        if (tokenDataSource.getToken().isNullOrEmpty() && (tokenDataSource.getDefaultTimestamp()
                ?: -1) <= 0L
        ) {
            Logger2.dev("token is null or empty (${tokenDataSource.getToken()}) and defaultTimestamp is less than 0 (${tokenDataSource.getDefaultTimestamp()}).")
            throw ChatException("Invalid token and ts", 400111)
        }
    }

    override val name: String
        get() = MessageChangeLogsSync::class.simpleName ?: ""

    /**
     * Reset at the start of each run3 and never on success, so it counts invalid-token failures
     * across the whole run.
     */
    private var retryCount = 0

    @Synchronized
    override fun run3(callback: ResultCallback<ChangeLogsResult>) {
        retryCount = 0
        Logger2.dev(">> MessageChangeLogsSync::run() $this")

        setLifeCycle(LifeCycle.RUNNING)

        var isBackSyncCompleted = false // local variable to exit the loop
        // With no anchor available, run returns before the try block, so the sync is marked
        // DISPOSED here.
        var anchorPoint = tokenDataSource.toValue() ?: run {
            setLifeCycle(LifeCycle.DISPOSED)
            return
        }

        try {
            // The loop also stops when isRunning turns false; the back-sync is then left
            // incomplete and the finally block marks the sync DISPOSED.
            while (isBackSyncCompleted.not() && isRunning) {
                Logger2.dev("retryCount: $retryCount")
                // This throw sits outside the inner try, so the InvalidArgumentException reaches
                // the caller unwrapped.
                if (anchorPoint is AnchorPoint.ErrorResult<Long> && anchorPoint.value < 0L) {
                    val error = InvalidArgumentException("ts should not be a negative value.")
                    Logger2.warn(error.message)
                    throw error
                }
                val changeLogs = try {
                    queryChangeLogs(
                        channel = channel,
                        anchor = anchorPoint,
                        messagePayloadFilter = params.messagePayloadFilter,
                        replyType = params.replyType
                    ).also {
                        val token = it.token

                        // Every page's token becomes the anchor for the next request, replacing
                        // any timestamp anchor used at the start.
                        anchorPoint = AnchorPoint.MessageIdAnchor(token)

                        // An empty token ends the loop even if hasMore is true.
                        if (token.isEmpty()) { // no more changelogs
                            Logger2.dev("token is [${token}]. turning off hasMore (actual ${it.hasMore}).")
                            isBackSyncCompleted = true
                        } else {
                            isBackSyncCompleted = it.hasMore.not()
                        }
                    }
                } catch (e: Exception) {
                    Logger2.dev("message changelog api error: $e")
                    // Only a ChatException with code 400111 is retried. If no anchor can be
                    // re-derived after clearing the token, the original exception is rethrown.
                    if ((e as? ChatException)?.errorCode == 400111) {
                        tokenDataSource.clearToken()
                        anchorPoint = (tokenDataSource.toValue() ?: throw e)
                        // For example, failures one and two leave retryCount at 1 and 2 and
                        // continue; the third raises it to 3 and rethrows e unwrapped.
                        retryCount++
                        if (retryCount < 3) continue else {
                            Logger2.dev("exceeded max retry count.")
                            throw e
                        }
                    } else {
                        // Every other failure is wrapped in a ChatException, including
                        // ChatExceptions with other codes.
                        throw ChatException(cause = e)
                    }
                }

                // The callback runs once per page, after queryChangeLogs has already applied that
                // page to the cache.
                callback.onResult(changeLogs)
            }
        } finally {
            // DONE only when the last page ended the back-sync; thrown exceptions and an isRunning
            // stop both end as DISPOSED.
            if (isBackSyncCompleted.not()) { // loop exited without completing the back-sync
                setLifeCycle(LifeCycle.DISPOSED)
            } else {
                setLifeCycle(LifeCycle.DONE)
            }
        }

        Logger2.dev("retryCount: $retryCount")
    }

    /** Runs the sync with [listener] hearing each page. */
    fun run(listener: ChangeLogsSource.Listener<ChangeLogsResult>) {
        run3(object : ResultCallback<ChangeLogsResult> {
            override fun onResult(result: ChangeLogsResult) = listener.onNext(result)
        })
    }

    /**
     * Sends one back-sync changelog request for the channel, flagged as open channel or not, and
     * turns a Failure result into a thrown exception.
     */
    fun queryChangeLogs(
        channel: BaseChannel,
        anchor: AnchorPoint<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyType
    ): ChangeLogsResult {
        val response = requestOrThrow(
            MessageChangelogsRequest(
                isOpenChannel = channel is OpenChannel,
                channelUrl = channel.url,
                anchor = anchor,
                messagePayloadFilter = messagePayloadFilter,
                replyType = replyType,
                okHttpType = SyncType.BACK_SYNC,
            )
        )
        return when (response) {
            is ApiResult.Success -> {
                val json = response.value
                // The result is built from the response first, then its updated messages and
                // deleted ids are applied to the cache before it is returned.
                ChangeLogsResult.MessageChunkFactory.create(context = context, channelManager = channelManager, channel = channel, response = json).also { changelogs ->
                    channelManager.cacheManager.upsertMessages(channel, changelogs.updatedMessages)
                    // Updated messages are always upserted, but deletions are applied only when
                    // typing is allowed.
                    if (channel.isTypingAllowed()) {
                        channelManager.cacheManager.deleteMessagesByIds(channel.url, changelogs.deletedMessageIds)
                    }
                }
            }
            is ApiResult.Failure -> throw response.exception
        }
    }

    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
