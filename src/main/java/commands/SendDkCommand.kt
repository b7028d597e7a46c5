/*
 * Appends evreZa to the header and sends it through CommandSender.sendCommand with the session,
 * returning an empty array on a null result. evreZa must not be null when serialize runs.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon
import evreza.ble.SessionKeys
import scan.CommandSender

class SendDkCommand
  (
  evreZa: ByteArray?,
  session: SessionKeys,
  payload: PayloadCommon?)
  : BaseCommand(BncmCommand.CMD_SENDDK, payload)
{
  val evreZa : ByteArray? = evreZa
    get() = field
  val session : SessionKeys= session
    get() = field

  override fun serialize(): ByteArray {
    val headerBytes = buildHeader()
    val chiperEvreZa = headerBytes + evreZa!!
    val sendBytes = CommandSender.sendCommand(commandId, chiperEvreZa, session)
    if (sendBytes != null) {
      return sendBytes
    }
    return byteArrayOf()
  }
}
