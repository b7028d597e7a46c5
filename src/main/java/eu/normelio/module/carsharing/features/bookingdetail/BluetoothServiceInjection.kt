/*
 * Resolves a BluetoothService from Koin on every invoke with the stored qualifier and parameters,
 * caching nothing.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.core.BluetoothService
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class BluetoothServiceInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<BluetoothService?> {

    override fun invoke(): BluetoothService? {
        val scope = callbacks.getKoin()
        // The untyped get result is cast to the nullable type, so a null passes through unchanged.
        return scope.get<Any?>(BluetoothService::class, qualifier, parameters) as BluetoothService?
    }

}
