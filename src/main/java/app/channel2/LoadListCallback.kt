package app.channel2

/**
 * The callback that MessageSender.loadMessageList hands the sent multiple-files message to.
 */
interface LoadListCallback
