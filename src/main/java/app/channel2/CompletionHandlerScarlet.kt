package app.channel2

import app.channel.broadcast.MessageListResultHandler

/**
 * The handler that MessageSender.sendMessageAsync hands the loaded messages to.
 */
interface CompletionHandlerScarlet : MessageListResultHandler
