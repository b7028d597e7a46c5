package app.channel2

/**
 * The callback that MessageSender.sendPendingMessage hands the sent pending message to.
 */
interface PendingCallback
