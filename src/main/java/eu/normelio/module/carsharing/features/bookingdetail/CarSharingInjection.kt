package eu.normelio.module.carsharing.features.bookingdetail

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.CarSharing
import qualifier.InjectionQualifier

/**
 * Resolves CarSharing from the root scope anew on each invoke; qualifier and parameters may be
 * null.
 */
class CarSharingInjection(
    val callbacks: ComponentCallbacks,
    val qualifier: InjectionQualifier?,
    val parameters: (() -> Any?)?
) : Function0<CarSharing?> {

    override fun invoke(): CarSharing? {
        val scope = p3_2.x(callbacks).scopeRegistry.rootScope
        // The nullable cast passes null; a non-CarSharing result throws.
        return scope.resolve(parameters, CarSharing::class, qualifier) as CarSharing?
    }

}
