/*
 * Fetches CarSharing from Koin each time it is invoked, passing the stored qualifier and
 * parameters through unchanged.
 */
package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.CarSharing
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class CarSharingInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: ParametersDefinition?
) : Function0<CarSharing?> {

    override fun invoke(): CarSharing? {
        val scope = callbacks.getKoin()
        // Each call repeats the lookup; the result is cast to CarSharing? without a null check.
        return scope.get<Any?>(CarSharing::class, qualifier, parameters) as CarSharing?
    }

}
