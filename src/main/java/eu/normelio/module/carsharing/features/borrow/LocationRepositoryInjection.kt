/*
 * Obtains a LocationRepository from Koin only when invoked. The callbacks give access to the
 * container, and the qualifier and parameters pick and configure the definition.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.carsharing.features.location.LocationRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class LocationRepositoryInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<LocationRepository>(qualifier, parameters)
}
