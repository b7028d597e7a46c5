package app.channel2

/**
 * The callback that MessageSender.resendUserMessage hands the resent user message to.
 */
interface ResendCallback
