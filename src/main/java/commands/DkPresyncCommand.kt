/*
 * Appends evreZaPart to the header and passes the result with the command id and session to
 * CommandSender.sendCommand. It returns an empty array if that call yields null.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon
import evreza.ble.SessionKeys
import scan.CommandSender

class DkPresyncCommand
  (
  evreZaPart: ByteArray,
  session: SessionKeys,
  payload: PayloadCommon?)
  : BaseCommand(BncmCommand.CMD_DKPRESYNC, payload)
{
  val evreZaPart : ByteArray= evreZaPart
  val session: SessionKeys = session

  override fun serialize(): ByteArray {
    val headerBytes = buildHeader()
    val chipherDkPresyncBytes = headerBytes + evreZaPart
    val sendBytes = CommandSender.sendCommand(commandId, chipherDkPresyncBytes, session)
    if (sendBytes != null) {
      return sendBytes
    }
    return byteArrayOf()
  }
}
