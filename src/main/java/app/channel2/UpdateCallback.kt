package app.channel2

/**
 * The handler that MessageSender.updateUserMessage hands the updated user message to.
 */
interface UpdateCallback
