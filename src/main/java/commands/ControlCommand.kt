/*
 * Builds a control command from the header plus the one-byte value of the phone-as-key command. It
 * passes this with the command id and session keys to CommandSender.sendCommand and returns that
 * call's output.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon
import evreza.ble.SessionKeys
import scan.CommandSender
import vehicle.key.PhoneAsKeyCommand

class ControlCommand
  (
  phoneAsKeyCommand: PhoneAsKeyCommand,
  session: SessionKeys?,
  payload: PayloadCommon?)
  : BaseCommand(BncmCommand.CMD_CONTROL, payload)
{
  val phoneAsKeyCommand : PhoneAsKeyCommand= phoneAsKeyCommand
  val sessionKeys : SessionKeys? = session
  override fun serialize(): ByteArray {
    val header = buildHeader()
    val chiperControlBytes = phoneAsKeyCommand.value
    val tagHeader = ByteArray(header.size + 1).also {
      System.arraycopy(header, 0, it, 0, header.size)
      it[header.size] = chiperControlBytes
    }

    val sendBytes = CommandSender.sendCommand(commandId, tagHeader, sessionKeys)
    if (sendBytes != null) {
      return sendBytes
    }
    // Returns an empty array when sendCommand yields null.
    return byteArrayOf()
  }
}
