/*
 * Resolves CarSharingFeatures from the Koin container behind the given component callbacks. The
 * lookup happens on each invoke, using the stored qualifier and optional parameters.
 */
package eu.normelio.module.carsharing.features.borrow

import android.content.ComponentCallbacks
import eu.normelio.module.carsharing.core.CarSharingFeatures
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CarSharingFeaturesInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Any? {
    override fun invoke(): Any? = callbacks.getKoin().get<CarSharingFeatures>(qualifier, parameters)
}
