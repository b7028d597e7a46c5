/*
 * Supplies CarSharingFeatures from Koin on demand: each invoke looks the type up with the stored
 * qualifier and parameters and returns it.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.core.CarSharingFeatures
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class CarSharingFeaturesInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<CarSharingFeatures?> {

    override fun invoke(): CarSharingFeatures? {
        val scope = callbacks.getKoin()
        // Casting to the nullable type lets a null result through.
        return scope.get<Any?>(CarSharingFeatures::class, qualifier, parameters) as CarSharingFeatures?
    }

}
