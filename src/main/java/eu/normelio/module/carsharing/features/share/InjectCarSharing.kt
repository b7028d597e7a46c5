package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import androidx.compose.material3.p3_2
import eu.normelio.module.carsharing.CarSharing
import qualifier.InjectionQualifier

class InjectCarSharing(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        // Nothing is cached, so each invoke runs a fresh lookup and the result must be cast to
        // CarSharing.
        return p3_2.x(thisInject).registry.rootScope().resolve(parameters, CarSharing::class, qualifier)
    }
}
