package app.channel2

/**
 * The callback that MessageSender.sendQueuedMessage hands the sent queued message to.
 */
interface QueueCallback
