package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.core.CarSharingFeatures
import qualifier.InjectionQualifier

/**
 * Resolves CarSharingFeatures from the root scope each time it is invoked; qualifier and
 * parameters may be null.
 */
class CarSharingFeaturesInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<CarSharingFeatures?> {

    override fun invoke(): CarSharingFeatures? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast passes null; a mismatched type throws.
        return scope.resolve(parameters, CarSharingFeatures::class, qualifier) as CarSharingFeatures?
    }

}
