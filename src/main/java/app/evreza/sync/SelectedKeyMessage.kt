/*
 * Builds log text from a key supplier, calling it only when the message is rendered.
 */
package app.evreza.sync

import vehicle.key.VehicleMessage

internal class SelectedKeyMessage(
    private val selectedKey: () -> VehicleMessage?,
) : () -> String {
    override fun invoke(): String {
        return "Selected digital key: ${selectedKey()}"
    }
}
