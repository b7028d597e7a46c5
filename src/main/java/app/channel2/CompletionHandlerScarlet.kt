package app.channel2

/**
 * The handler that MessageSender.sendMessageAsync hands the loaded messages to.
 */
interface CompletionHandlerScarlet
