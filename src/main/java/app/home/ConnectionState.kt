/*
 * Works out the home connection state from a vehicle key result together with the device's
 * Bluetooth, location and activation flags.
 */
package app.home

/**
 * Connection state
 */
enum class ConnectionState {
    Connected,
    Disconnected,
    Unavailable,
    HardwareOrPermissionsError,
    PakError;

    companion object {
        fun resolve(
            result: vehicle.key.ConnectionState,
            deviceSupportsBluetooth: Boolean,
            fineLocationEnabled: Boolean,
            pakActivated: Boolean,
            bleEnabled: Boolean
        ): ConnectionState {
            // Any missing Bluetooth support, fine location or BLE gives
            // HardwareOrPermissionsError, before activation or the result is checked.
            return if (deviceSupportsBluetooth && fineLocationEnabled && bleEnabled) {
                // When all three checks pass but activation is off, the state is Unavailable.
                // Otherwise ERROR gives PakError, CONNECTED gives Connected, and anything else
                // gives Disconnected.
                if (!pakActivated) Unavailable else when {
                    result == vehicle.key.ConnectionState.ERROR -> PakError
                    result == vehicle.key.ConnectionState.CONNECTED -> Connected
                    result != vehicle.key.ConnectionState.CONNECTED -> Disconnected
                    else -> Unavailable
                }
            } else HardwareOrPermissionsError
        }
    }
}
