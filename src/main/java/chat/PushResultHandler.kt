package chat

import app.channel.broadcast.ModelResultHandler

/** Hears how a push token registration ended: the SDK's ModelResultHandler, written as a lambda. */
fun interface PushResultHandler : ModelResultHandler
