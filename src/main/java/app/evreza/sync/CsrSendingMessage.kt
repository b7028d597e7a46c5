/*
 * Supplies the fixed log text written just before the CSR is logged.
 */
package app.evreza.sync

internal object CsrSendingMessage : () -> String {
    override fun invoke(): String = "Sending CSR:"
}
