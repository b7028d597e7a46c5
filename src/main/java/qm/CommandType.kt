package qm

/** The commands of the chat connection, under the name the callers of this package use. */
typealias CommandType = protocol.CommandType
