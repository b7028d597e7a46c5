package app.connection

import qm.Command

/** Puts the stat collector back to waiting: stats are kept in memory until the next login says more. */
internal object ResetCommand : Command

/** Asks the stat collector to send what it holds now. */
internal object SyncCommand : Command

/** Turns stat collection off: the collected and stored stats are dropped. */
internal object DisableCommand : Command
