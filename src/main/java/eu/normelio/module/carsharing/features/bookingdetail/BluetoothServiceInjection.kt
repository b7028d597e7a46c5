package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.core.BluetoothService
import qualifier.InjectionQualifier

/**
 * Resolves a BluetoothService from the root scope on every invoke; qualifier and parameters may be
 * null.
 */
class BluetoothServiceInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<BluetoothService?> {

    override fun invoke(): BluetoothService? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast lets null through; another type throws ClassCastException.
        return scope.resolve(parameters, BluetoothService::class, qualifier) as BluetoothService?
    }

}
