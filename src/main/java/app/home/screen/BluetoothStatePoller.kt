package app.home.screen

import android.bluetooth.BluetoothAdapter
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.pollBluetoothState(
    bluetoothAdapter: MutableState<BluetoothAdapter?>,
    onChanged: (enabled: Boolean) -> Unit
) {
    // Polls the adapter every 500 ms and reports each change of its enabled state
    var prevState = false

    // Never returns on its own; it ends only when the coroutine is cancelled, at delay.
    while (true) {
        // A null adapter counts as disabled.
        val bluetoothState = bluetoothAdapter.value?.isEnabled == true
        if (prevState != bluetoothState) {
            // The state differs from prevState, so flipping it matches the new value. Starting at
            // false, an adapter that is already disabled reports nothing.
            prevState = !prevState
            onChanged(prevState)
        }

        delay(500)
    }
}
