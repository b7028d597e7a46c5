/*
 * Looks up CarSharing in the Koin container reached through the given ComponentCallbacks, passing
 * on the optional qualifier and parameters.
 */
package eu.normelio.module.carsharing.features.share

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import eu.normelio.module.carsharing.CarSharing
import org.koin.core.qualifier.Qualifier as InjectionQualifier

class InjectCarSharing(
    private val thisInject: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    override fun invoke(): Any? {
        // The lookup runs again on each invoke, and the result is typed Any?, so callers must cast
        // it to CarSharing.
        return thisInject.getKoin().get<Any?>(CarSharing::class, qualifier, parameters)
    }
}
