package app.messagesync

/**
 * A fixed set of integer error codes, exposed as ignoredErrorCodes.
 */
internal val ignoredErrorCodes: Set<Int> = setOf(
    900020,
    900500
)
