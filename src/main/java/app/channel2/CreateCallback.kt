package app.channel2

/**
 * The callback that MessageSender.createUserMessage hands the sent user message to.
 */
interface CreateCallback
