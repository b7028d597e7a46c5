/*
 * Builds the log line lazily, hex-encoding the BNCM certificate digest only when the line is
 * requested.
 */
package evreza.ble

import codec.HexCodec

internal class BncmCertificateDigestLog(private val certDigest: ByteArray) : Function0<String> {
  override fun invoke(): String =
      "BNCM certificate digest: ${HexCodec.toHex(this.certDigest)}"
}
