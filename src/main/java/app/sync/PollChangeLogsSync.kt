/*
 * Polls the changelog of one channel page by page, starting from a token or default timestamp held
 * by a ChangeLogSource. run3 turns the source into an anchor and loops over fetchChangeLogs, which
 * sends the request, saves updated messages to the message cache and hands each page to the
 * callback. Each page's token becomes the next anchor. An error with code 400111 clears the stored
 * token and retries from a fresh anchor. The lifecycle ends as DONE when the last page was read
 * and as DISPOSED otherwise.
 */
package app.sync

import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import changelog.ChangeLogSource
import app.channel2.BaseChannel
import app.channel2.OpenChannel
import app.log.Logger2
import changelog.toValue
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.InvalidArgumentException
import error.SendbirdException
import message.request.PollChangelogRequest
import util.executor.AnchorPoint
import util.executor.ApiResult

internal class PollChangeLogsSync(
    context: ChatContext,
    channelManager: ChannelEventHandler,
    val channel: BaseChannel,
    val tokenDataSource: ChangeLogSource,
) : BaseSync<PollChangeLogsResult>(context, channelManager) {

    /**
     * Counts 400111 failures in the current run and is reset at the start of run3. The first and
     * second failures retry, and the third rethrows.
     */
    var retryCount: Int = 0

    override val name: String get() = PollChangeLogsSync::class.simpleName.orEmpty()

    @Synchronized
    @Throws(SendbirdException::class)
    override fun run3(callback: ResultCallback<PollChangeLogsResult>) {
        retryCount = 0
        Logger2.dev(">> PollChangeLogsSync::run()")
        val token = tokenDataSource.getToken()
        // the default timestamp is only consulted when there is no token
        if (token.isNullOrEmpty() && (tokenDataSource.getDefaultTimestamp() ?: -1L) < 0L) {
            Logger2.dev("token: (${tokenDataSource.getToken()}) and defaultTimestamp :(${tokenDataSource.getDefaultTimestamp()}).")
            // With nothing to start from, the sync ends as DONE without making any request.
            setLifeCycle(LifeCycle.DONE)
            return
        } else {
            setLifeCycle(LifeCycle.RUNNING)
        }
        // If the source gives no anchor, the sync is disposed before the loop and the callback is
        // never called.
        var anchor = tokenDataSource.toValue() ?: run {
            setLifeCycle(LifeCycle.DISPOSED)
            return
        }
        var hasMore = true

        try {
            while (hasMore && isRunning) {
                Logger2.dev("retryCount: $retryCount")
                // An ErrorResult anchor holding a negative number is rejected before any request
                // is sent.
                if (anchor is AnchorPoint.ErrorResult<*> && (anchor.value as Number).toLong() < 0L) {
                    InvalidArgumentException("ts should not be a negative value.").let {
                        Logger2.warn(it.message)
                        throw it
                    }
                }
                val response = try {
                    val r = fetchChangeLogs(channel, anchor)
                    anchor = AnchorPoint.MessageIdAnchor(r.token)
                    // An empty token ends the loop even when the server reports more pages. A
                    // non-empty token with hasMore false also ends it.
                    hasMore = r.token.isEmpty().let {
                        if (it) Logger2.dev("token is [${r.token}]. turning off hasMore (actual ${r.hasMore}).")
                        !it && r.hasMore
                    }
                    r
                } catch (e: Exception) {
                    Logger2.dev("channel changelog api error: $e")
                    // Only code 400111 is recovered from. Any other failure is wrapped in a
                    // SendbirdException with code 0 and leaves the loop.
                    val isExpectedError = (e as? SendbirdException)?.errorCode == 400111
                    if (!isExpectedError) {
                        throw SendbirdException(0, e)
                    }
                    tokenDataSource.clearToken()
                    // The source is read again after clearing. If it now gives no anchor, the
                    // original error is rethrown.
                    anchor = tokenDataSource.toValue() ?: throw e
                    retryCount += 1
                    if (retryCount >= 3) {
                        Logger2.dev("exceeded max retry count.")
                        throw e
                    }
                    // Skips the callback. hasMore is still true here, so the loop tries again with
                    // the new anchor.
                    continue
                }
                callback?.onResult(response)
            }
        } finally {
            // This also runs on exceptions. A failed or stopped run leaves hasMore true and is
            // marked DISPOSED.
            if (hasMore) {
                setLifeCycle(LifeCycle.DISPOSED)
            } else {
                setLifeCycle(LifeCycle.DONE)
            }
        }
        Logger2.dev("retryCount: $retryCount")
    }

    fun fetchChangeLogs(channel: BaseChannel, anchor: AnchorPoint<String, Long>): PollChangeLogsResult {
        val openChannel = channel is OpenChannel
        val url = channel.url
        val result = requestOrThrow(PollChangelogRequest(openChannel, url, anchor))
        return when (result) {
            is ApiResult.Success -> {
                // The cast assumes every Success value is a JsonObject. The result's updated
                // messages are cached before it is returned.
                val json = result.value as JsonObject
                PollChangeLogsResult(context, json).also {
                    channelManager.cacheManager.messageCache.saveBatch(channel.url, it.updatedMessages)
                }
            }
            is ApiResult.Failure -> throw result.value
        }
    }

    override fun toString(): String {
        return "PollChangeLogsSync(channel=${channel.url}, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }
}
