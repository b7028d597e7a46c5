package app.channel.state

/**
 * ChatMain names the session state that init hands it ChatState; it is the one ChatContext.
 */
internal typealias ChatState = ChatContext
