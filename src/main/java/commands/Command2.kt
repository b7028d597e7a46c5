package commands

/** A command of the chat connection, under the name the callers of this package use. */
typealias Command2 = app.command.Command2
