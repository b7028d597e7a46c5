/*
 * These callbacks and the runnable move file messages through upload and result delivery.
 * FileMessageUploadCallback takes a single-file upload result: on success it stores a FileCommand
 * on the queue item, on failure it reports through the manager and drops the item, and in both
 * cases it asks the queue to send the next item. MultiFileUploadTask handles one pending file per
 * run, blocks on a latch that MultiFileUploadCallback counts down, then hands itself to
 * executeIfActive. When no files remain, it builds one command from every collected URL info and
 * triggers the queue. The notifiers pick the left or right handler by the message's runtime type,
 * and the three adapters pass their arguments to SendCallback.onFileMessageSent.
 */
package app.messagesync

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.message.UploadableFileInfo
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import app.command.FileCommand as FileMessageCommand
import app.util2.AppUtils.executeIfActive
import error.SendbirdException
import app.channel.broadcast.TypingHandler as FileMessageHandler
import app.channel.broadcast.FileUploadHandler
import app.channel.broadcast.BaseMessage2Handler as MultipleFilesMessageHandler
import log.Logger
import message.SendableMessage as BaseFileMessage
import message.FileMessage
import message.MultipleFilesMessage
import util.executor.AnchorPoint as Either
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService

/**
 * Reports success with a null error to the handler that matches the message type: left for
 * FileMessage, right for MultipleFilesMessage; any other subtype reaches no handler.
 */
internal class FileMessageSucceededAction(
    private val message: BaseFileMessage,
    private val callback: FileUploadManager.SendCallback
) : () -> Unit {
    override fun invoke() {
        val message = message
        val callback = callback
        if (message is FileMessage) {
            callback.handler.left?.onResult(message, null)
        } else if (message is MultipleFilesMessage) {
            callback.handler.right?.onResult(message, null)
        }
    }
}

/**
 * The message and the result must both be FileMessage or both be MultipleFilesMessage; for any
 * other pair neither handler is called, and the result is passed rather than the message.
 */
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
        if (message is FileMessage && result is FileMessage) {
            handler.left?.onResult(result, error)
        } else if (message is MultipleFilesMessage && result is MultipleFilesMessage) {
            handler.right?.onResult(result, error)
        }
    }
}

/**
 * The three adapters behave the same way, each passing both arguments unchanged to
 * onFileMessageSent on the receiver.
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

/**
 * Takes the result of one single-file upload; the FileCommand built on success is only sent when
 * the queue processes the item after sendNext.
 */
internal class FileMessageUploadCallback(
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
        // On success the queue item gets a command whose single URL info serves both as the main
        // file and as the one-element list.
        if (result is Either.MessageIdAnchor) {
            val uploadableFileUrlInfo = result.value
            Logger.dev("sendFileMessage: upload file succeeded [\$" + fileMessage.requestId + "]. uploadableFileInfo: " + uploadableFileUrlInfo)
            val params = params
            queueItem.command = FileMessageCommand(
                fileMessage.requestId, fileMessage.parentMessageId, channel.url, params.data, params.customType,
                params.mentionType, params.mentionedUserIds, params.pushNotificationDeliveryOption,
                params.metaArrays, params.appleCriticalAlertOptions, params.replyToChannel,
                params.isPinnedMessage, fileMessage.fileSize, uploadableFileUrlInfo, listOf(uploadableFileUrlInfo)
            )
        } else if (result is Either.ErrorResult) {
            val error = result.value
            Logger.dev("sendFileMessage: upload file failed [" + fileMessage.requestId + "]. error: " + error)
            // The handler is wrapped in MessageIdAnchor so the failure path can route the error to
            // the single-file handler.
            manager.handleFileMessageFailure(channel, fileMessage, error, Either.MessageIdAnchor(handler))
            // The failed item leaves the queue before the shared sendNext below, so the queue
            // moves on without it.
            manager.messageQueue.remove2(channel, queueItem)
        }
        // Runs on both branches, and also when the result is neither subtype.
        manager.messageQueue.sendNext(channel)
    }
}

/**
 * Takes the result of one file in a multiple-files upload and always releases the latch that
 * MultiFileUploadTask.run waits on.
 */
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
            val requestId = message.requestId
            val uploadableFileUrlInfo = result.value
            Logger.dev("sendFileMessage: upload file succeeded [\$" + requestId + "]. uploadableFileInfo: " + uploadableFileUrlInfo)
            // A copy is stored on the info object; the final pass in MultiFileUploadTask reads
            // uploadableFileUrlInfo from each entry of params.uploadableFileInfoList.
            info.uploadableFileUrlInfo = uploadableFileUrlInfo.copy()
            uploadHandler?.onResult(message.requestId, index, info, null)
        } else if (result is Either.ErrorResult) {
            // A failure stops the whole message: the shared executor is shut down, the upload task
            // is removed under the request id, the item leaves the queue, and then both handlers
            // hear of the error.
            executor.shutdown()
            val manager = manager
            manager.uploadTasks.remove(message.requestId)
            val error = result.value
            val requestId = message.requestId
            Logger.dev("sendMultipleFilesMessage: upload file failed [" + requestId + "]. error: " + error)
            val channel = channel
            manager.messageQueue.remove2(channel, queueItem)
            uploadHandler?.onResult(requestId, index, info, error)
            manager.handleFileMessageFailure(channel, message, error, Either.ErrorResult(handler))
        }
        // Counted down on every path; if this were skipped, the waiting run would block forever.
        latch.countDown()
    }
}

/**
 * Uploads the files of one multiple-files message one per run, each run removing the next pending
 * entry and then scheduling itself again.
 */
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
    private val remainingInfos: MutableList<UploadableFileInfo> = remainingInfos

    override fun run() {
        val manager = manager
        val remainingInfos = remainingInfos
        val params = params
        val index: Int
        val info: UploadableFileInfo?
        // Any failure ends this upload step without further notice.
        try {
            // The index is computed before the removal: with totalCount 3 and 3 remaining it is 0,
            // and after two runs (1 remaining) it is 2.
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
            // A null info means every entry has been taken, so this run finishes the message
            // instead of uploading.
            if (info == null) {
                Logger.dev("sendMultipleFilesMessage: no more uploadableFileInfo. [" + message.requestId + "]")
                executor.shutdown()
                manager.uploadTasks.remove(message.requestId)
                val uploadableFileInfoList: Iterable<UploadableFileInfo> = params.uploadableFileInfoList
                val uploadableFileUrlInfos = ArrayList<UploadableFileUrlInfo>()
                for (fileInfo in uploadableFileInfoList) {
                    // Entries that never got URL info are skipped.
                    val urlInfo = fileInfo.uploadableFileUrlInfo ?: continue
                    uploadableFileUrlInfos.add(urlInfo)
                }
                // If no entry has URL info, first() throws and the catch below returns with no
                // further action.
                queueItem.command = FileMessageCommand(
                    message.requestId, message.parentMessageId, channel.channelUrl, params.data, params.customType,
                    params.mentionType, params.mentionedUserIds,
                    params.pushNotificationDeliveryOption, params.metaArrays,
                    params.appleCriticalAlertOptions, params.replyToChannel, params.isPinnedMessage,
                    uploadableFileUrlInfos.first().fileSize, uploadableFileUrlInfos.first(), uploadableFileUrlInfos
                )
                manager.messageQueue.sendNext(channel)
                return
            }
            fileUrlOrFile = info.fileUrlOrFile
            // A URL entry is a MessageIdAnchor; a local file is held in ErrorResult.
            isUrl = fileUrlOrFile is Either.MessageIdAnchor
        } catch (e: Exception) {
            return
        }
        val uploadHandler = uploadHandler
        try {
            if (isUrl) {
                Logger.dev("sendMultipleFilesMessage: [" + message.requestId + "][" + index + "] is url")
                uploadHandler?.onResult(message.requestId, index, info, null)
            } else if (fileUrlOrFile is Either.ErrorResult) {
                // Entries that already have URL info are reported without uploading again.
                if (info.uploadableFileUrlInfo == null) {
                    Logger.dev("sendMultipleFilesMessage: [" + message.requestId + "][" + index + "] try upload file")
                    val file: File = (info.fileUrlOrFile as Either.ErrorResult<File>).value
                    // await blocks this run until MultiFileUploadCallback counts down, so the
                    // files upload one at a time in list order.
                    val latch = CountDownLatch(1)
                    this.manager.uploadFile(
                        message.requestId, file, info.fileName, info.fileType, info.thumbnailSizes, channel.channelUrl, null,
                        MultiFileUploadCallback(
                            this.message, info, this.uploadHandler, index, this.executor, this.manager,
                            channel, this.queueItem, this.handler, latch
                        )
                    )
                    latch.await()
                } else {
                    Logger.dev("sendMultipleFilesMessage: [" + message.requestId + "][" + index + "] uploadableFileUrlInfo already exists.")
                    uploadHandler?.onResult(message.requestId, index, info, null)
                }
            }
            // Hands this same task back to the executor for the next entry; after a failed upload
            // the callback has already shut that executor down.
            executeIfActive(this, executor)
        } catch (e: Exception) {
            // Any exception here, for example an interrupted await, removes the task and the queue
            // item, reports the error to the multiple-files handler and lets the queue move on.
            Logger.dev("sendMultipleFilesMessage: upload step failed [" + message.requestId + "]. error: " + e)
            executor.shutdown()
            manager.uploadTasks.remove(message.requestId)
            manager.messageQueue.remove2(channel, queueItem)
            manager.handleFileMessageFailure(channel, message, SendbirdException(e), Either.ErrorResult(handler))
            manager.messageQueue.sendNext(channel)
        }
    }
}
