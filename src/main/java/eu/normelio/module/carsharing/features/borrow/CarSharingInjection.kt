/*
 * Provides CarSharing on demand. Each invoke reaches Koin through the component callbacks and
 * requests that type with the stored qualifier and parameter supplier.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.carsharing.CarSharing
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CarSharingInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<CarSharing>(qualifier, parameters)
}
