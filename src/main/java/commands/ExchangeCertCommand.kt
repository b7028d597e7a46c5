/*
 * Serializes the header followed by the certificate bytes without encryption; a null certificate
 * throws when serialize runs.
 */
package commands

import bncm.BncmCommand
import bncm.PayloadCommon

class ExchangeCertCommand
  (payload: PayloadCommon?, certificate: ByteArray?) :
  BaseCommand(BncmCommand.CMD_EXCHCERTA, payload) {
  private val certificate: ByteArray? = certificate
    get() = field

  override fun serialize(): ByteArray {
    val payloadBytes = buildHeader() + this.certificate!!
    return payloadBytes
  }
}
