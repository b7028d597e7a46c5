package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.carsharing.features.location.DirectionsRepository
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Defers resolving a DirectionsRepository until invoke. At that point it reaches Koin through the
 * component callbacks and requests the type with the stored qualifier and parameters.
 */
class DirectionsRepositoryInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<DirectionsRepository>(qualifier, parameters)
}
