package app.requests

/** A request that waits for its handler: its two parts, handed over as they are. */
typealias PendingRequest = Pair<Any?, Any?>
