/*
 * Builds a custom command as the header followed by a fixed flag byte of -96. It passes this, with
 * the command id and session, to CommandSender.sendCommand.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon
import evreza.ble.SessionKeys
import scan.CommandSender

class CustomCommand
  (session: SessionKeys?, payload: PayloadCommon?) :
  BaseCommand(BncmCommand.CMD_CUSTOM, payload) {
  val flag:Byte =  -96
    get() = field
    val session: SessionKeys? = session
    get() = field

  override fun serialize(): ByteArray {
    val headerBytes = buildHeader()

    // Header followed by the custom command flag byte
    val cutomByteArray = ByteArray(headerBytes.size + 1).also {
      System.arraycopy(headerBytes, 0, it, 0, headerBytes.size)
      it[headerBytes.size] = flag
    }

    val sendBytes = CommandSender.sendCommand(commandId, cutomByteArray, session)
    if (sendBytes != null) {
    return sendBytes
    }
    // When sendCommand gives null, an empty array is returned instead.
    return byteArrayOf()
  }
}
