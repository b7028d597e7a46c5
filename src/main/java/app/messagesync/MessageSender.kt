/*
 * Declares the message sending and syncing operations that channels use. These cover lifecycle
 * calls, creating, resending, updating and cancelling user, file and multi-file messages, and
 * loading or syncing message lists. Most operations report through a callback or handler. Several
 * create and resend calls also return a message object. requestMessageSync instead returns its
 * result directly and declares checked failures.
 */
package app.messagesync

import app.channel.broadcast.BaseMessage2Handler
import app.channel.broadcast.CompletionHandler
import app.channel.broadcast.FileUploadHandler
import app.channel.broadcast.MessageSendHandler
import app.channel.broadcast.ThreadResultHandler
import app.channel.broadcast.TypingHandler
import app.channel2.BaseChannel
import app.channel2.CompletionHandlerScarlet
import app.channel2.CreateCallback
import app.channel2.FileUploadSender
import app.channel2.GroupChannel
import app.channel2.LoadListCallback
import app.channel2.PendingCallback
import app.channel2.QueueCallback
import app.channel2.ResendCallback
import app.channel2.UpdateCallback
import app.channelquery.MessageChangeLogsParams
import app.channelquery.MessageListParams
import com.sendbird.android.params.FileMessageCreateParams
import com.sendbird.android.params.MultipleFilesMessageCreateParams
import com.sendbird.android.params.UserMessageCreateParams
import com.sendbird.android.params.UserMessageUpdateParams
import error.SendbirdException
import java.io.File
import java.util.concurrent.ExecutionException
import message.BaseMessage2
import message.FileMessage
import message.MultipleFilesMessage
import message.PendingMessage
import util.executor.AnchorPoint as Either

interface MessageSender {

    fun clearCache()

    fun close()

    fun connect()

    fun cancelAutoMessageSending(channel: BaseChannel, messageId: Long, callback: CompletionHandler?)

    /**
     * sendPendingMessage and sendQueuedMessage take the same arguments apart from the callback
     * type: a group channel, the message and a cache key.
     */
    fun sendPendingMessage(
        channel: GroupChannel,
        message: BaseMessage2,
        cacheKey: String,
        callback: PendingCallback
    )

    fun sendQueuedMessage(
        channel: GroupChannel,
        message: BaseMessage2,
        cacheKey: String,
        callback: QueueCallback
    )

    /**
     * anchor is a timestamp (Either.ErrorResult) or a message id, and the handler may be null.
     */
    fun sendMessageAsync(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        handler: CompletionHandlerScarlet?
    )

    /**
     * TypingHandler is the type FileProgressListener forwards upload progress to, as
     * onRangeChanged or onProgressUpdated.
     */
    fun createFileMessage(
        channel: BaseChannel,
        params: FileMessageCreateParams,
        callback: TypingHandler
    ): FileMessage

    fun sendFileMessage(channel: BaseChannel, message: FileMessage, callback: TypingHandler)

    /**
     * Takes the File together with the existing message and returns a FileMessage.
     */
    fun resendFileMessage(
        channel: BaseChannel,
        message: FileMessage,
        file: File,
        callback: TypingHandler
    ): FileMessage

    fun loadMessageList(
        channel: GroupChannel,
        message: MultipleFilesMessage,
        uploadSender: FileUploadSender,
        callback: LoadListCallback
    ): MultipleFilesMessage

    /**
     * Returns a PendingMessage; SendUserMessageCommand sends such a message's requestId together
     * with these params.
     */
    fun createUserMessage(
        channel: BaseChannel,
        params: UserMessageCreateParams,
        callback: CreateCallback
    ): PendingMessage

    /**
     * Channel and message may be null, and so may the returned PendingMessage.
     */
    fun resendUserMessage(
        channel: BaseChannel?,
        message: PendingMessage?,
        callback: ResendCallback
    ): PendingMessage?

    fun sendMultipleFilesMessage(
        channel: GroupChannel,
        params: MultipleFilesMessageCreateParams,
        message: MultipleFilesMessage,
        uploadHandler: FileUploadHandler?,
        callback: BaseMessage2Handler?
    ): MultipleFilesMessage

    /**
     * A ThreadResultHandler receives onResult with a message and an exception, as
     * NotifyFailureFunction shows.
     */
    fun cancelPendingMessage(channel: BaseChannel?, message: PendingMessage?, callback: ThreadResultHandler)

    fun updateUserMessage(
        channel: BaseChannel,
        messageId: Long,
        params: UserMessageUpdateParams,
        handler: ThreadResultHandler
    )

    /**
     * tokenOrTimestamp holds either a string token or a timestamp. ResponseCallback's kind 0 path
     * feeds a MessageSendHandler the updated messages, deleted ids, a hasMore flag, a token and an
     * exception.
     */
    fun fetchMessagesByKeys(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        params: MessageChangeLogsParams,
        handler: MessageSendHandler?
    )

    @Throws(
        SendbirdException::class,
        InterruptedException::class,
        ExecutionException::class
    )
    /**
     * Unlike the callback-based methods, this returns its result directly: the messages and
     * whether they are continuous with the channel's synced chunk.
     */
    fun requestMessageSync(
        channel: BaseChannel,
        anchor: Either<Long, Long>,
        params: MessageListParams,
        flag: Boolean
    ): Pair<List<BaseMessage2>, Boolean>

    fun disconnect()

}
