package app.messages

/** A message held in a channel's local store, known by its id. */
open class StoredMessage(val messageId: Long)
