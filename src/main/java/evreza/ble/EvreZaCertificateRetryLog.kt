/*
 * Builds a log line with the session key material's payload slice in hex, which is the digest
 * GattResponseHandler compares against.
 */
package evreza.ble

import codec.HexCodec

internal class EvreZaCertificateRetryLog(private val session: BncmSession) :
    Function0<String> {
  override fun invoke(): String =
      "Certificate digest from digital key: " +
          HexCodec.toHex(session.keyMaterial.getPayloadSlice())
}
