/*
 * Declares a MEDI command for one channel URL, built on ReceivedUpdateMessageCommand.
 */
package app.command

import protocol.CommandType

class MediaRequest(channelUrl: String) : ReceivedUpdateMessageCommand(CommandType.MEDI, channelUrl)
