/*
 * Runs one of four jobs chosen by an integer id, casting target to the type that job needs. Id 0
 * looks up the "firebase" entry of a config component, id 1 calls AnnouncementService.b, id 2
 * resends the head of an auto-resend queue, and any other id uploads stats. The resend path
 * resolves the message's channel, sends the message again, blocks on a latch until the callback
 * fills a shared result, then updates the queue by outcome. The stats path merges older daily
 * records with pending stats under one size cap and sends them with a persisted device id.
 */
package app.worker

import channel.request.GetChannelRequest
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.LatchResultCallback
import app.channel2.MultiTypeCallback
import app.channel.feed.FeedChannelRequest
import app.log.LogTag
import app.log.Logger2
import app.messagesync.AutoResender
import app.messagesync.AutoResender.ResendResult
import app.messagesync.ErrorCodeSets
import app.messagesync.MessageMatcher
import app.stats.SendResponseHandler
import app.stats.StatManager
import app.stats.StatSerializer
import app.util.AppUtils
import app.request.ApiRequest2
import chat.init.ConnectionHelper
import chat.openchannel.OpenChannelDetailRequest
import com.ixsafen.android.sdk.capture.internal.service.AnnouncementService
import error.InvalidArgumentException
import error.SendbirdException
import kotlin.jvm.internal.Ref
import message.BaseMessage
import message.FileMessage
import message.PendingMessage
import util.executor.ApiResult
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several background tasks on [target], chosen by [taskId].
 */
class WorkerTask(val target: Any, val taskId: Int) : Callable<Any?> {
    override fun call(): Any? {
        // The id alone decides the cast, so a target of the wrong type for its id throws
        // ClassCastException.
        return when (taskId) {
            0 -> (target as ConfigComponent).get("firebase")
            1 -> AnnouncementService.b(target as AnnouncementService)
            2 -> with (target as AutoResender) {
                // An empty queue ends the task; peek leaves the head in place so it is removed
                // only once the outcome is known.
                val pendingMessage = queue.peek() ?: return Unit
                val channelUrl = pendingMessage.channelUrl
                // When resending is switched off, the head message stays queued and nothing is
                // sent.
                if (!resending.get()) {
                    return Unit
                }

                // use the cached channel unless it is missing or dirty, otherwise fetch it from the API
                val channel: BaseChannel? = try {
                    with (ConnectionHelper.getInstance(true).channelEventHandler) {
                        val channelType = pendingMessage.channelType
                        // The exception thrown here is caught below and turns into a null channel,
                        // so the message is then dropped.
                        if (channelUrl.isEmpty()) {
                            val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                            Logger2.warning(e.message)
                            throw e
                        }
                        val cached = cacheManager.getChannelFromCache(channelUrl)
                        // A clean cached channel is used as is; a dirty one is still kept as the
                        // fallback if the remote fetch fails.
                        if (cached != null && !cached.isDirty) {
                            Logger2.dev("fetching channel from cache: ${cached.url}")
                            cached
                        } else {
                            val request: ApiRequest2 = when (channelType) {
                                ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                                ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                                ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                            }
                            Logger2.dev("fetching channel from api: $channelUrl")
                            when (val response = requestQueue.send(request, null).get()) {
                                is ApiResult.Success -> {
                                    Logger2.dev("return from remote")
                                    cacheManager.createOrUpdateChannel(channelType, response.value, false, true) as BaseChannel
                                }
                                is ApiResult.Failure -> {
                                    // With no cached copy at all the failure is rethrown and, like
                                    // every exception in this block, becomes a null channel.
                                    if (cached == null) {
                                        throw response.exception
                                    }
                                    Logger2.dev("remote failed. return dirty cache ${cached.url}")
                                    cached
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    null
                }

                val resendResult = if (channel == null) {
                    // An unresolved channel drops the message; Drop carries true here and false
                    // for ignored error codes below, though the handling in this method does not
                    // read the flag.
                    ResendResult.Drop(true)
                } else {
                    // The latch and the shared ObjectRef let the asynchronous callback hand back a
                    // message and exception pair; a PendingMessage goes through resendUserMessage
                    // and a FileMessage through sendFileMessage.
                    val latch = CountDownLatch(1)
                    val result = Ref.ObjectRef<Pair<BaseMessage?, SendbirdException?>>()
                    when (pendingMessage) {
                        is PendingMessage -> {
                            channel.messageManager.resendUserMessage(channel, pendingMessage, MultiTypeCallback(0, result, latch))
                        }
                        is FileMessage -> {
                            channel.messageManager.sendFileMessage(channel, pendingMessage, LatchResultCallback(result, latch))
                        }
                    }

                    // Waits with no timeout until the callback counts the latch down.
                    latch.await()
                    // The non-null assertion relies on the callback setting the pair before
                    // counting down.
                    val (message, e) = result.element!!
                    Logger2.devWithTag(LogTag.AUTO_RESENDER, "resend result status:${message?.sendStatus?.toString()}, e:$e")
                    // Order matters: no message means failure, no exception means success, then an
                    // ignored error code drops, a retryable error retries and anything else fails.
                    // A message whose error code is in ignoredErrorCodes is dropped even if
                    // shouldRetry would return true.
                    when {
                        message == null -> ResendResult.Failed(message = null, exception = e!!)
                        e == null -> ResendResult.Resent(message = message)
                        message.errorCode in ErrorCodeSets.ignoredErrorCodes -> ResendResult.Drop(false)
                        message.shouldRetry() -> ResendResult.Retry(message = message, e = e)
                        else -> ResendResult.Failed(message = message, exception = e)
                    }
                }

                Logger2.devWithTag(LogTag.AUTO_RESENDER, "auto resend result : $resendResult")
                when (resendResult) {
                    is ResendResult.Drop -> {
                        // Drop clears the channel's resend state and removes every queued message
                        // matching this one, not only the head, before moving on.
                        channelManager.cacheManager.updateResendState(channelUrl, false)
                        queue.removeAll(MessageMatcher(pendingMessage))
                        resendHeadAndRepeat()
                    }
                    is ResendResult.Resent, is ResendResult.Failed -> {
                        // Resent and Failed remove only the head and continue; Retry leaves the
                        // queue untouched, so the same message stays at the head.
                        queue.poll()
                        resendHeadAndRepeat()
                    }
                    is ResendResult.Retry -> Unit
                }
                Unit
            }
            else -> with (target as StatManager) {
                clearDisallowedStats2()
                val recordStore = dailyRecordStore
                // records stored under today's date key are not sent yet
                val dailyRecordStats = recordStore.preferences.all.keys
                        .filter { key ->
                            val today = AppUtils.formatDate(System.currentTimeMillis())
                            // Keys starting with today's date are held back; if the date formats
                            // to null, every key is excluded and no daily records are sent.
                            today != null && !key.startsWith(today)
                        }
                        .mapNotNull { key ->
                            recordStore.preferences.getString(key, null)?.let { StatSerializer.deserialize(it) }
                        }
                // Daily records take priority: with maxStoredStats 100 and 30 daily records, up to
                // 70 in-memory stats fill the rest, and 100 or more daily records leave no room
                // for them.
                val serializedStatsFromStore = dailyRecordStats.take(maxStoredStats)

                // take builds a new list under the stats lock, so concurrent additions cannot
                // change it mid-copy; the taken stats stay in the original list.
                val stats = synchronized(this.stats) {
                    this.stats.take(maxStoredStats - serializedStatsFromStore.count())
                }

                Logger2.dev("sendStats() in worker. dailyRecordStats: ${serializedStatsFromStore.count()}, stats: ${stats.count()}")

                val deviceStore = statStore
                // A device id is generated and saved on first use, so later uploads reuse the same
                // id.
                val deviceId = deviceStore.preferences.getString("PREFERENCE_KEY_DEVICE_ID", null)
                        ?: UUID.randomUUID().toString().also {
                            deviceStore.preferences.edit().putString("PREFERENCE_KEY_DEVICE_ID", it).apply()
                        }

                // Both parts are sent in one call but handed separately to the response handler
                // along with this manager.
                sender(
                        deviceId,
                        stats + serializedStatsFromStore,
                        SendResponseHandler(
                                statManager = this,
                                dailyRecords = serializedStatsFromStore,
                                stats = stats)
                )
                Unit
            }
        }
    }
}
