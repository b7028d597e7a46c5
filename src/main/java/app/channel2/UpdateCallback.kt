package app.channel2

import app.channel.broadcast.ThreadResultHandler

/**
 * The handler that MessageSender.updateUserMessage hands the updated user message to.
 */
interface UpdateCallback : ThreadResultHandler
