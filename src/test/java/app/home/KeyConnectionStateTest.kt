/*
 * Checks ConnectionState.resolve as a pure mapping from the key's link state and four flags to the
 * home screen's indicator.
 */
package app.home

import org.junit.Assert.assertEquals
import org.junit.Test
import vehicle.key.ConnectionState as Key

/** V1/K5: the home screen's key indicator, from the key's link and the phone's Bluetooth state. */
class KeyConnectionStateTest {

    /**
     * Every flag defaults to true, so each case names only the flags it turns off.
     */
    private fun resolve(key: Key, hw: Boolean = true, location: Boolean = true, pak: Boolean = true, ble: Boolean = true) =
        ConnectionState.resolve(key, hw, location, pak, ble)

    @Test
    fun missingHardwareOrPermissionWinsOverTheKey() {
        assertEquals(ConnectionState.HardwareOrPermissionsError, resolve(Key.CONNECTED, hw = false))
        assertEquals(ConnectionState.HardwareOrPermissionsError, resolve(Key.CONNECTED, location = false))
        // Even with the activation flag off, a missing Bluetooth flag yields the hardware error.
        assertEquals(ConnectionState.HardwareOrPermissionsError, resolve(Key.ERROR, ble = false, pak = false))
    }

    @Test
    fun anActivatedKeyShowsItsLink() {
        // With the hardware flags on but the activation flag off, an ERROR link resolves to
        // Unavailable, not PakError.
        assertEquals(ConnectionState.Unavailable, resolve(Key.ERROR, pak = false))
        assertEquals(ConnectionState.PakError, resolve(Key.ERROR))
        assertEquals(ConnectionState.Connected, resolve(Key.CONNECTED))
        // A key still connecting shows as Disconnected.
        assertEquals(ConnectionState.Disconnected, resolve(Key.CONNECTING))
    }
}
