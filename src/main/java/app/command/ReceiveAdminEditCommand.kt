/*
 * Wraps a received payload as a ReceivedUpdateMessageCommand tagged AEDI.
 */
package app.command

import protocol.CommandType.AEDI

class ReceiveAdminEditCommand(payload: String): ReceivedUpdateMessageCommand(AEDI, payload) {
}
