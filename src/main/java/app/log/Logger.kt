package app.log

/** The chat SDK's logger under the name its cache, command and session files use. */
typealias Logger = Logger2
