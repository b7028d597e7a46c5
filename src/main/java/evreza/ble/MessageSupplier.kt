/*
 * Wraps a fixed string as a lazy log-message supplier.
 */
package evreza.ble

internal class MessageSupplier(private val message: String): Function0<String> {
    override fun invoke(): String {
        return message
    }
}
