/*
 * Supplies the fixed log text for a certificate mismatch.
 */
package app.evreza.sync

internal object CertificateMismatchMessage : () -> String {
    override fun invoke(): String {
        return "Server returned mismatching certificate"
    }
}
