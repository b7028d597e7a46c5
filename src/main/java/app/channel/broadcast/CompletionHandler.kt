package app.channel.broadcast

/**
 * The callback that MessageSender.cancelAutoMessageSending tells when the cancel is done (its
 * onComplete, null when it went through).
 */
interface CompletionHandler : CompletionNotifier
