/*
 * A singleton supplier of the log message reporting that the vehicle certificate was validated.
 */
package evreza.ble

internal object CertificateValidatedLog : Function0<String> {

  override fun invoke(): String = "Vehicle certificate validated successfully!"
}
