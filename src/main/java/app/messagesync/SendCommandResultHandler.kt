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
