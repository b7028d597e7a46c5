package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.features.location.DirectionsRepository
import qualifier.InjectionQualifier

class InjectDirectionsRepository(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        // The lookup always goes through the root scope, and qualifier and parameters are passed
        // on as given, even when null.
        return p3_2.x(thisInject).registry.rootScope().resolve(parameters, DirectionsRepository::class, qualifier)
    }
}
