/*
 * Supplies fixed log text for a disconnect command that could not be sent.
 */
package evreza.ble

object DisconnectFailedMessage : Function0<String> {
    override fun invoke(): String = "Failed to send disconnect command"
}
