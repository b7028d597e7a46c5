/*
 * Received FEDI command, handled by the shared update-message command logic.
 */
package app.command

import protocol.CommandType

internal class FederationCommand(json: String?) : ReceivedUpdateMessageCommand(CommandType.FEDI, json)
