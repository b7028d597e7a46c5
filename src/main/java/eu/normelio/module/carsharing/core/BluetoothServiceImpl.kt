/*
 * Implements the Bluetooth service over an Android BluetoothAdapter. It checks status, registers
 * activity-result launchers for the system enable request, and offers a suspending restart. A
 * restart turns the adapter off and back on, or just on if it was off, driven by a state-change
 * broadcast receiver. An atomic flag makes concurrent callers wait on a shared flow instead. The
 * running restart signals that flow when it finishes, whether it succeeded or was cancelled.
 */
package eu.normelio.module.carsharing.core

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.resume

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class BluetoothServiceImpl(
    private val context: Context,
    private val adapter: BluetoothAdapter
) : BluetoothService {

    /**
     * Signal with no replay: only callers already collecting when a restart finishes are woken.
     */
    private val onBluetoothEnabled = MutableSharedFlow<Unit>()
    private val isRestarting = AtomicBoolean(false)

    /**
     * Anything but RESULT_OK, including the user backing out of the dialog, maps to DISABLED.
     */
    private fun resolveResult(result: ActivityResult) =
        if (result.resultCode == Activity.RESULT_OK) BluetoothStatus.ENABLED else BluetoothStatus.DISABLED

    override fun isEnabled(): Boolean = adapter.isEnabled

    /**
     * Register before the activity is started, as with the fragment overload; launch the returned
     * launcher with requestEnableIntent().
     */
    override fun registerBluetoothEnabler(
        activity: AppCompatActivity,
        onBluetoothStatus: (BluetoothStatus) -> Unit
    ) = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onBluetoothStatus(resolveResult(result))
    }

    override fun requestEnableIntent() = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

    override suspend fun restart() {

        // A restart is already running: wait until it has finished
        if (isRestarting.getAndSet(true)) {
            // The onSubscription check covers a restart that ended between getAndSet and
            // subscribing, whose signal would already be gone; the waiter then emits to itself and
            // returns at once.
            onBluetoothEnabled.onSubscription { if (!isRestarting.get()) emit(Unit) }.first()
            return
        }

        try {
        suspendCancellableCoroutine<Unit> { continuation ->

            // Define a new Receiver to listen to Bluetooth-State changes
            val onStateChanged = object : BroadcastReceiver() {

                override fun onReceive(context: Context, intent: Intent) {

                    // Int.MIN_VALUE is only a fallback for a missing extra and falls into the
                    // ignored branch.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Int.MIN_VALUE)) {
                        BluetoothAdapter.STATE_ON -> {
                            continuation.resume(Unit)
                            isRestarting.set(false)
                            context.unregisterReceiver(this) // Unregister listener
                        }
                        // Off is the midpoint of a restart that began with Bluetooth on: turn it
                        // back on and keep waiting for STATE_ON.
                        BluetoothAdapter.STATE_OFF -> {
                            adapter.enable()
                        }
                        else -> Unit
                    } // we don't care about other transitions ...
                }
            }

            context.registerReceiver(
                onStateChanged,
                IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
            )

            // On cancellation the receiver is dropped and the flag cleared, so a later call can
            // start a new restart.
            continuation.invokeOnCancellation {
                context.unregisterReceiver(onStateChanged)
                isRestarting.set(false)
            }

            // Start enabling / disabling Bluetooth
            if (isEnabled()) {
                adapter.disable()
            } else {
                adapter.enable()
            }
            // State-Changes will be handled in the above Receiver
        }
        } finally {
        // NonCancellable lets waiters be woken even when this coroutine was cancelled.
        withContext(NonCancellable) { onBluetoothEnabled.emit(Unit) }
        }
    }

    override fun registerBluetoothEnabler(
        fragment: Fragment,
        onBluetoothStatus: (BluetoothStatus) -> Unit
    ) = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onBluetoothStatus(resolveResult(result))
    }
}
