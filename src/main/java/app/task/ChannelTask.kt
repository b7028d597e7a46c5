/*
 * Runs one of nine jobs chosen by kind, casting the single payload to the type that job needs.
 * Kinds 0 to 3 return a value computed from the payload. Kinds 4 and 6 take a channel from the
 * cache, or make a blocking request when it is missing or dirty. They then pass it to a result
 * callback or a change-log sync. Kind 5 restores saved sets of synced channel URLs, kind 7 flushes
 * pending stats, and any other kind runs a ThrowingSupplier.
 */
package app.task

import app.channel.ChannelSyncManager
import app.channel2.BaseChannel
import app.channel2.ChannelType
import app.channel2.withChannel as applyToChannel
import app.channelquery.MessageChangeLogsParams
import app.log.LogTag
import app.log.Logger2
import app.messagesync.ChangeLogsHandler
import app.messagesync.MessageChangeLogsRunnable
import app.workflow.CommonUtils
import app.chat.query.MessageSortOrder
import app.stats.StatManager
import app.sync.MessageChangeLogsSync
import app.task2.ThrowingSupplier
import util.executor.ApiResult
import util.executor.PerfTracer as ThreadPoolTask
import app.workflow.ChannelResultCallback
import app.workflow.GetChannelRunnable
import channel.request.GetChannelRequest
import chat.openchannel.OpenChannelDetailRequest
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.ProcessOrChangeLogsCallback
import com.ixsafen.android.sdk.capture.ui.camera.rx.DocumentCaptureDelayTransformer
import com.ixsafen.android.sdk.capture.ui.documentselection.DocumentSelectionViewModel
import com.ixsafen.api.client.data.LiveVideoUpload
import com.sendbird.android.internal.stats.DefaultStat
import error.InvalidArgumentException
import error.SendbirdException
import chat.feedchannel.FeedChannelRequest
import media.upload.DocumentHolder
import message.ReplyType
import message.payload.MessagePayloadFilter
import app.tasks.ChannelHolder
import com.google.gson.JsonObject
import java.util.concurrent.Callable

/**
 * The runtime type of payload must match kind. A mismatch throws ClassCastException before any
 * work is done.
 */
class ChannelTask(@JvmField val payload: Any?, @JvmField val kind: Int) : Callable<Any?> {

    @Throws(Exception::class)
    override fun call(): Any? {
        when (kind) {
            0 -> return ChannelWrapper((payload as ChannelHolder))
            1 -> return DocumentCaptureDelayTransformer.captureDelayMillis(payload as DocumentType)
            2 -> return DocumentSelectionViewModel.documentTypesToShow(payload as DocumentSelectionViewModel)
            // Builds a JsonObject with only an "id" property and deserializes it into
            // LiveVideoUpload through the holder's Gson instance, so every other field keeps its
            // Gson default.
            3 -> return ((payload as DocumentHolder).gson.fromJson(JsonObject().apply { addProperty("id", "ANY_ID") }, LiveVideoUpload::class.java))
            4 -> { // GetChannelRunnable
                (payload as GetChannelRunnable).let {
                    var fetched: BaseChannel? = null
                    try {
                        val context = it.context
                        val channelType = it.params.channelType()
                        val url = it.params.channelUrl()

                        // The empty URL is rejected before any cache or network access. The
                        // exception is caught below and reported to the handler like any other
                        // failure of that type.
                        if (url.isEmpty()) {
                            val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                            Logger2.warn(e.message)
                            throw e
                        }

                        var channel = context.getCacheManager().getChannelFromCache(url)
                        // A cached channel counts as usable only when it is present and not dirty.
                        // A dirty one is still kept as a fallback in case the request fails.
                        if (channel != null && !channel.isDirty) {
                            Logger2.dev("fetching channel from cache: ${channel.url}")

                        } else {
                            // The when covers all three ChannelType values, so a request object
                            // always exists. Each request is built with the URL and true.
                            val request = when (channelType) {
                                ChannelType.OPEN -> OpenChannelDetailRequest(url, true)
                                ChannelType.GROUP -> GetChannelRequest(url, true)
                                ChannelType.FEED -> FeedChannelRequest(url, true)
                            }

                            Logger2.dev("fetching channel from api: $url")
                            // get() blocks this thread until the request finishes. The !! throws
                            // NullPointerException if the queue returns no future or the future
                            // yields null.
                            channel = when (val result = context.requestQueue.sendRequestWithId(request, null)!!.get()!!) {
                                is ApiResult.Success -> {
                                    Logger2.dev("return from remote")
                                    // If createOrUpdateChannel returns null, !! throws
                                    // NullPointerException, and the SendbirdException catch below
                                    // does not handle it.
                                    context.getCacheManager().createOrUpdateChannel(
                                        channelType,
                                        result.value!!,
                                        false,
                                        true
                                    )!!
                                }

                                is ApiResult.Failure -> {
                                    // When the request fails, a dirty cached channel is returned
                                    // instead. Only when there was no cached channel is the
                                    // failure's exception thrown.
                                    val dirty = channel ?: throw result.exception
                                    Logger2.dev("remote failed. return dirty cache ${dirty.url}")
                                    dirty
                                }
                            }
                        }

                        // fetched stays null whenever the catch below runs, so the handler
                        // receives exactly one of the error report or the channel callback.
                        fetched = channel

                    } catch (e: SendbirdException) {
                        Logger2.dev("get channel failed: $e")
                        // The handler receives a null channel together with the error.
                        it.handler.onResult(null, e)
                    }

                    // The callback runs here only when a channel was obtained. A failure is
                    // reported to the handler in the catch above.
                    if (fetched != null) {
                        applyToChannel(fetched, ChannelResultCallback(it))
                    }
                }
            }
            5 -> { // ChannelSyncManager
                (payload as ChannelSyncManager).let {
                    when {
                        // Once sync is complete the saved URLs are not loaded, and querySyncedUrls
                        // keeps its current contents.
                        it.isSyncCompleted() -> Logger2.warnWithTag(
                            LogTag.CHANNEL_SYNC,
                            "Not loading any synced channel urls. sync is already complete."
                        )

                        else -> {
                            // Each of the three blocks reads one key the same way. A missing or
                            // empty value leaves that order's entry unchanged. Otherwise the value
                            // is split on commas into a HashSet that replaces the entry, so
                            // "a,b,a" becomes {a, b}.
                            CommonUtils.senary.let { pref ->
                                pref.getString("KEY_SYNCED_CHANNEL_URLS_BY_LASTMESSAGE")?.apply {
                                    // return@let leaves only this key's block, so the later keys
                                    // are still read.
                                    if (isEmpty()) return@let

                                    split(",").let { urls ->
                                        Logger2.devWithTag(
                                            LogTag.CHANNEL_SYNC,
                                            "last message : ${urls.joinToString(prefix = "[", postfix = "]")}"
                                        )

                                        it.querySyncedUrls[MessageSortOrder.LATEST_LAST_MESSAGE] = HashSet(urls)
                                    }
                                }
                            }

                            // The marks "csyncm2" and "csyncm3" separate the three key loads.
                            ThreadPoolTask.mark("csyncm2")

                            CommonUtils.senary.let { pref ->
                                pref.getString("KEY_SYNCED_CHANNEL_URLS_BY_CHRONOLOGICAL")?.apply {
                                    if (isEmpty()) return@let

                                    split(",").let { urls ->
                                        Logger2.devWithTag(
                                            LogTag.CHANNEL_SYNC,
                                            "chronological : ${urls.joinToString(prefix = "[", postfix = "]")}"
                                        )

                                        it.querySyncedUrls[MessageSortOrder.CHRONOLOGICAL] = HashSet(urls)
                                    }
                                }
                            }

                            ThreadPoolTask.mark("csyncm3")

                            CommonUtils.senary.let { pref ->
                                pref.getString("KEY_SYNCED_CHANNEL_URLS_BY_ALPHABETICAL")?.apply {
                                    if (isEmpty()) return@let

                                    split(",").let { urls ->
                                        Logger2.devWithTag(
                                            LogTag.CHANNEL_SYNC,
                                            "alpha: ${urls.joinToString(prefix = "[", postfix = "]")}"
                                        )

                                        it.querySyncedUrls[MessageSortOrder.CHANNEL_NAME_ALPHABETICAL] =
                                            HashSet(urls)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Uses the same cache-or-request lookup as kind 4. Here a failure is only logged:
            // there is no handler call, and the sync is skipped.
            6 -> { // MessageChangeLogsRunnable
                (payload as MessageChangeLogsRunnable).let {
                    val channelType = it.channelType
                    val channelUrl = it.channelUrl

                    try {
                        val channel = it.context.let { context ->
                            if (channelUrl.isEmpty()) {
                                val e = InvalidArgumentException("channelUrl shouldn't be empty.")
                                Logger2.warn(e.message)
                                throw e
                            }

                            var channel: BaseChannel? = context.getCacheManager().getChannelFromCache(channelUrl)
                            // Unlike kind 4, a dirty or missing cached channel triggers the
                            // request. Nothing is logged for a dirty hit before it.
                            if (channel == null || channel.isDirty) {
                                val request = when (channelType) {
                                    ChannelType.OPEN -> OpenChannelDetailRequest(channelUrl, true)
                                    ChannelType.GROUP -> GetChannelRequest(channelUrl, true)
                                    ChannelType.FEED -> FeedChannelRequest(channelUrl, true)
                                }

                                Logger2.dev("fetching channel from api: $channelUrl")
                                channel = when (val result = context.requestQueue.sendRequestWithId(request, null)!!.get()!!) {
                                    is ApiResult.Success -> {
                                        Logger2.dev("return from remote")
                                        // A null result from createOrUpdateChannel is not checked here. It
                                        // fails at the !! after the when.
                                        context.getCacheManager()
                                            .createOrUpdateChannel(
                                                channelType,
                                                result.value!!,
                                                false,
                                                true
                                            )
                                    }
                                    is ApiResult.Failure -> {
                                        if (channel == null) throw result.exception
                                        Logger2.dev("remote failed. return dirty cache ${channel.url}")
                                        channel
                                    }
                                }
                            } else {
                                Logger2.dev("fetching channel from cache: ${channel.url}")
                            }

                            // Throws NullPointerException if createOrUpdateChannel returned null, and that
                            // exception is not a SendbirdException.
                            channel!!
                        }

                        // The change-log sync gets a payload filter with all four flags true and
                        // ReplyType.ALL. Its handler and callback both receive the runnable.
                        MessageChangeLogsSync(
                            it.messageManager,
                            it.context,
                            channel,
                            MessageChangeLogsParams(MessagePayloadFilter(true, true, true, true), ReplyType.ALL),
                            ChangeLogsHandler(it, channel)
                        ).run(ProcessOrChangeLogsCallback(it, 29))
                        // Logged only when run returns normally.
                        Logger2.debug("MessageChangeLogsSync done: $channelUrl")

                    } catch (e: SendbirdException) {
                        Logger2.debug("MessageChangeLogsSync interrupted: $channelUrl, e: $e")
                    }
                }
            }
            7 -> { // flush pending stats
                (payload as StatManager).let {
                    // The pending stats are copied and cleared under one lock. A stat added
                    // concurrently therefore lands either in this batch or in the next one, never
                    // in both or neither. append runs outside the lock.
                    var infos: List<DefaultStat>
                    synchronized(it.pendingStats) {
                        infos = it.pendingStats.toList()
                        it.pendingStats.clear()
                    }

                    // The batch is already cleared, so if append throws, the stats after it in
                    // this batch are not queued again.
                    infos.forEach { info -> it.append(info) }
                }
            }
            else -> { // task(ThrowingSupplier)
                val supplier = payload as ThrowingSupplier<*>
                return try {
                    // Any Exception from the supplier is logged and turned into a null result. An
                    // Error still propagates.
                    supplier.get()
                } catch (e: Exception) {
                    Logger2.logException(e)
                    null
                }
            }
        }
        // Kinds 4 to 7 reach this line and return Unit.
        return Unit
    }
}
