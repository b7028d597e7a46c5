package app.messagesync

import channel.cache.ChannelStore
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.withChannel
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import app.command.ReceiveSBCommand
import command.ReceivedCommand
import command.SendCommand
import app.command.SendMessageCommand
import command.FileMessageCommand
import concurrent.executeIfActive
import error.MalformedDataException
import error.SendbirdException
import app.channel.broadcast.ChannelEventAdapter
import handler.FileMessageHandler
import app.channel.broadcast.FileUploadHandler
import handler.MultipleFilesMessageHandler
import handler.SendMessageHandler
import log.Logger
import manager.ChannelManager
import message.BaseFileMessage
import message.BaseMessage2 as BaseMessage
import message.FileMessage
import message.MessageFactory
import message.MultipleFilesMessage
import message.PendingMessage
import message.SendStatus
import app.command3.ResultCallback
import user.CurrentUser
import user.Member
import user.Sender
import util.executor.ApiResult
import util.executor.AnchorPoint as Either
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

internal class FileMessageSucceededAction(
    private val message: BaseFileMessage,
    private val callback: FileUploadManager.SendCallback
) : () -> Unit {
    override fun invoke() {
        val message = message
        val callback = callback
        // Picks the handler side by concrete type: left for FileMessage, right for
        // MultipleFilesMessage. Any other subclass gets no callback.
        if (message is FileMessage) {
            callback.handler.left?.onResult(message, null)
        } else if (message is MultipleFilesMessage) {
            callback.handler.right?.onResult(message, null)
        }
    }
}

internal class SendResultNotifier(
    private val message: BaseFileMessage,
    private val result: BaseFileMessage,
    private val handler: Either<FileMessageHandler, MultipleFilesMessageHandler>,
    private val error: SendbirdException?
) : () -> Unit {
    override fun invoke() {
        val message = message
        val error = error
        val handler = handler
        val result = result
        // The original and the result must be the same kind; a mismatched pair produces no
        // callback at all.
        if (message is FileMessage && result is FileMessage) {
            handler.left?.onResult(result, error)
        } else if (message is MultipleFilesMessage && result is MultipleFilesMessage) {
            handler.right?.onResult(result, error)
        }
    }
}

/**
 * These adapters only forward both arguments unchanged to onFileMessageSent.
 */
internal class FileMessageSentAdapter(private val receiver: FileUploadManager.SendCallback) :
    (Either<*, *>, Boolean) -> Unit {
    override fun invoke(p0: Either<*, *>, p1: Boolean) {
        receiver.onFileMessageSent(p0, p1)
    }
}

internal class FileMessageSentRefAdapter(private val receiver: FileUploadManager.SendCallback) :
    (Either<*, *>, Boolean) -> Unit {
    override fun invoke(p0: Either<*, *>, p1: Boolean) {
        receiver.onFileMessageSent(p0, p1)
    }
}

internal class FileMessageSentRefAdapterB(private val receiver: FileUploadManager.SendCallback) :
    (Either<*, *>, Boolean) -> Unit {
    override fun invoke(p0: Either<*, *>, p1: Boolean) {
        receiver.onFileMessageSent(p0, p1)
    }
}

internal class FileUploadCallback(
    private val fileMessage: FileMessage,
    private val queueItem: FileMessageQueue.QueueItem,
    private val channel: BaseChannel,
    private val params: FileMessageCreateParams,
    private val manager: FileUploadManager,
    private val handler: FileMessageHandler?
) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException>) {
        val queueItem = queueItem
        val manager = manager
        val channel = channel
        val fileMessage = fileMessage
        // On success the built command is parked on the queue item for sendNext to pick up; on
        // failure the item is dropped first so sendNext moves past it.
        if (result is Either.MessageIdAnchor) {
            val uploadableFileUrlInfo = result.value
            Logger.dev("sendFileMessage: upload file succeeded [\$" + fileMessage.url + "]. uploadableFileInfo: " + uploadableFileUrlInfo)
            val params = params
            queueItem.command = FileMessageCommand(
                fileMessage.url, fileMessage.toDetailedString(), channel.url, params.data, params.customType,
                params.mentionType, params.mentionedUserIds, params.pushNotificationDeliveryOption,
                params.metaArrays, params.appleCriticalAlertOptions, params.replyToChannel,
                params.isPinnedMessage, fileMessage.fileSize, uploadableFileUrlInfo, listOf(uploadableFileUrlInfo)
            )
        } else if (result is Either.ErrorResult) {
            val error = result.value
            Logger.dev("sendFileMessage: upload file failed [" + fileMessage.url + "]. error: " + error)
            manager.handleFileMessageFailure(channel, fileMessage, error, Either.MessageIdAnchor(handler))
            manager.messageQueue.removeItem(channel, queueItem)
        }
        // Runs on both outcomes so one finished upload, good or bad, never stalls the rest of the
        // channel's queue.
        manager.messageQueue.sendNext(channel)
    }
}

internal class MultiFileUploadCallback(
    private val message: MultipleFilesMessage,
    private val info: UploadableFileInfo,
    private val uploadHandler: FileUploadHandler?,
    private val index: Int,
    private val executor: ExecutorService,
    private val manager: FileUploadManager,
    private val channel: GroupChannel,
    private val queueItem: FileMessageQueue.QueueItem,
    private val handler: MultipleFilesMessageHandler?,
    private val latch: CountDownLatch
) : (Either<UploadableFileUrlInfo, SendbirdException>) -> Unit {
    override fun invoke(result: Either<UploadableFileUrlInfo, SendbirdException>) {
        val index = index
        val uploadHandler = uploadHandler
        val info = info
        val message = message
        if (result is Either.MessageIdAnchor) {
            val requestId = message.url
            val uploadableFileUrlInfo = result.value
            Logger.dev("sendFileMessage: upload file succeeded [\$" + requestId + "]. uploadableFileInfo: " + uploadableFileUrlInfo)
            info.uploadableFileUrlInfo = uploadableFileUrlInfo.copy()
            uploadHandler?.onResult(message.url, index, info, null)
        } else if (result is Either.ErrorResult) {
            // On failure the executor is shut down and the task unregistered before anything is
            // reported, so no further file of this message is scheduled.
            executor.shutdown()
            val manager = manager
            manager.uploadTasks.remove(message.url)
            val error = result.value
            val requestId = message.url
            Logger.dev("sendMultipleFilesMessage: upload file failed [" + requestId + "]. error: " + error)
            val channel = channel
            // The queue item is removed before the failure is handled, so the following sendNext
            // cannot send this half-uploaded message.
            manager.messageQueue.removeItem(channel, queueItem)
            uploadHandler?.onResult(requestId, index, info, error)
            manager.handleFileMessageFailure(channel, message, error, Either.ErrorResult(handler))
        }
        // Counted down on both outcomes, because MultiFileUploadTask blocks on this latch and
        // would otherwise wait forever.
        latch.countDown()
    }
}

internal class MultiFileUploadTask(
    private val totalCount: Int,
    remainingInfos: ArrayList<UploadableFileInfo>,
    private val message: MultipleFilesMessage,
    private val executor: ExecutorService,
    private val manager: FileUploadManager,
    private val params: MultipleFilesMessageCreateParams,
    private val queueItem: FileMessageQueue.QueueItem,
    private val channel: GroupChannel,
    private val uploadHandler: FileUploadHandler?,
    private val handler: MultipleFilesMessageHandler?
) : Runnable {
    /**
     * One shared list is consumed across runs, because the same task instance is rescheduled once
     * per file.
     */
    private val remainingInfos: MutableList<UploadableFileInfo> = remainingInfos

    override fun run() {
        val manager = manager
        val remainingInfos = remainingInfos
        val params = params
        val index: Int
        val info: UploadableFileInfo?
        // Any failure ends this upload step without further notice.
        try {
            // The index is read before the removal. For example, with totalCount 3 and 3 entries
            // left, this run handles index 0; after two more runs it handles index 2.
            index = totalCount - remainingInfos.size
            info = remainingInfos.removeFirstOrNull()
        } catch (e: Exception) {
            return
        }
        val channel = channel
        val executor = executor
        val message = message
        val fileUrlOrFile: Either<String, File>
        val isUrl: Boolean
        try {
            // An empty list means every file has been handled, so this run finishes the message
            // instead of uploading.
            if (info == null) {
                Logger.dev("sendMultipleFilesMessage: no more uploadableFileInfo. [" + message.url + "]")
                executor.shutdown()
                manager.uploadTasks.remove(message.url)
                // The command is built from params, not from remainingInfos. Entries without
                // upload info are skipped, and the size and primary info come from the first one
                // collected.
                val uploadableFileInfoList: Iterable<UploadableFileInfo> = params.uploadableFileInfoList
                val uploadableFileUrlInfos = ArrayList<UploadableFileUrlInfo>()
                for (fileInfo in uploadableFileInfoList) {
                    val urlInfo = fileInfo.uploadableFileUrlInfo ?: continue
                    uploadableFileUrlInfos.add(urlInfo)
                }
                queueItem.command = FileMessageCommand(
                    message.url, message.toDetailedString(), channel.channelUrl, params.data, params.customType,
                    params.mentionType, params.mentionedUserIds,
                    params.pushNotificationDeliveryOption, params.metaArrays,
                    params.appleCriticalAlertOptions, params.replyToChannel, params.isPinnedMessage,
                    uploadableFileUrlInfos.first().fileSize, uploadableFileUrlInfos.first(), uploadableFileUrlInfos
                )
                // The command is only handed to the queue here; sendNext does the actual send.
                manager.messageQueue.sendNext(channel)
                return
            }
            fileUrlOrFile = info.fileUrlOrFile
            isUrl = fileUrlOrFile is Either.MessageIdAnchor
        } catch (e: Exception) {
            return
        }
        val uploadHandler = uploadHandler
        try {
            // A URL entry needs no upload and is reported as done right away.
            if (isUrl) {
                Logger.dev("sendMultipleFilesMessage: [" + message.url + "][" + index + "] is url")
                uploadHandler?.onResult(message.url, index, info, null)
            } else if (fileUrlOrFile is Either.ErrorResult) {
                // An entry that already holds upload info is not uploaded again.
                if (info.uploadableFileUrlInfo == null) {
                    Logger.dev("sendMultipleFilesMessage: [" + message.url + "][" + index + "] try upload file")
                    val file: File = (info.fileUrlOrFile as Either.ErrorResult<File>).value
                    val latch = CountDownLatch(1)
                    this.manager.uploadFile(
                        message.url, file, info.fileName, info.fileType, info.thumbnailSizes, channel.channelUrl, null,
                        MultiFileUploadCallback(
                            this.message, info, this.uploadHandler, index, this.executor, this.manager,
                            channel, this.queueItem, this.handler, latch
                        )
                    )
                    // Blocks this executor thread until the callback counts down, so files upload
                    // one at a time in list order.
                    latch.await()
                } else {
                    Logger.dev("sendMultipleFilesMessage: [" + message.url + "][" + index + "] uploadableFileUrlInfo already exists.")
                    uploadHandler?.onResult(message.url, index, info, null)
                }
            }
            // Reschedules this same task for the next entry; each run handles at most one file.
            executeIfActive(this, executor)
        } catch (e: Exception) {
        }
    }
}

internal class MessageSentChannelHandler(
    private val message: BaseMessage,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel
) : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel): Boolean {
        val message = message
        val sender: Sender? = message.sender
        // The member entry is refreshed from the sender, so the channel shows the sender data the
        // server just returned.
        val member: Member? = groupChannel.findMember(sender?.userId)
        if (sender != null && member != null) {
            member.update(sender)
        }
        // The cached channel is refreshed only when the last message actually changed, but the
        // message is upserted into the cache either way.
        val updated = groupChannel.updateLastMessage(message)
        val channel = channel
        val channelManager = channelManager
        if (updated) {
            ChannelStore.ChannelStoreDefaults.defaultRefreshGroupChannel(channelManager.channelCacheManager, channel)
        }
        channelManager.channelCacheManager.upsertMessages(channel, listOf(message))
        // The returned flag decides whether a channel-changed broadcast follows.
        return updated
    }
}

internal class BroadcastMessageAction(private val channel: BaseChannel) : (ChannelEventAdapter) -> Unit {
    override fun invoke(adapter: ChannelEventAdapter) {
        adapter.onChannelChanged(channel)
    }
}

internal class SendCommandResultHandler<T>(
    command: SendMessageCommand,
    private val channelManager: ChannelManager,
    private val channel: BaseChannel,
    private val manager: FileUploadManager,
    private val sendChannel: BaseChannel,
    private val handler: SendMessageHandler?,
    private val pendingMessage: PendingMessage
) : ResultCallback {
    private val command: SendCommand = command

    override fun onResult(result: ApiResult<*>) {
        val isSuccess = result is ApiResult.Success
        val sendChannel = sendChannel
        val manager = manager
        val pendingMessage = pendingMessage
        val handler = handler
        var failedMessage: PendingMessage? = null
        val resultMessage: PendingMessage?
        val failureNotifier: NotifyFailureFunction
        if (result is ApiResult.Success) {
            val received = result.value
            // A response of any other type cannot be turned into a message, so the send is
            // reported as failed with a parse error.
            if (received !is ReceiveSBCommand) {
                val error = MalformedDataException(
                    "Failed to parse response in sendMessage(). sendCommand=" + command.describe()
                            + ", received=" + received
                )
                Logger.e(error.message)
                val failure = ApiResult.Failure(error, false)
                Logger.dev("send command result: " + failure + ", fromFallbackApi: false")
                if ((failure as Any) is ApiResult.Success<*>) {
                    val sentMessage = ((failure as Any) as ApiResult.Success<*>).value as PendingMessage
                    sentMessage.setStatus(SendStatus.SUCCEEDED)
                    handler?.onResult(sentMessage, null)
                } else {
                    // Status and error code go on the clone, and pendingMessage itself is passed
                    // along unchanged. If the clone is not a PendingMessage, the failure is
                    // reported with a null message.
                    val copy = BaseMessage.clone(pendingMessage)
                    if (copy is PendingMessage) {
                        failedMessage = copy
                    }
                    val exception = failure.exception
                    if (failedMessage != null) {
                        failedMessage.setStatus(SendStatus.FAILED)
                        failedMessage.errorCode = exception.code
                    }
                    manager.handleSendFailure(
                        sendChannel, pendingMessage, failedMessage,
                        NotifyFailureFunction(handler, failedMessage, exception)
                    )
                }
                return
            }
            try {
                val channelManager = channelManager
                val receivedCommand: ReceivedCommand = received
                val channel = channel
                Logger.dev("handleNewMessageSent(command: " + receivedCommand + ", channel: " + channel.summarize() + ")")
                val message = MessageFactory.createMessage(channelManager.context, channelManager, receivedCommand)
                // Only a PendingMessage can carry a send status, so any other result is treated as
                // malformed.
                if (message !is PendingMessage) {
                    val error = MalformedDataException(
                        "Failed to create BaseMessage in handleNewMessageResponse() with command ["
                                + receivedCommand.payload + "]"
                    )
                    Logger.e(error.message)
                    throw error
                }
                val currentUser: CurrentUser? = channelManager.context.currentUser
                // The current user's stored profile is refreshed only from messages this user
                // sent.
                if (BaseMessage.isSenderOf(message, currentUser)) {
                    val sender: Sender? = message.sender
                    if (sender != null && currentUser != null) {
                        currentUser.update(sender)
                    }
                }
                // Only group and feed channels track a last message and members; other channel
                // types skip straight to reporting the result.
                if (channel is GroupChannel || channel is FeedChannel) {
                    val updated: Boolean? = withChannel(channel, MessageSentChannelHandler(message, channelManager, channel))
                    // A null result is treated as "not updated", so no broadcast is sent.
                    if (updated ?: false) {
                        channelManager.broadcast(true, BroadcastMessageAction(channel))
                    }
                }
                val success = ApiResult.Success(message)
                val sentMessage = success.value
                val fromFallbackApi = (result.value as ReceivedCommand).fromFallbackApi
                Logger.dev("send command result: " + success + ", fromFallbackApi: " + fromFallbackApi)
                (sentMessage as PendingMessage).setStatus(SendStatus.SUCCEEDED)
                // A result that came through the fallback API goes through sendWithFallbackApi,
                // and the handler is called later by SendResultCallback rather than here.
                if (fromFallbackApi) {
                    FileUploadManager.sendWithFallbackApi(sendChannel, manager, sentMessage, SendResultCallback(handler, success))
                    return
                }
                // With no handler the send still counts as succeeded; only the notice is skipped.
                if (handler == null) {
                    return
                }
                handler.onResult(sentMessage, null)
                return
            } catch (e: SendbirdException) {
                val failure = ApiResult.Failure(e, false)
                val fromFallbackApi = (received as ReceivedCommand).fromFallbackApi
                Logger.dev("send command result: " + failure + ", fromFallbackApi: " + fromFallbackApi)
                if ((failure as Any) is ApiResult.Success<*>) {
                    val sentMessage = ((failure as Any) as ApiResult.Success<*>).value
                    val pending = sentMessage as PendingMessage
                    pending.setStatus(SendStatus.SUCCEEDED)
                    if (fromFallbackApi) {
                        FileUploadManager.sendWithFallbackApi(sendChannel, manager, sentMessage as BaseMessage, SendResultCallback(handler, failure))
                        return
                    }
                    if (handler == null) {
                        return
                    }
                    handler.onResult(pending, null)
                    return
                }
                // A failure while handling the response is reported the same way as a failed
                // request: a FAILED clone carrying the exception's code.
                val copy = BaseMessage.clone(pendingMessage)
                resultMessage = if (copy is PendingMessage) copy else null
                val exception = failure.exception
                if (resultMessage != null) {
                    resultMessage.setStatus(SendStatus.FAILED)
                    resultMessage.errorCode = exception.code
                }
                failureNotifier = NotifyFailureFunction(handler, resultMessage, exception)
            }
        } else {
            // Results that are neither Success nor Failure are dropped with no callback.
            val isFailure = result is ApiResult.Failure
            if (!isFailure) {
                return
            }
            val failure = result as ApiResult.Failure
            val text = result.toString()
            val fromFallbackApi = failure.fromFallbackApi
            Logger.dev("send command result: " + text + ", fromFallbackApi: " + fromFallbackApi)
            if (isSuccess) {
                val sentMessage = (result as ApiResult.Success<*>).value
                val pending = sentMessage as PendingMessage
                pending.setStatus(SendStatus.SUCCEEDED)
                if (fromFallbackApi) {
                    FileUploadManager.sendWithFallbackApi(sendChannel, manager, sentMessage as BaseMessage, SendResultCallback(handler, result))
                    return
                }
                if (handler == null) {
                    return
                }
                handler.onResult(pending, null)
                return
            }
            if (!isFailure) {
                return
            }
            val copy = BaseMessage.clone(pendingMessage)
            resultMessage = if (copy is PendingMessage) copy else null
            val exception = failure.exception
            if (resultMessage != null) {
                resultMessage.setStatus(SendStatus.FAILED)
                resultMessage.errorCode = exception.code
            }
            failureNotifier = NotifyFailureFunction(handler, resultMessage, exception)
        }
        // Reached only from the catch block and the Failure branch, both of which set
        // resultMessage and failureNotifier.
        manager.handleSendFailure(sendChannel, pendingMessage, resultMessage, failureNotifier)
    }
}

internal class SendResultCallback(
    private val handler: SendMessageHandler?,
    private val response: ApiResult<PendingMessage>
) : () -> Unit {
    override fun invoke() {
        val handler = handler
        if (handler != null) {
            // Expects a Success response, and delivers its message with a null error.
            handler.onResult((response as ApiResult.Success<PendingMessage>).value, null)
        }
    }
}
