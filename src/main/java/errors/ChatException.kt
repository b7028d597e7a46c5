package errors

/** The chat SDK's exception, under the name the callers of this package use. */
typealias ChatException = error.ChatException
