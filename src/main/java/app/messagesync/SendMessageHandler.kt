/*
 * Turns the server's reply to a send-message request into a sent message or an error. It reports
 * the result through a callback along with a flag saying whether the reply came from the fallback
 * API. On success the message is built from the reply's JSON, and the current user and the channel
 * member are refreshed from its sender. For group and feed channels, the last message and the
 * cache are updated before the callback runs. Parse errors and request failures both end as an
 * ErrorResult anchor.
 */
package app.messagesync

import app.log.Logger2
import app.channel.ChannelEventHandler
import app.channel2.BaseChannel
import app.channel2.FeedChannel
import app.channel2.GroupChannel
import app.channel2.withChannel
import app.command.AbstractMessageRequest
import app.command.ReceiveSBCommand
import app.command3.ResultCallback
import error.MalformedDataException
import error.SendbirdException
import message.BaseMessage2 as BaseMessage
import message.MessageFactory
import message.SendStatus
import message.SendableMessage
import util.executor.AnchorPoint
import util.executor.ApiResult

/**
 * command is read only for its data in the parse-error text. context supplies the SDK context, the
 * cache manager and handler dispatch.
 */
internal class SendMessageHandler(
    private val command: AbstractMessageRequest,
    private val context: ChannelEventHandler,
    private val channel: BaseChannel,
    private val callback: (endSyncAnchor: AnchorPoint<BaseMessage, SendbirdException>, fromFallback: Boolean) -> Unit
) : ResultCallback<ReceiveSBCommand> {
    override fun onResult(result: ApiResult<ReceiveSBCommand>) {
        if (result is ApiResult.Success) {
            val receivedCommand = result.value
            // A success value that is not a ReceiveSBCommand becomes a MalformedDataException,
            // which is logged and reported with fromFallback false. There is no command here to
            // read the flag from.
            if (receivedCommand !is ReceiveSBCommand) {
                val e = MalformedDataException("Failed to parse response in sendMessage(). sendCommand=${command.data}, received=$receivedCommand")
                Logger2.warn(e.message)
                val newResult: ApiResult<SendableMessage> = ApiResult.Failure(e)
                Logger2.dev("send command result: $newResult, fromFallbackApi: ${false}")
                when (newResult) {
                    is ApiResult.Success -> {
                        val sentMessage = newResult.value
                        sentMessage.sendingStatus = SendStatus.SUCCEEDED
                        callback(AnchorPoint.MessageIdAnchor(sentMessage), false)
                    }

                    is ApiResult.Failure -> {
                        callback(AnchorPoint.ErrorResult(newResult.exception), false)
                    }
                }
            } else {
                try {
                    Logger2.dev("handleNewMessageSent(command: $receivedCommand, channel: ${channel.toDetailedString()})")
                    // The created message must be a SendableMessage. Any other result, including
                    // null, throws MalformedDataException before any user, member or cache state
                    // changes.
                    val newMessage = (MessageFactory.create(context.context, context, receivedCommand.json, channel.url, channel.channelType) as? SendableMessage)
                        ?: throw MalformedDataException("Failed to create BaseMessage in handleNewMessageResponse() with command [${receivedCommand.payload}]").also {
                            Logger2.warn(it.message)
                        }
                    val currentUser = context.context.currentUser
                    // Only when the current user sent this message is the user object updated from
                    // the message's sender.
                    if (BaseMessage.isSenderOf(newMessage, currentUser)) {
                        newMessage.sender?.let { currentUser?.update(it) }
                    }
                    when (channel) {
                        is GroupChannel, is FeedChannel -> {
                            // updateLastMessage reports whether the last message changed. The
                            // channel is upserted only in that case, while the message itself is
                            // upserted every time.
                            val isChanged = withChannel(channel) { groupChannel ->
                                val sender = newMessage.sender
                                val member = groupChannel.getMember(sender?.userId)
                                if (sender != null && member != null) {
                                    member.update(sender)
                                }
                                val isChanged = groupChannel.updateLastMessage(newMessage)
                                if (isChanged) {
                                    context.cacheManager.upsertChannel(channel)
                                }
                                context.cacheManager.upsertMessages(channel, listOf(newMessage))
                                isChanged
                            }
                            // withChannel can yield null. Only a true result posts
                            // onChannelChanged to the handlers, so an unchanged channel raises no
                            // event.
                            isChanged?.let {
                                if (it) {
                                    context.addHandler(true) { it.onChannelChanged(channel) }
                                }
                            }
                        }

                        else -> {}
                    }

                    val newResult = ApiResult.Success(newMessage)
                    val sentMessage = newResult.value
                    Logger2.dev("send command result: $newResult, fromFallbackApi: ${receivedCommand.fromFallbackApi}")
                    // sendingStatus is set after the cache writes above and just before the
                    // callback, which receives the message as a MessageIdAnchor.
                    sentMessage.sendingStatus = SendStatus.SUCCEEDED
                    callback(AnchorPoint.MessageIdAnchor(sentMessage), receivedCommand.fromFallbackApi)
                } catch (e: SendbirdException) {
                    val newResult: ApiResult<SendableMessage> = ApiResult.Failure(e)
                    Logger2.dev("send command result: $newResult, fromFallbackApi: ${receivedCommand.fromFallbackApi}")
                    when (newResult) {
                        is ApiResult.Success -> {
                            val sentMessage = newResult.value
                            sentMessage.sendingStatus = SendStatus.SUCCEEDED
                            callback(AnchorPoint.MessageIdAnchor(sentMessage), receivedCommand.fromFallbackApi)
                        }

                        is ApiResult.Failure -> {
                            callback(AnchorPoint.ErrorResult(newResult.exception), receivedCommand.fromFallbackApi)
                        }
                    }
                }
            }
        } else if (result is ApiResult.Failure) {
            // A failed request passes its own exception through as an ErrorResult, together with
            // the failure's fromFallbackApi flag.
            val newResult: ApiResult<SendableMessage> = result
            Logger2.dev("send command result: $newResult, fromFallbackApi: ${result.fromFallbackApi}")
            when (newResult) {
                is ApiResult.Success -> {
                    val sentMessage = newResult.value
                    sentMessage.sendingStatus = SendStatus.SUCCEEDED
                    callback(AnchorPoint.MessageIdAnchor(sentMessage), result.fromFallbackApi)
                }

                is ApiResult.Failure -> {
                    callback(AnchorPoint.ErrorResult(newResult.exception), result.fromFallbackApi)
                }
            }
        }
    }
}
