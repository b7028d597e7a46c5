package app.messagesync

import app.channel.ChannelEventHandler
import app.channel.broadcast.BaseMessage2Handler
import app.channel.broadcast.CompletionHandler
import app.channel.broadcast.FileUploadHandler
import app.channel.broadcast.MessageSendHandler
import app.channel.broadcast.ThreadResultHandler
import app.channel.broadcast.TypingHandler
import app.channel.state.ChatContext
import app.channel2.BaseChannel
import app.channel2.CompletionHandlerScarlet
import app.channel2.CreateCallback
import app.channel2.FileUploadSender
import app.channel2.GroupChannel
import app.channel2.LoadListCallback
import app.channel2.OpenChannel
import app.channel2.PendingCallback
import app.channel2.QueueCallback
import app.channel2.ResendCallback
import app.channelquery.MessageChangeLogsParams
import app.channelquery.MessageListParams
import app.command3.SyncType
import app.log.Logger2
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.ThumbnailSize
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import error.SendbirdException
import message.BaseMessage2
import message.FileMessage
import message.MessageFactory
import message.MultipleFilesMessage
import message.PendingMessage
import message.SendStatus
import message.SendableMessage
import app.command.ReceiveSBCommand
import app.command.UserMessageUpdateCommand
import message.request.FileMessageRequest
import message.request.FileUploadRequest
import message.request.MessageChangelogsRequest
import message.request.MessagesRequest
import threading.NamedThreadFactory
import util.executor.ApiResult
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import util.executor.AnchorPoint as Either

/**
 * The chat SDK's message engine (the MessageSender the channels and collections use): it builds a
 * message to send as PENDING, sends it through the API on its own single thread, and stores the
 * sent (SUCCEEDED) or failed (FAILED) message in the local cache before the callback hears of it;
 * it loads a channel's messages and message changelogs from the API. A file message's file is
 * uploaded to the storage first; its FILE command then waits in the channel's queue (FileMessageQueue)
 * and goes out on the socket in turn.
 */
class FileUploadManager internal constructor(
    val context: ChatContext,
    val channelHandler: ChannelEventHandler,
    internal val autoResender: AutoResender?
) : MessageSender {

    /** The file messages waiting to be sent, one at a time per channel. */
    internal val messageQueue = FileMessageQueue(context, channelHandler)

    /** Sends run here one after another, so a channel's messages go out in order. */
    private val sendExecutor = Executors.newSingleThreadExecutor(NamedThreadFactory("fum-snd"))

    /** The uploads of multiple-files messages in flight, by request id, each on its own executor. */
    internal val uploadTasks: MutableMap<String, ExecutorService> = ConcurrentHashMap()

    /**
     * Where the send of a file message in the queue ends: the sent message or the error, handed to
     * the handler of a single file (left) or of several (right).
     */
    internal class SendCallback(
        private val manager: FileUploadManager,
        private val channel: BaseChannel,
        private val message: SendableMessage,
        val handler: Either<TypingHandler?, BaseMessage2Handler?>
    ) {
        fun onFileMessageSent(result: Either<*, *>, fromFallbackApi: Boolean) {
            Logger2.dev("file message sent: $result, fromFallbackApi: $fromFallbackApi")
            when (val sent = result.left) {
                is SendableMessage -> FileMessageSucceededAction(sent, this).invoke()
                else -> manager.handleFileMessageFailure(
                    channel, message, result.right as? SendbirdException ?: SendbirdException("The sent message could not be read.", 800130), handler
                )
            }
        }
    }

    override fun clearCache() {
        messageQueue.pendingItems.clear()
        messageQueue.sendingByChannel.clear()
    }

    override fun close() {
        sendExecutor.shutdown()
    }

    /** Once connected, the messages waiting for an automatic resend go out again. */
    override fun connect() {
        autoResender?.resendHeadAndRepeat()
    }

    /** A send in flight is lost with the connection, so each channel's queue may send again. */
    override fun disconnect() {
        messageQueue.sendingByChannel.clear()
    }

    /** The unsent message leaves the local cache, so nothing sends it again. */
    override fun cancelAutoMessageSending(channel: BaseChannel, messageId: Long, callback: CompletionHandler?) {
        val cache = channelHandler.cacheManager.messageCache
        cache.findMessageById(messageId, channel.url)?.let { cache.removeMessage(it) }
        callback?.onComplete(null)
    }

    override fun sendPendingMessage(channel: GroupChannel, message: BaseMessage2, cacheKey: String, callback: PendingCallback) {
        resend(channel, message) { sent, e -> callback.onResult(sent, e) }
    }

    override fun sendQueuedMessage(channel: GroupChannel, message: BaseMessage2, cacheKey: String, callback: QueueCallback) {
        resend(channel, message) { sent, e -> callback.onResult(sent, e) }
    }

    /** Loads the messages around [anchor] in the background; they reach the local cache and [handler]. */
    override fun sendMessageAsync(channel: BaseChannel, anchor: Either<Long, Long>, params: MessageListParams, handler: CompletionHandlerScarlet?) {
        sendExecutor.execute {
            try {
                handler?.onResult(requestMessageSync(channel, anchor, params, false).first, null)
            } catch (e: Exception) {
                Logger2.dev("sendMessageAsync failed: $e")
                handler?.onResult(null, e as? SendbirdException ?: SendbirdException(0, e))
            }
        }
    }

    /**
     * A PENDING file message of [params]. Its file is uploaded, then its FILE command goes out in
     * the channel's turn (FileMessageUploadCallback, FileMessageQueue); without a file,
     * sendFileMessage sends it with its url.
     */
    override fun createFileMessage(channel: BaseChannel, params: FileMessageCreateParams, callback: TypingHandler): FileMessage {
        val json = pendingJson(channel, params.customType, params.data)
        json.addProperty("type", FileMessage.TYPE)
        val message = MessageFactory.create(context, channelHandler, json, channel.url, channel.channelType) as FileMessage
        message.sendingStatus = SendStatus.PENDING
        val file = params.file
        if (file == null) {
            sendFileMessage(channel, message, callback)
            return message
        }
        message.name = params.fileName ?: file.name
        message.type = params.mimeType ?: "application/octet-stream"
        message.fileSize = file.length().toInt()
        channelHandler.cacheManager.upsertMessages(channel, listOf(message))
        // The FILE command may fall back on the API (FileMessageSender) when the socket cannot carry it.
        val item = FileMessageQueue.QueueItem(
            message, true, null, FileMessageSentAdapter(SendCallback(this, channel, message, Either.MessageIdAnchor(callback)))
        )
        messageQueue.enqueue2(channel, item)
        uploadFile(
            message.requestId, file, message.name, message.type, null, channel.url, null,
            FileMessageUploadCallback(message, item, channel, params, this, callback)
        )
        return message
    }

    /**
     * Uploads [file] to the storage (FileUploadRequest); [callback] gets what the storage answered
     * for it, or the error.
     */
    internal fun uploadFile(
        requestId: String,
        file: File,
        fileName: String?,
        fileType: String?,
        thumbnailSizes: List<ThumbnailSize>?,
        channelUrl: String,
        progressListener: FileProgressListener?,
        callback: (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit
    ) {
        val request = FileUploadRequest(requestId, file, thumbnailSizes, channelUrl, progressListener)
        context.requestQueue.sendRequestAsync(
            request, requestId, FileUploadCallback(requestId, fileName ?: file.name, fileType ?: "application/octet-stream", this, callback)
        )
    }

    /** A file message whose upload or send failed: stored FAILED, then its handler hears of it. */
    internal fun handleFileMessageFailure(
        channel: BaseChannel,
        message: SendableMessage,
        error: SendbirdException,
        handler: Either<TypingHandler?, BaseMessage2Handler?>
    ) {
        failed(channel, message, error)
        @Suppress("UNCHECKED_CAST")
        SendResultNotifier(message, message, handler as Either<TypingHandler, BaseMessage2Handler>, error).invoke()
    }

    /** Sends a file message whose file is already at its url. */
    override fun sendFileMessage(channel: BaseChannel, message: FileMessage, callback: TypingHandler) {
        sendExecutor.execute {
            val (sent, e) = sendFile(channel, message, message.url)
            callback.onResult(sent as? FileMessage ?: message, e)
        }
    }

    /**
     * Sends the message again with its file's url; [file] (the local copy) gives its name and
     * size.
     */
    override fun resendFileMessage(channel: BaseChannel, message: FileMessage, file: File, callback: TypingHandler): FileMessage {
        message.sendingStatus = SendStatus.PENDING
        message.name = file.name
        message.fileSize = file.length().toInt()
        sendFileMessage(channel, message, callback)
        return message
    }

    /** Not used for a message of several files: it is stored as FAILED. */
    override fun loadMessageList(channel: GroupChannel, message: MultipleFilesMessage, uploadSender: FileUploadSender, callback: LoadListCallback): MultipleFilesMessage {
        failed(channel, message, null)
        return message
    }

    override fun createUserMessage(channel: BaseChannel, params: UserMessageCreateParams, callback: CreateCallback): PendingMessage {
        val json = pendingJson(channel, params.customType, params.data)
        json.addProperty("type", PendingMessage.TYPE)
        json.addProperty("message", params.message)
        json.addProperty("parent_message_id", params.parentMessageId)
        val pending = MessageFactory.create(context, channelHandler, json, channel.url, channel.channelType) as PendingMessage
        pending.sendingStatus = SendStatus.PENDING
        channelHandler.cacheManager.upsertMessages(channel, listOf(pending))
        sendExecutor.execute {
            if (pending.sendingStatus == SendStatus.CANCELED) return@execute
            val (sent, e) = sendUser(channel, pending, params)
            callback.onResult(sent, e)
        }
        return pending
    }

    override fun resendUserMessage(channel: BaseChannel?, message: PendingMessage?, callback: ResendCallback): PendingMessage? {
        if (channel == null || message == null) return null
        resend(channel, message) { sent, e -> callback.onResult(sent, e) }
        return message
    }

    override fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        message: MultipleFilesMessage,
        uploadHandler: FileUploadHandler?,
        callback: BaseMessage2Handler?
    ): MultipleFilesMessage {
        message.sendingStatus = SendStatus.PENDING
        channelHandler.cacheManager.upsertMessages(channel, listOf(message))
        val item = FileMessageQueue.QueueItem(
            message, true, null, FileMessageSentAdapter(SendCallback(this, channel, message, Either.ErrorResult(callback)))
        )
        messageQueue.enqueue2(channel, item)
        // Each file is uploaded in turn on the message's own executor (MultiFileUploadTask).
        val executor = Executors.newSingleThreadExecutor(NamedThreadFactory("fum-mfm"))
        uploadTasks[message.requestId] = executor
        val infos = ArrayList(params.uploadableFileInfoList)
        executor.execute(MultiFileUploadTask(infos.size, infos, message, executor, this, params, item, channel, uploadHandler, callback))
        return message
    }

    /** A message not sent yet leaves the cache as CANCELED; a sent one cannot be cancelled. */
    override fun cancelPendingMessage(channel: BaseChannel?, message: PendingMessage?, callback: ThreadResultHandler) {
        if (channel == null || message == null || message.sendingStatus == SendStatus.SUCCEEDED) {
            callback.onResult(null, SendbirdException("Only a message that is not sent yet can be cancelled.", 800110))
            return
        }
        message.sendingStatus = SendStatus.CANCELED
        channelHandler.cacheManager.messageCache.removeMessage(message)
        callback.onResult(message, null)
    }

    /**
     * Sends the new text of a sent user message on the socket (MEDI); the handler gets the updated
     * message of the server's reply, stored in the local cache.
     */
    override fun updateUserMessage(channel: BaseChannel, messageId: Long, params: UserMessageUpdateParams, handler: ThreadResultHandler) {
        context.requestQueue.queueCommand(true, UserMessageUpdateCommand(channel.url, messageId, params)) { result ->
            when (result) {
                is ApiResult.Success -> {
                    val updated = MessageFactory.createMessage(context, channelHandler, result.value) as? PendingMessage
                    if (updated == null) handler.onResult(null, SendbirdException("The updated message could not be read.", 800130))
                    else handler.onResult(sent(channel, updated) as PendingMessage, null)
                }
                is ApiResult.Failure -> handler.onResult(null, result.exception)
            }
        }
    }

    /** One page of message changelogs from [tokenOrTimestamp]; the handler gets its result. */
    override fun fetchMessagesByKeys(channel: BaseChannel, tokenOrTimestamp: Either<String, Long>, params: MessageChangeLogsParams, handler: MessageSendHandler?) {
        sendExecutor.execute {
            val result = request(
                MessageChangelogsRequest(channel is OpenChannel, channel.url, tokenOrTimestamp, params.messagePayloadFilter, params.replyType, SyncType.DEFAULT)
            )
            // ResponseCallback's changelog case reads the answer's JSON from the result.
            @Suppress("UNCHECKED_CAST")
            ResponseCallback(0, this, channel, handler).onResult(result as ApiResult<ReceiveSBCommand>)
        }
    }

    /**
     * The messages around [anchor] from the API, stored in the local cache, and whether the
     * server found them continuous with the channel's synced messages.
     */
    override fun requestMessageSync(channel: BaseChannel, anchor: Either<Long, Long>, params: MessageListParams, flag: Boolean): Pair<List<BaseMessage2>, Boolean> {
        val request = MessagesRequest(channel is OpenChannel, channel.url, 0L, anchor, params, checkingContinuous = flag)
        return when (val result = request(request)) {
            is ApiResult.Success -> parseMessages(channel, true, result.value, flag)
            is ApiResult.Failure -> throw result.exception
        }
    }

    /**
     * The messages of a message list answer; with [callPendingJob] they are stored in the local
     * cache. The flag is the answer's is_continuous_messages when [sendResult] asked for it.
     */
    fun parseMessages(channel: BaseChannel, callPendingJob: Boolean, response: JsonObject?, sendResult: Boolean): Pair<List<BaseMessage2>, Boolean> {
        val messages = (response?.get("messages") as? JsonArray)
            ?.mapNotNull { (it as? JsonObject)?.let { json -> MessageFactory.create(context, channelHandler, json, channel.url, channel.channelType) } }
            .orEmpty()
        if (callPendingJob && messages.isNotEmpty()) {
            channelHandler.cacheManager.upsertMessages(channel, messages)
        }
        val continuous = sendResult && (response?.get("is_continuous_messages") as? JsonPrimitive)?.asBoolean == true
        return messages to continuous
    }

    private fun resend(channel: BaseChannel, message: BaseMessage2, onResult: (PendingMessage?, SendbirdException?) -> Unit = { _, _ -> }) {
        val pending = message as? PendingMessage ?: return
        pending.sendingStatus = SendStatus.PENDING
        val params = UserMessageCreateParams(pending.message).apply {
            customType = pending.customType
            data = pending.data
            parentMessageId = pending.parentMessageId
        }
        sendExecutor.execute {
            if (pending.sendingStatus == SendStatus.CANCELED) return@execute
            val (sent, e) = sendUser(channel, pending, params)
            onResult(sent, e)
        }
    }

    /** Sends [pending] as [params] says; the sent message, or the failed one and the error. */
    private fun sendUser(channel: BaseChannel, pending: PendingMessage, params: UserMessageCreateParams): Pair<PendingMessage?, SendbirdException?> =
        try {
            val command = SendUserMessageCommand(this, channel, pending, params).create()
            val sent = command.json.let { MessageFactory.create(context, channelHandler, it, channel.url, channel.channelType) } as? PendingMessage
                ?: throw SendbirdException("The sent message could not be read.", 800130)
            Pair(sent(channel, sent) as PendingMessage, null)
        } catch (e: Exception) {
            val error = e as? SendbirdException ?: SendbirdException(0, e)
            Pair(failed(channel, pending, error) as? PendingMessage, error)
        }

    private fun sendFile(channel: BaseChannel, message: FileMessage, url: String): Pair<BaseMessage2?, SendbirdException?> {
        val request = FileMessageRequest(
            channel is OpenChannel, message.requestId, message.parentMessageId, channel.url, url, message.name,
            message.fileSize, message.type, message.customType, message.data, null, true, null, null, null,
            null, null, message.isReplyToChannel, false, emptyList(), context.currentUser
        )
        return when (val result = request(request)) {
            is ApiResult.Success -> {
                val sent = result.value?.let { MessageFactory.create(context, channelHandler, it, channel.url, channel.channelType) }
                if (sent != null) sent(channel, sent) to null
                else failed(channel, message, null) to SendbirdException("The sent message could not be read.", 800130)
            }
            is ApiResult.Failure -> failed(channel, message, result.exception) to result.exception
        }
    }

    private fun sent(channel: BaseChannel, message: BaseMessage2): BaseMessage2 {
        message.sendingStatus = SendStatus.SUCCEEDED
        channelHandler.cacheManager.upsertMessages(channel, listOf(message))
        return message
    }

    private fun failed(channel: BaseChannel, message: BaseMessage2, e: SendbirdException?): BaseMessage2 {
        message.sendingStatus = SendStatus.FAILED
        if (message is SendableMessage && e != null) message.errorCode = e.code
        channelHandler.cacheManager.upsertMessages(channel, listOf(message))
        return message
    }

    private fun request(request: request.ChannelRequest): ApiResult<JsonObject?> =
        context.requestQueue.sendRequestWithId(request, null)?.get()
            ?: ApiResult.Failure(SendbirdException("No answer to ${request.url()}.", 800130))

    /** The JSON of a message about to be sent by the current user in [channel]. */
    private fun pendingJson(channel: BaseChannel, customType: String?, data: String?): JsonObject = JsonObject().apply {
        addProperty("req_id", UUID.randomUUID().toString())
        addProperty("channel_url", channel.url)
        addProperty("channel_type", channel.channelType.value)
        addProperty("custom_type", customType ?: "")
        addProperty("data", data ?: "")
        addProperty("created_at", System.currentTimeMillis())
        context.currentUser?.let { add("user", it.toJsonObject()) }
    }

}
