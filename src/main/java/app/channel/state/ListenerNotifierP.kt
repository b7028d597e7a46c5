package app.channel.state

import app.events.EventDispatcher

/**
 * Runs a block against ChatMain's event dispatcher (what ListenerNotifier and ListenerDispatcher
 * do); the collections register their command listener through it.
 */
internal typealias ListenerNotifierP = ((EventDispatcher) -> Unit) -> Unit
