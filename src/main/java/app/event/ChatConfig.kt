package app.event

import app.channel.state.ChatContext
import app.events.EventDispatcher

/**
 * The signed-in user's side of one chat session, built by the SDK's init task from the session
 * state and its event dispatcher (as chat.connection.ConnectionTracker) and handed to ChatMain,
 * which passes it on to PushManager.
 */
internal class ChatConfig(context: ChatContext, eventDispatcher: EventDispatcher)
