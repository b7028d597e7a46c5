package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.core.CarSharingFeatures
import qualifier.InjectionQualifier

class InjectCarSharingFeatures(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Nothing is cached, so each invoke runs a fresh lookup and the result must be cast to
        // CarSharingFeatures.
        return p3_2.x(thisInject).registry.rootScope().resolve(parameters, CarSharingFeatures::class, qualifier)
    }
}
