/*
 * Wraps a received payload as a TypedEvent tagged with BRDM.
 */
package app.command

import protocol.CommandType.BRDM

class ReceiveBroadcastMessageCommand(payload: String): TypedEvent(BRDM, payload)
