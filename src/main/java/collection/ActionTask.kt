/*
 * Runs one of three background jobs chosen by type, and the three constructor values mean
 * different things in each job. Type 0 upserts an updated group channel into its collection and
 * reports the cache results. Type 1 applies a poll update to a cached pending message. Any other
 * type acknowledges a push notification to the server, keeping acknowledged ids in a shared token
 * set so that a repeated id skips the network.
 */
package collection

import android.content.SharedPreferences
import app.channel.broadcast.CompletionNotifier
import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.log.Logger2
import channel.request.PushTrackingRequest
import chat.init.ConnectionHelper
import com.sendbird.android.internal.user.PushData
import error.SendbirdException
import message.PendingMessage
import poll.PollUpdateEvent
import push.AckFailureCallback
import push.ClearRegistrationCallback
import push.ClearTokenCallback
import push.PushTokenManager
import serialization.JsonParser
import storage.LocalCachePreferences as PreferenceStore
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import java.util.concurrent.Callable

/**
 * The meaning of channel, collection and owner depends on type, and a value of the wrong type
 * makes the casts in call throw ClassCastException.
 */
internal class ActionTask(
    private val type: Int,
    private val channel: Any?,
    private val collection: Any?,
    private val owner: Any?
) : Callable<Any?> {
    override fun call(): Any? {
        return when (type) {
            0 -> {
                val src = channel as BaseChannel
                val source = collection as CollectionEventSource
                val handler = owner as GroupChannelCollection
                // Only group channels are expected here.
                src as GroupChannel
                Logger2.info(">> GroupChannelCollection::onChannelUpdated() source : $source, channel: ${src.url}")
                // The upsert result for the single channel goes straight to
                // notifyCacheApplyResults, so listeners see exactly what the cache applied.
                handler.notifyCacheApplyResults(handler.upsertChannels(source, listOf(src)))
                Unit
            }
            1 -> {
                val handler = channel as MessageCollectionHandler
                val poll = collection as PollUpdateEvent
                val src = owner as GroupChannel
                val matched = handler.cachedMessages
                    .findById(poll.messageId)
                // Nothing is reported when the message is missing, is not a PendingMessage or has
                // no poll, or when applyUpdateEvent does not return true.
                if (matched is PendingMessage && matched.poll?.applyUpdateEvent(poll) == true) {
                    handler.onMessagesChanged(src, CollectionEventSource.EVENT_POLL_UPDATED, listOf(matched))
                }
                Unit
            }
            else -> {
                val pushTrackingId = channel as String
                val completionNotifier = collection as CompletionNotifier?
                val tempSessionKey = owner as String
                val sentTokens = PushTokenManager.tokenSet

                // An id already in the shared set is answered as done at once, without sending a
                // request.
                if (sentTokens.contains(pushTrackingId)) {
                    Logger2.debug("Already acked message. pushTrackingId: $pushTrackingId")
                    completionNotifier?.let { notifier ->
                        ResponseDispatcher.post(ClearRegistrationCallback, notifier)
                    }
                    return Unit
                }

                val preferences: SharedPreferences? = PreferenceStore.preferences
                // If no push data is saved, or it does not parse to data with a token, the
                // registration id stays empty and the request is still sent.
                val pushDataJson: String? = if (preferences?.contains("KEY_PUSH_DATA") == true) {
                    preferences.getString("KEY_PUSH_DATA", "")
                } else {
                    null
                }

                val storedData = if (pushDataJson != null) {
                    JsonParser.fromJson(PushData::class.java, pushDataJson) as PushData?
                } else {
                    null
                }

                var registrationId = ""
                val deviceToken = storedData?.token
                if (deviceToken != null) {
                    registrationId = deviceToken
                }

                val ackRequest = PushTrackingRequest(registrationId, pushTrackingId, tempSessionKey)
                try {
                    val connection = ConnectionHelper.getInstance(true).taskManager
                    // get() blocks this worker until the response arrives, and a null future
                    // leaves the result null, which falls to the generic exception below.
                    val wrappedResult = connection.sendRequestWithId(ackRequest, null)?.get()
                    if (wrappedResult !is ApiResult.Success<*>) {
                        throw if (wrappedResult is ApiResult.Failure) {
                            wrappedResult.exception
                        } else {
                            SendbirdException("Unknown exception", 800130)
                        }
                    }
                    // The id is recorded only after a successful response, so a failed
                    // acknowledgement is not marked and can be sent again.
                    sentTokens.add(pushTrackingId)
                    completionNotifier?.let { notifier ->
                        ResponseDispatcher.post(ClearTokenCallback, notifier)
                    }
                } catch (e: Exception) {
                    // Every failure, whether from sending or from a non-success result, is caught
                    // here and passed to the notifier along with the tracking id.
                    Logger2.dev("Failed to mark push notification as acknowledged. pushTrackingId: " + pushTrackingId + ", exception: " + e)
                    completionNotifier?.let { notifier ->
                        ResponseDispatcher.post(
                            AckFailureCallback(
                                pushTrackingId,
                                e
                            ), notifier
                        )
                    }
                }
                Unit
            }
        }
    }
}
