package qm

/**
 * A command that the event dispatcher (app.events.EventDispatcher) hands to its listeners: one
 * received on the chat socket or from the fallback API (ReceiveSBCommand and the unread count it
 * carries), or an event of the connection and the app's state.
 */
interface Command
