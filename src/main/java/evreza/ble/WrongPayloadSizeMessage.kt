/*
 * A stateless singleton that always yields the same fixed text about the expected payload size.
 */
package evreza.ble

internal object WrongPayloadSizeMessage : () -> String {
    override fun invoke() = "Wrong payload size: expected 18"
}
