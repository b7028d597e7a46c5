package app.channel.broadcast

/**
 * The callback that MessageSender.sendMultipleFilesMessage hands the sent message to.
 */
interface BaseMessage2Handler
