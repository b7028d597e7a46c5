/*
 * Supplies a fixed log message saying the BNCM certificate doesn't match the key package.
 */
package evreza.ble

internal class CertificateMismatchLog() : Function0<String> {
  override fun invoke(): String = "Certificate from BNCM doesn't match digital key package"
}
