package commands

/** A command that the event dispatcher hands to its listeners, under the name they use here. */
typealias Command2 = qm.Command
