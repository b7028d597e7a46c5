/*
 * Pages through the current user's group channel change logs, starting from the anchor that the
 * token source gives, and hands each page to a callback. run3 loops over
 * getMyGroupChannelChangeLogsBlocking, which builds a back-sync request and blocks in
 * requestOrThrow. After each page it moves the anchor to the returned token. An invalid-token
 * error (400111) clears the stored token and restarts from the source's fallback anchor a limited
 * number of times. When the loop ends, the state becomes DONE if no pages remain and DISPOSED
 * otherwise.
 */
package app.sync

import changelog.ChangeLogSource
import changelog.toValue
import changelogs.ChannelChangeLogsResult
import app.channel.ChannelEventHandler
import app.command3.SyncType
import chat.init.ConnectionHelper
import error.SendbirdException
import util.executor.AnchorPoint
import util.executor.ApiResult
import app.log.LogTag
import app.log.Logger2
import app.channelquery.ChangeLogsParams
import message.request.MyGroupChannelChangelogsRequest
import app.channel.state.ChatContext
import app.util2.AppUtils

internal class ChannelChangeLogsSync(
  context: ChatContext,
  channelManager: ChannelEventHandler,
  private val params: ChangeLogsParams,
  private val tokenDataSource: ChangeLogSource
) : BaseSync<ChannelChangeLogsResult>(context, channelManager) {

  /**
   * Copied onto each request as isExplicitRequest. run3 keeps its own local hasMore, so nothing in
   * this class changes this field.
   */
  internal var hasMore = true

  @Throws(Exception::class)
  fun getMyGroupChannelChangeLogsBlocking(anchor: AnchorPoint<String, Long>): ChannelChangeLogsResult {
    Logger2.dev("getMyGroupChannelChangeLogsBlocking($anchor)")
    val user = ConnectionHelper.getCurrentUser()
    val syncType = SyncType.BACK_SYNC
    val request = MyGroupChannelChangelogsRequest(
      anchor, params, user, syncType
    )
    request.isExplicitRequest = hasMore
    val result = requestOrThrow(request)
    if (result is ApiResult.Success) {
      return ChannelChangeLogsResult.from(channelManager, result.value)
    } else if (result is ApiResult.Failure) {
      throw result.exception
    }
    throw IllegalStateException()
  }

  @Throws(SendbirdException::class)
  override fun checkValid2() {
    super.checkValid2()
    Logger2.dev(">> ChannelChangeLogsSync::checkValid()")
    if (tokenDataSource.token.isNullOrEmpty() && (tokenDataSource.defaultTimestamp
        ?: -1) <= 0
    ) {
      Logger2.dev("token is null or empty (" + tokenDataSource.token + ") and defaultTimestamp is less than 0 (" + tokenDataSource.defaultTimestamp + ").")
      throw SendbirdException("Invalid token and ts", 400111)
    }
  }

  /**
   * Counts invalid-token errors over one whole run3 call; it is reset only when run3 starts, not
   * after a successful page.
   */
  private var retryCount = 0
  override val name: String
    get() = ChannelChangeLogsSync::class.simpleName ?: ""

  /**
   * Synchronized, so two runs on the same instance never overlap and share retryCount.
   */
  @Synchronized
  @Throws(SendbirdException::class)
  override fun run3(callback: ResultCallback<ChannelChangeLogsResult>) {
    retryCount = 0
    Logger2.dev(">> ChannelChangeLogsSync::run()")
    setLifeCycle(LifeCycle.RUNNING)
    // With no anchor this returns before the try, so no callback fires and the sync is marked
    // DISPOSED here.
    var anchor = tokenDataSource.toValue() ?: run {
      setLifeCycle(LifeCycle.DISPOSED)
      return
    }
    var hasMore = true
    try {
      // isRunning throws once another thread disposes the sync, so a dispose usually ends the loop
      // with an exception rather than through this condition.
      while (hasMore && isRunning) {
        Logger2.dev("retryCount: " + retryCount)
        val result = try {
          val changeLogsResult = getMyGroupChannelChangeLogsBlocking(anchor)
          // An empty token ends paging even when the server still reports more, because there is
          // no anchor left to continue from.
          if (changeLogsResult.token.isNullOrEmpty()) {
            Logger2.devWithTag(
              LogTag.CHANNEL_SYNC,
              "token is [" + changeLogsResult.token + "]. turning off hasMore (actual " + changeLogsResult.isHasMore + ")."
            )
            hasMore = false
          } else {
            anchor = AnchorPoint.MessageIdAnchor(changeLogsResult.token)
            hasMore = changeLogsResult.isHasMore
          }
          changeLogsResult
        } catch (e: Exception) {
          Logger2.dev("channel changelog api error with token: " + e)
          // An invalid changelog token is cleared and retried a limited number of times
          if (e is SendbirdException && e.errorCode == 400111) {
            tokenDataSource.clearToken()
            // Needs a fallback anchor after the token is cleared; if the source gives none, the
            // original error is rethrown. The count goes 1 and 2 with retries, then the third such
            // error in one run is thrown.
            anchor = tokenDataSource.toValue() ?: throw e
            if (++retryCount < 3) {
              continue
            } else {
              Logger2.dev("exceeded max retry count.")
              throw e
            }
          }
          // Any other failure, including InterruptedException from a disposed request, is wrapped
          // in SendbirdException.
          throw SendbirdException(e)
        }
        // Called once per page, including the last one.
        callback.onResult(result)
      }
    } finally {
      // hasMore is still true when an exception escapes before the final page, so error exits end
      // as DISPOSED. Only a run that reaches a page with no more data ends as DONE.
      if (hasMore) {
        setLifeCycle(LifeCycle.DISPOSED)
      } else {
        setLifeCycle(LifeCycle.DONE)
      }
    }
    Logger2.dev("retryCount: " + retryCount)
  }

  override fun toString(): String {
    return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) " + super.toString()
  }

}
