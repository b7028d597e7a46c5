package app.command

import qm.CommandType.ADMM

/**
 * Fixes the type to ADMM; all parsing is inherited from TypedEvent.
 */
class ReceiveAdminMessageCommand(payload: String): TypedEvent(ADMM, payload)
