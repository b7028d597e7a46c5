package app.handler

import listener.ListenerRegistry

/** The SDK's listener registry, under the name ChatMain's handlers use. */
internal typealias Broadcaster<T> = ListenerRegistry<T>
