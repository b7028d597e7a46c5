package listeners

/** Told that an operation completed: the exception it failed with, or null. */
typealias CompletionHandler = app.channel.broadcast.CompletionNotifier
