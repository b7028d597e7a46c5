/*
 * Looks up CarSharingPreferences in Koin when invoked rather than at construction. The callbacks
 * locate the container, and the qualifier and parameters select the definition.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.carsharing.core.util.CarSharingPreferences
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CarSharingPreferencesInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<CarSharingPreferences>(qualifier, parameters)
}
