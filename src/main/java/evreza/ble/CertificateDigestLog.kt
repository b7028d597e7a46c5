/*
 * Builds the log text for a stored certificate digest lazily, using its hex form.
 */
package evreza.ble

import codec.HexCodec
import evreza.VehicleCertificate

class CertificateDigestLog(private val certificate: VehicleCertificate) : Function0<String> {
    override fun invoke(): String {
        return "Stored certificate digest: ${HexCodec.toHex(certificate.digest)}"
    }
}
