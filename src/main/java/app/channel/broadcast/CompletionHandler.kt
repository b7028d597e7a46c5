package app.channel.broadcast

/**
 * The callback that MessageSender.cancelAutoMessageSending tells when the cancel is done.
 */
interface CompletionHandler
