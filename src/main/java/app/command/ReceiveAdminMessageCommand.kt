/*
 * Wraps a received payload as a TypedEvent tagged with ADMM.
 */
package app.command

import protocol.CommandType.ADMM

class ReceiveAdminMessageCommand(payload: String): TypedEvent(ADMM, payload)
