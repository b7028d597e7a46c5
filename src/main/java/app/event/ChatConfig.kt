package app.event

import app.channel.state.ChatContext
import app.events.EventDispatcher

/**
 * The chat session's context and event dispatcher, as init hands them to ChatMain for its push
 * registration.
 */
internal class ChatConfig(val context: ChatContext, val eventDispatcher: EventDispatcher)
